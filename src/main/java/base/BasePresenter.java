/*
 * Holds the attached view and a CompositeDisposable for the presenter's requests. detachView
 * clears the view and cancels everything registered through addSubscription. applyLoading ties the
 * view's loading dialog to a Flowable's lifetime.
 */
package base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BasePresenter<T extends MvpView> implements MvpPresenter<T> {

    @Nullable
    private T view;

    @Nullable
    private io.reactivex.disposables.CompositeDisposable subscriptions;

    @Override
    public void attachView(@NotNull T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        cancelSubscriptions();
    }

    protected final void addSubscription(@NotNull io.reactivex.disposables.Disposable subscription) {
        if (subscriptions == null) {
            // Created on first use. clear() in cancelSubscriptions disposes the current entries
            // but keeps the container usable, so requests added after a detach are still tracked.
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

    /**
     * Shows the view's loading dialog while source runs and hides it when source ends, however it
     * ends. The callers' default (Kotlin's default arguments) is (source, null, true, true).
     */
    @NotNull
    public final <R> io.reactivex.Flowable<R> applyLoading(@NotNull io.reactivex.Flowable<R> source, @Nullable String message, @Nullable Boolean cancelable, boolean canceledOnTouchOutside) {
        // doFinally runs on completion, error or cancellation. The view is read when each callback
        // runs, so after detachView neither the show nor the hide reaches a screen.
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
