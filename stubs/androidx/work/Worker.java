// Stand-in for androidx.work.Worker (AAR not on Maven's class path): only the members this app uses.
package androidx.work;

import android.content.Context;

/** Nothing in the app schedules work, so doWork runs only when a caller invokes it. */
public abstract class Worker extends ListenableWorker {

    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract Result doWork();
}
