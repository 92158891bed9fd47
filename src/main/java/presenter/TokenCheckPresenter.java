/*
 * Watches the shared RxBus for a token-invalid event while a view is attached; when it arrives, it
 * clears the logged-in user and tells the TokenCheckView. attachView starts the listener through
 * registerEvents. If the stream errors, onTokenCheckError subscribes again so that listening
 * continues.
 */
package presenter;

import prefs.PrefHelper;

import android.app.Activity;

import com.lorrenia.tes.model.bean.EventEnum;

import contract.TokenCheckView;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.reactivestreams.Subscriber;

import app.common.ErrorObserver;

import app.common.RxBus;

import app.common.UserManager;

import app.rx.RxResponseKt;

import base.BasePresenter;

import io.reactivex.disposables.Disposable;

import remote.api.ApiRepository;

import data.EventMessage;

public final class TokenCheckPresenter extends BasePresenter<TokenCheckView> {

    @Inject
    public TokenCheckPresenter(
            @NotNull final PrefHelper prefHelper,
            @NotNull final ApiRepository httpHelper
    ) {
        super();
    }

    public static final TokenCheckView getView(TokenCheckPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Entry point for the error handler to restart the listener with a new subscription.
     */
    public static final void onTokenCheckError(TokenCheckPresenter presenter) {
        presenter.registerEvents();
    }

    private final void registerEvents() {
        Subscriber subscription = RxResponseKt.delayAndDeliverWithDefault(
                        RxBus.instance.getInstance().toObservable(EventMessage.class), 0L, 1, null)
                .subscribeWith(new ErrorObserver<EventMessage>(null, null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable EventMessage eventMessage) {
                        // Other event types are ignored. UserManager is cleared first, so the
                        // clear has already run by the time onTokenInvalid is called.
                        if ((eventMessage != null ? eventMessage.getEvent() : null) == EventEnum.TOKEN_INVALID) {
                            UserManager.instance.clear();
                            TokenCheckView view = TokenCheckPresenter.getView(TokenCheckPresenter.this);
                            if (view != null) {
                                view.onTokenInvalid();
                            }
                        }

                    }

                    @Override
                    public void onError(@NotNull final Throwable e) {
                        super.onError(e);
                        // A stream that has signalled an error emits nothing more, so a
                        // replacement subscription is made here.
                        TokenCheckPresenter.onTokenCheckError(TokenCheckPresenter.this);
                    }
                });
        addSubscription((Disposable) subscription);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void onCleared() {
    }

    @Override
    public void attachView(@NotNull TokenCheckView view) {
        super.attachView(view);
        registerEvents();
    }

    public void onAttach(@NotNull Activity activity) {
    }
}
