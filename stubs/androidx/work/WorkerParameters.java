// Stand-in for androidx.work.WorkerParameters (AAR not on Maven's class path): only the input data a worker reads.
package androidx.work;

public final class WorkerParameters {
    /** The real constructor is WorkManager's own; nothing in the app makes one, so the input data is empty. */
    private final Data mInputData = new Data();

    public Data getInputData() {
        return mInputData;
    }
}
