/*
 * Builds a fixed set of directory path strings once, in the static initializer, from the app cache
 * directory, the external storage root and the data directory. Only the network cache path is
 * readable from outside, through getNetCachePath on the single shared INSTANCE.
 */
package app.constant;

import android.os.Environment;

import com.lorrenia.tes.app.App;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 缓存及外部目录路径
 */
public final class AppPaths {

    @NotNull
    public static final AppPaths INSTANCE = new AppPaths();

    @NotNull
    public final String getNetCachePath() {
        return netCachePath;
    }

    private AppPaths() {
    }

    @NotNull
    private static final String cacheDataPath;

    @NotNull
    private static final String netCachePath;

    @NotNull
    private static final String appDirPath;

    @NotNull
    private static final String crashDirPath;

    @NotNull
    private static final String apkDirPath;

    @NotNull
    private static final String dataDirectoryPath;

    @NotNull
    private static final String downloadDirPath;

    static {
        // Runs once when the class loads and reads App's cache dir, so App.companion.getInstance()
        // must be available before AppPaths is first used.
        String absolutePath = App.companion.getInstance().getCacheDir().getAbsolutePath();
        String separator = File.separator;
        // Inner cache paths hang off cacheDataPath: a cache dir of /x/cache gives /x/cache/data,
        // then /x/cache/data/NetCache.
        cacheDataPath = absolutePath + separator + "data";
        netCachePath = cacheDataPath + "/NetCache";
        // externalStoragePath already ends in a separator, so the names appended to it carry none
        // of their own.
        String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + separator;
        appDirPath = externalStoragePath + "LocalStore";
        // The crash and apk paths end with a trailing slash, unlike the other paths built here.
        crashDirPath = appDirPath + separator + "crash/";
        apkDirPath = appDirPath + separator + "apk/";
        dataDirectoryPath = Environment.getDataDirectory().getAbsolutePath();
        downloadDirPath = externalStoragePath + "Download";
    }
}
