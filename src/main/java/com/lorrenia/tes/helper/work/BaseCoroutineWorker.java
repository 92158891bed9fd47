/*
 * Abstract common parent for coroutine-based WorkManager workers; it only forwards the context and
 * worker parameters to CoroutineWorker.
 */
package com.lorrenia.tes.helper.work;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import org.jetbrains.annotations.NotNull;

public abstract class BaseCoroutineWorker extends CoroutineWorker {

    public BaseCoroutineWorker(@NotNull Context context, @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
