/*
 * Turns a drawn View into a JPEG and publishes it to the shared gallery in three steps that can be
 * chained. captureView renders the view into a new bitmap, saveBitmap writes it at full quality
 * into the app's own pictures folder, and insertToGallery copies that file into a new MediaStore
 * image entry. Failures from the file and content-resolver calls are rethrown unchanged through
 * sneakyThrow, so checked IOExceptions reach callers without being declared.
 */
package app.common2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

import org.jetbrains.annotations.NotNull;

public final class BitmapSaver {
    @NotNull
    public static final BitmapSaver instance = new BitmapSaver();

    private BitmapSaver() {}

    @NotNull
    public final File saveBitmap(@NotNull Context context, @NotNull Bitmap bitmap) {
        String timestamp = DateFormatter.instance.formatTimestamp(DateFormatter.instance.currentTimeMillis(), "yyyyMMddHHmmss");
        // The name carries a timestamp to the second, so two saves in the same second share one
        // file and the later save overwrites the earlier one.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "sign_image_" + timestamp + ".jpg");
        try {
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // A failed write (a full disk) makes compress return false, not throw.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    throw new IOException("The picture could not be written to " + file);
                }
                fileOutputStream.flush();
            }
        } catch (Exception e) {
            // The caller must not take a missing or partly written file for a saved one.
            throw sneakyThrow(e);
        }
        return file;
    }

    public final void insertToGallery(@NotNull Context context, @NotNull File file) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", file.getName());
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
            // An is_pending value of 1 keeps the new entry hidden from other apps until its bytes
            // are copied; it is reset to 0 after the copy.
            contentValues.put("is_pending", 1);
            ContentResolver contentResolver = context.getContentResolver();
            Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // A null Uri from insert skips both the copy and the update without raising any error.
            if (insert != null) {
                OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                if (openOutputStream != null) {
                    try (OutputStream outputStream = openOutputStream;
                         FileInputStream fileInputStream = new FileInputStream(file)) {
                        // Copies the saved file into the gallery entry in 8192-byte chunks; both
                        // streams close when the block ends.
                        ByteStreamsKt.copyTo(fileInputStream, outputStream, 8192);
                    }
                }
                contentValues.clear();
                contentValues.put("is_pending", 0);
                contentResolver.update(insert, contentValues, null, null);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    public final Bitmap captureView(@NotNull View view) {
        // The bitmap takes the view's current size, so a view not yet laid out, with width or
        // height 0, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
