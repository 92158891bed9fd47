/*
 * Downloads an update APK in a started service, keeps a foreground notification showing progress,
 * and on completion posts a notification whose tap opens the installer, optionally installing at
 * once. start or startDownload put the URL and auto-install flag into an intent; onStartCommand
 * reads them, builds the notification through createBuilder (which registers a channel on API
 * 26+), goes foreground and hands the URL to ApkUpdater. The listener callbacks reuse notification
 * id 5 so each update replaces the last, and onDestroy disposes the running download.
 */
package com.lorrenia.tes.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import app.widget.ToastHelper;

import io.reactivex.disposables.Disposable;

import java.io.File;

import installer.InstallUtils;

import download.DownloadListener;

import com.lorrenia.tes.R;
import com.lorrenia.tes.helper.util.update.ApkUpdater;

public class UpdateService extends Service {

    /**
     * Overwritten on every start command, so onDestroy disposes only the most recent download.
     */
    private Disposable downloadDisposable;

    /**
     * Set per start command but read later in onComplete, so it reflects whichever start ran last.
     */
    private boolean autoInstall;

    /**
     * Shortcut that always requests automatic installation.
     */
    public static void start(Context context, @NonNull String downloadUrl) {
        startDownload(context, downloadUrl, true);
    }

    /**
     * The extra keys here must match those read in onStartCommand.
     */
    public static void startDownload(Context context, String downloadUrl, boolean autoInstall) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("EXTRA_DOWNLOAD_URL", downloadUrl);
        intent.putExtra("EXTRA_AUTO_INSTALL", autoInstall);
        context.startService(intent);
    }

    /**
     * Channel is created on every builder call; re-creating an existing id keeps the system's
     * existing channel.
     */
    @RequiresApi(26)
    private String ensureChannel(NotificationManager notificationManager) {
        String id = "xyfChannel";
        CharSequence name = "Update Service";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.enableLights(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationManager.createNotificationChannel(channel);
        return id;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Null binder means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onStartCommand returned before starting a download.
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may pass a null intent on restart; returning not-sticky stops further
        // restarts.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String downloadUrl = intent.getStringExtra("EXTRA_DOWNLOAD_URL");
        autoInstall = intent.getBooleanExtra("EXTRA_AUTO_INSTALL", true);
        // An empty URL shows a toast and returns before going foreground, so no notification
        // appears.
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastHelper.companion.show("下载失败，下载链接为空");
            return super.onStartCommand(intent, flags, startId);
        }
        NotificationManager notificationManager =
                (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = createBuilder(notificationManager);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setProgress(0, 0, true)
                .setContentText("下载服务正在初始化")
                .setTicker("开始下载");
        builder.setSmallIcon(R.drawable.ic_file);
        // Id 5 is shared with the progress and completion notifications so they replace this one.
        startForeground(5, builder.build());

        downloadDisposable = ApkUpdater.getInstance().download(this, downloadUrl, new DownloadListener() {

            private int lastProgress;

            @Override
            public void onProgress(long current, long total, boolean completed) {
                // Multiplying in long before the cast keeps precision, for example 3,400,000 of
                // 10,000,000 bytes gives 34.
                int p = (int)(current * 100 / total);
                // Redraws only after a rise of six or more points, e.g. at 6, 12, 18, so a final
                // 100% may never be shown.
                if (p - lastProgress > 5) {
                    lastProgress = p;
                    builder.setProgress(100, p, false)
                            .setContentTitle("下载中")
                            .setContentText(p + "%");
                    notificationManager.notify(5, builder.build());
                }
            }

            @Override
            public void onComplete(File file) {
                // Removing the foreground notification first lets the completion notice posted
                // under id 5 be dismissed.
                stopForeground(true);
                final Notification completeNotification = createBuilder(notificationManager)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setCategory(NotificationCompat.CATEGORY_EVENT)
                        .setAutoCancel(true)
                        .setTicker("下载完成")
                        .setContentTitle("下载完成")
                        .setContentText("点击安装")
                        .setContentIntent(PendingIntent.getActivity(UpdateService.this,
                                0, InstallUtils.getInstallIntent(UpdateService.this, file),
                                PendingIntent.FLAG_UPDATE_CURRENT))
                        .build();
                notificationManager.notify(5, completeNotification);
                // Installs immediately in addition to offering the tap-to-install notification.
                if (autoInstall) {
                    InstallUtils.install(UpdateService.this, file);
                }
            }
        });
        // Null means ApkUpdater started nothing, so the foreground notice is dropped.
        if (downloadDisposable == null) {
            stopForeground(true);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * API 26+ builders need a channel id; older versions use the channel-less constructor.
     */
    private NotificationCompat.Builder createBuilder(NotificationManager manager) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = ensureChannel(manager);
            builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        }
        else {
            builder = new NotificationCompat.Builder(getApplicationContext());
        }
        return builder;
    }
}
