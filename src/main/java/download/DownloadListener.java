package download;

import java.io.File;

/**
 * Progress and end of one download; both are called on the main thread.
 */
public interface DownloadListener {

    void onProgress(long current, long total, boolean completed);

    void onComplete(File file);
}
