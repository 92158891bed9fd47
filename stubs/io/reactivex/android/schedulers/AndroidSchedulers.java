// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid AAR not on Maven's class path): only the members this app uses.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

/** mainThread() runs work on the main Looper through a Handler. */
public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = new Scheduler() {
        @Override
        public Worker createWorker() {
            return new MainWorker(new Handler(Looper.getMainLooper()));
        }
    };

    private AndroidSchedulers() {
    }

    /**
     * Returned as is, whereas RxAndroid passes it through RxAndroidPlugins.onMainThreadScheduler,
     * so a scheduler hook set there has no effect in this stub.
     */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    private static final class MainWorker extends Scheduler.Worker {
        private final Handler handler;
        private final CompositeDisposable tasks = new CompositeDisposable();

        MainWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (tasks.isDisposed()) {
                return Disposables.disposed();
            }
            // run is posted unwrapped, whereas RxAndroid first applies the
            // RxJavaPlugins.onSchedule hook, which this stub skips.
            Task task = new Task(handler, run, tasks);
            tasks.add(task);
            handler.postDelayed(task, Math.max(0L, unit.toMillis(delay)));
            return task;
        }

        @Override
        public void dispose() {
            tasks.dispose();
        }

        @Override
        public boolean isDisposed() {
            return tasks.isDisposed();
        }
    }

    private static final class Task implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable work;
        private final CompositeDisposable owner;
        private volatile boolean disposed;

        Task(Handler handler, Runnable work, CompositeDisposable owner) {
            this.handler = handler;
            this.work = work;
            this.owner = owner;
        }

        @Override
        public void run() {
            if (disposed) {
                return;
            }
            owner.delete(this);
            work.run();
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacks(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
