/*
 * Handles a verification-code screen. It reads and writes a code-sent flag in PrefHelper, runs a
 * short countdown once a code has been sent, then routes by login state; it also loads a
 * start-page string from ApiRepository. onCodeRequest starts the chain and startCountdown drives
 * the per-second display. onCountdownFinished then picks the next view callback from UserManager.
 */
package presenter;

import prefs.PrefHelper;

import io.reactivex.disposables.Disposable;

import contract.VerifyCodeView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.common.UserManager;

import app.rx.RxResponseKt;

import base.BasePresenter;

import remote.api.ApiRepository;

import org.reactivestreams.Subscriber;

public final class VerifyCodePresenter extends BasePresenter<VerifyCodeView> {

    @NotNull
    private final PrefHelper prefHelper;
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public VerifyCodePresenter(
            @NotNull final PrefHelper prefHelper,
            @NotNull final ApiRepository httpHelper
    ) {
        super();
        this.prefHelper = prefHelper;
        this.httpHelper = httpHelper;
    }

    public static final VerifyCodeView getView(VerifyCodePresenter presenter) {
        return presenter.getView();
    }

    private final void startCountdown() {
        // With restTime 3 the interval emits 0 to 3, which map to 3, 2, 1, 0. The view shows "4",
        // "3", "2", "1" because one is added to each value, and the final 0 triggers
        // onCountdownFinished.
        int restTime = 3;

        // counts down restTime, restTime - 1, ... once per second
        io.reactivex.Flowable<Long> countdown = io.reactivex.Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(restTime + 1)
                .map(it -> (long) restTime - it);

        Disposable disposable = RxResponseKt.delayAndDeliverWithDefault(countdown, 0L, 1, null)
                .subscribe(it -> {
                    VerifyCodeView view = getView(VerifyCodePresenter.this);
                    if (view != null) {
                        view.showCountdown(String.valueOf(it + 1));
                    }

                    // The finish check runs after the display update, so the last number is shown
                    // before routing.
                    if (it != null && it.longValue() == 0L) {
                        VerifyCodePresenter.this.onCountdownFinished();
                    }
                });
        addSubscription(disposable);
    }

    public void onCodeRequest() {
        // Without the stored flag, only showCodeNotSent is called and no countdown starts.
        if (!this.hasSentCode()) {
            VerifyCodeView view = getView(this);
            if (view != null) {
                view.showCodeNotSent();
            }
        } else {
            VerifyCodeView view = getView(this);
            if (view != null) {
                view.showCodeSent();
            }
            this.startCountdown();
        }

    }

    public boolean hasSentCode() {
        return prefHelper.isCodeSent();
    }

    public void saveCodeSent(boolean codeSent) {
        prefHelper.setCodeSent(codeSent);
    }

    public void onCountdownFinished() {
        // Login state is read when the countdown reaches zero, not when it starts.
        if (UserManager.instance.isLoggedIn()) {
            VerifyCodeView view = getView(this);
            if (view != null) {
                view.onLoggedIn();
            }
        } else {
            VerifyCodeView view = getView(this);
            if (view != null) {
                view.onNotLoggedIn();
            }
        }
    }

    public void startPage() {

        io.reactivex.Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getStartPage(), 0L, 1, null));

        // The start-page result is a string passed straight to the view, including null.
        Subscriber subscription = observable.subscribeWith(new ErrorObserver<String>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable String bean) {
                VerifyCodeView view = VerifyCodePresenter.getView(VerifyCodePresenter.this);
                if (view != null) {
                    view.showStartPage(bean);
                }
            }
        });
        addSubscription((Disposable) subscription);
    }
}
