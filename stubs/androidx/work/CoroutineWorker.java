// Stand-in for androidx.work.CoroutineWorker (AAR not on Maven's class path): only the members this app uses.
package androidx.work;

import android.content.Context;

import kotlin.coroutines.Continuation;

public abstract class CoroutineWorker extends ListenableWorker {

    public CoroutineWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    /** The suspend function doWork(): Result as Java sees it. */
    public abstract Object doWork(Continuation<? super Result> continuation);
}
