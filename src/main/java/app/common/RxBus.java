/*
 * A process-wide event bus. post pushes any object into one shared subject, and toObservable hands
 * each subscriber a Flowable of only the events of the requested type. Subscribers receive only
 * events posted after they subscribe.
 */
package app.common;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public final class RxBus {
    public final static RxBus instance = new RxBus();

    /**
     * Serialized so calls to onNext from several threads are delivered one at a time.
     */
    private static io.reactivex.subjects.Subject<Object> bus = io.reactivex.subjects.PublishSubject.create().toSerialized();

    private RxBus() {
    }

    /**
     * Returns the same object as the public instance field.
     */
    public final RxBus getInstance() {
        return RxBus.SingletonHolder.getInstance();
    }

    public final void post(@NotNull Object o) {
        bus.onNext(o);
    }

    @NotNull
    public final <T> Flowable<T> toObservable(@NotNull Class<T> eventType) {
        // ofType also passes subclasses. BUFFER keeps events without limit while a subscriber lags
        // behind.
        return bus.ofType(eventType).toFlowable(BackpressureStrategy.BUFFER);
    }

    private static final class SingletonHolder {
        private final static RxBus bus = RxBus.instance;

        public static RxBus getInstance() {
            return bus;
        }
    }
}
