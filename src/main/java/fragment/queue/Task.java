package fragment.queue;

import androidx.fragment.app.FragmentManager;

/**
 * One queued fragment action for TaskQueue: its type, the FragmentManager it acts on (whose top
 * fragment sets the delay of a type 1 task) and the delay in ms before the next task runs.
 */
public abstract class Task {

    public int type;

    public FragmentManager tag;

    public long delay;

    public abstract void execute();
}
