/*
 * Stores search names in one SQLite table whose primary key is the name. insertHistory saves a
 * name with the current time, queryHistory reads the names back newest first, and deleteAllHistory
 * empties the table. The database file is opened with the application instance taken from App.
 */
package db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorrenia.tes.app.App;
import com.lorrenia.tes.model.bean.SearchHistory;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 本地存储: the search history, in Android's own SQLite, newest first, one row per name.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper() {
        super(App.companion.getInstance(), "tes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE search_history (name TEXT PRIMARY KEY, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertHistory(@NotNull SearchHistory history) {
        ContentValues values = new ContentValues();
        values.put("name", history.getName());
        values.put("time", System.currentTimeMillis());
        // CONFLICT_REPLACE on the name key turns a repeated search into a new timestamp, so the
        // name moves to the top instead of appearing twice.
        getWritableDatabase().insertWithOnConflict("search_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @NotNull
    public List<SearchHistory> queryHistory() {
        List<SearchHistory> list = new ArrayList<>();
        // Only the name column is read, ordered by time DESC; try-with-resources closes the cursor
        // even if reading throws, and an empty table yields an empty list.
        try (Cursor cursor = getReadableDatabase().query("search_history", new String[]{"name"},
                null, null, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                SearchHistory history = new SearchHistory();
                history.setName(cursor.getString(0));
                list.add(history);
            }
        }
        return list;
    }

    public void deleteAllHistory() {
        getWritableDatabase().delete("search_history", null, null);
    }
}
