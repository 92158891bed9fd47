/*
 * Runs tasks one at a time through a Handler, waiting a per-task delay after each before starting
 * the next. submit posts a task to the handler, where enqueue appends it and starts it if the
 * queue was empty. runNext executes the head without removing it, and postNext removes the head
 * only after its delay and then runs the next. So the running task stays at the queue head until
 * its delay ends, and shouldSkip relies on this.
 */
package fragment.queue;

import android.os.Handler;
import android.os.Looper;

import helper.FragmentHelper;

import java.util.LinkedList;
import java.util.Queue;

import me.yokeyword.fragmentation.ISupportFragment;

public class TaskQueue {

    private Handler handler;

    private Queue<Task> pending = new LinkedList<>();

    public TaskQueue(Handler handler) {
        this.handler = handler;
    }

    /**
     * Example: while A is running, a submitted B waits in the queue; when A's delay elapses, A is
     * polled and B executes.
     */
    public void submit(final Task task) {
        if (shouldSkip(task)) {
            return;
        }
        // 类型 4 的任务在队列为空且处于主线程时直接执行
        if (task.type == 4
                && pending.isEmpty()
                && (Thread.currentThread() == Looper.getMainLooper().getThread())) {
            task.execute();
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                enqueue(task);
            }
        });
    }

    private void enqueue(Task task) {
        pending.add(task);
        // A size of 1 means nothing else is waiting on a delayed poll, so this call must start the
        // chain; any later task is picked up when the head is polled.
        if (pending.size() == 1) {
            runNext();
        }
    }

    private void postNext(Task current) {
        // 类型 1 的任务按栈顶 Fragment 的时长延迟，找不到时用 300ms
        if (current.type == 1) {
            ISupportFragment fragment = FragmentHelper.findTopFragment(current.tag);
            current.delay = fragment == null ? 300 : fragment.getSupportDelegate().getExitAnimDuration();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pending.poll();
                runNext();
            }
        }, current.delay);
    }

    private void runNext() {
        if (pending.isEmpty()) {
            return;
        }
        Task peekTask = pending.peek();
        peekTask.execute();
        postNext(peekTask);
    }

    // 队首为类型 1 的任务时，跳过类型 3 的任务
    private boolean shouldSkip(Task task) {
        if (task.type == 3) {
            Task peekTask = pending.peek();
            if (peekTask != null && peekTask.type == 1) {
                return true;
            }
        }
        return false;
    }
}
