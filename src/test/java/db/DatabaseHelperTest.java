package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrenia.tes.model.bean.SearchHistory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private static SearchHistory history(String name) {
        SearchHistory history = new SearchHistory();
        history.setName(name);
        return history;
    }

    @Test
    public void historyIsNewestFirstOnceEachAndClears() {
        DatabaseHelper db = new DatabaseHelper();
        db.insertHistory(history("真丝"));
        db.insertHistory(history("棉麻"));
        db.insertHistory(history("真丝"));

        List<String> names = new ArrayList<>();
        for (SearchHistory h : db.queryHistory()) names.add(h.getName());
        assertEquals(List.of("真丝", "棉麻"), names);

        db.deleteAllHistory();
        assertTrue(db.queryHistory().isEmpty());
    }
}
