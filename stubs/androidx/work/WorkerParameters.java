// Stand-in for androidx.work.WorkerParameters (AAR not on Maven's class path): only the input data a worker reads.
package androidx.work;

public final class WorkerParameters {
    private final Data mInputData;

    /** The real constructor is WorkManager's own; this one takes just the input data. */
    public WorkerParameters(Data inputData) {
        mInputData = inputData;
    }

    public Data getInputData() {
        return mInputData;
    }
}
