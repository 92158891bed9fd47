/*
 * Abstract common parent for synchronous WorkManager workers such as TraceUploadWorker; it only
 * passes context and parameters up to Worker.
 */
package com.lorrenia.tes.helper.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.jetbrains.annotations.NotNull;

public abstract class BaseWorker extends Worker {

    public BaseWorker(@NotNull Context context, @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
