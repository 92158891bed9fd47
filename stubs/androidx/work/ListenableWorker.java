// Stand-in for androidx.work.ListenableWorker (AAR not on Maven's class path): only the members this app uses.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final WorkerParameters mWorkerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        mWorkerParams = workerParams;
    }

    public final Data getInputData() {
        return mWorkerParams.getInputData();
    }

    /** The outcome of one run of a worker. */
    public static final class Result {
        private static final Result SUCCESS = new Result();
        private static final Result RETRY = new Result();

        private Result() {
        }

        public static Result success() {
            return SUCCESS;
        }

        public static Result retry() {
            return RETRY;
        }
    }
}
