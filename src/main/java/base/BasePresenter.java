package base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps the view only between attachView and detachView. Every subscription added here is
 * cancelled on detach.
 */
public class BasePresenter<T extends MvpView> implements MvpPresenter<T> {

    @Nullable
    private T view;

    @Nullable
    private io.reactivex.disposables.CompositeDisposable subscriptions;

    // 按 mask 的各位使用 showLoading 的默认参数
    public static io.reactivex.Flowable showLoading$default(BasePresenter presenter, io.reactivex.Flowable source, String message,
            Boolean cancelable, boolean canceledOnTouchOutside, int mask, Object marker) {
        // A non-null marker always throws.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
        }
        // Mask 7 sets all three bits: no message, cancelable TRUE, and cancel on outside touch
        // true.
        return presenter.showLoading(source, (mask & 1) != 0 ? null : message,
                (mask & 2) != 0 ? Boolean.TRUE : cancelable, (mask & 4) != 0 ? true : canceledOnTouchOutside);
    }

    @Override
    public void attachView(@NotNull T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // After this, getView() returns null, which is why callers check the view before using it.
        this.view = null;
        cancelSubscriptions();
    }

    protected final void addSubscription(@NotNull io.reactivex.disposables.Disposable subscription) {
        if (subscriptions == null) {
            // The container is created on the first add only.
            subscriptions = new io.reactivex.disposables.CompositeDisposable();
        }
        subscriptions.add(subscription);
    }

    protected final void cancelSubscriptions() {
        if (subscriptions != null) subscriptions.clear();
    }

    @Nullable
    protected final T getView() {
        return view;
    }

    @NotNull
    public final <T> io.reactivex.Flowable<T> showLoading(@NotNull io.reactivex.Flowable<T> source, @Nullable String message, @Nullable Boolean cancelable, boolean canceledOnTouchOutside) {
        // Both callbacks read view when they run, so after detachView neither one touches the
        // screen.
        return source
                .doOnSubscribe(d -> {
                    if (view != null) {
                        view.showDialog(message, cancelable, canceledOnTouchOutside);
                    }
                })
                .doFinally(() -> {
                    if (view != null) {
                        view.hideDialog();
                    }
                });
    }

}
