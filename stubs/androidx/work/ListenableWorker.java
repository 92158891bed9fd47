// Stand-in for androidx.work.ListenableWorker (AAR not on Maven's class path): only the members this app uses.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context mAppContext;
    private final WorkerParameters mWorkerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        mAppContext = appContext;
        mWorkerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return mAppContext;
    }

    public final Data getInputData() {
        return mWorkerParams.getInputData();
    }

    /** The outcome of one run of a worker. */
    public static final class Result {
        private static final Result SUCCESS = new Result("Success");
        private static final Result RETRY = new Result("Retry");

        private final String mName;

        private Result(String name) {
            mName = name;
        }

        public static Result success() {
            return SUCCESS;
        }

        public static Result retry() {
            return RETRY;
        }

        @Override
        public String toString() {
            return mName;
        }
    }
}
