// Stand-in for androidx.work.CoroutineWorker (AAR not on Maven's class path): only the members this app uses.
package androidx.work;

import android.content.Context;

public abstract class CoroutineWorker extends ListenableWorker {

    public CoroutineWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }
}
