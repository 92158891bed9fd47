package app.common;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public final class RxBus {
    public final static RxBus instance = new RxBus();

    /**
     * Static, so every RxBus reference posts to and reads from the same stream.
     */
    private static c9.a_2<Object> bus = c9.b_2.S().Q();

    private RxBus() {
    }

    /**
     * Always returns the same object as instance.
     */
    public final RxBus getInstance() {
        return RxBus.SingletonHolder.getInstance();
    }

    public final void post(@NotNull Object o) {
        bus.onNext(o);
    }

    @NotNull
    public final <T> Observable<T> toObservable(@NotNull Class<T> eventType) {
        // Only events of eventType or its subclasses pass, already cast; all other events are
        // skipped.
        Observable<T> observable = bus.ofType(eventType);
        return observable;
    }

    private static final class SingletonHolder {
        private final static RxBus bus = RxBus.instance;

        public static RxBus getInstance() {
            return bus;
        }
    }
}
