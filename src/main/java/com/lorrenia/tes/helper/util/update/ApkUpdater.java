/*
 * Streams an HTTP GET into a fixed file on a background thread and reports progress, failure and
 * completion on the main thread. download picks the target file, wraps a blocking OkHttp call in a
 * Flowable of {bytes read, total} pairs, and subscribes the listener to it.
 */
package com.lorrenia.tes.helper.util.update;

import android.content.Context;
import android.os.Environment;

import app.widget.ToastHelper;

import download.DownloadListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update APK into the app's download folder, reporting progress on the main thread.
 */
public final class ApkUpdater {

    private static final ApkUpdater INSTANCE = new ApkUpdater();

    /**
     * One client for every download, so they share its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();

    private ApkUpdater() {
    }

    public static ApkUpdater getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null, and starts nothing, when the URL is not an http(s) URL.
     */
    public Disposable download(Context context, String url, DownloadListener listener) {
        if (HttpUrl.parse(url) == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to internal storage when external storage is unavailable; each download
        // overwrites the same update.apk.
        final File file = new File(dir != null ? dir : context.getFilesDir(), "update.apk");
        return Flowable.<long[]>create(emitter -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Thrown inside create, so it reaches the error callback as onError and shows
                    // the failure toast.
                    throw new IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    // Cancelling through the returned Disposable ends the loop at the next chunk.
                    while ((n = in.read(buffer)) != -1 && !emitter.isCancelled()) {
                        out.write(buffer, 0, n);
                        current += n;
                        // An unknown length (-1) reports no progress.
                        if (total > 0) {
                            // E.g. a 20000-byte body read as 8192, 8192 and 3616 bytes emits
                            // {8192,20000}, {16384,20000}, {20000,20000}; LATEST keeps only the
                            // newest pair while the main thread lags, and the last pair makes the
                            // done flag true.
                            emitter.onNext(new long[]{current, total});
                        }
                    }
                }
            }
            emitter.onComplete();
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> listener.onProgress(p[0], p[1], p[0] == p[1]),
                        e -> ToastHelper.companion.show("下载失败"),
                        () -> listener.onComplete(file));
    }
}
