/*
 * Presenter for logging out and for reading or writing the login flag stored through PrefHelper.
 * logout calls the remote endpoint and then, on success or on error, clears UserManager.instance
 * and asks the attached RetryView to retry. The stored flag is changed only through setLoginState.
 */
package app.presenter;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import app.common.UserManager;

import base.BasePresenter;

import ui.view.contract.RetryView;

import remote.api.ApiRepository;

import prefs.PrefHelper;

import db.DatabaseHelper;

public final class LogoutPresenter extends BasePresenter<RetryView> {

    @NotNull
    private final PrefHelper prefHelper;

    @NotNull
    private final ApiRepository httpApi;

    @Inject
    public LogoutPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        super();
        this.prefHelper = prefHelper;
        httpApi = httpHelper;
    }

    public boolean isLoggedIn() {
        // This reads the flag straight from PrefHelper. logout leaves it untouched, so callers
        // must reset it with setLoginState.
        return prefHelper.isLoggedIn();
    }

    public void logout() {
        ErrorObserver<Object> disposable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.logout())), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView()) {
                    @Override
                    public void onNext(@Nullable Object t) {
                        // 退出登录状态
                        UserManager.instance.clear();

                        RetryView view = LogoutPresenter.this.getView();
                        if (view != null) {
                            view.retry();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // The base error handling runs first, then the same cleanup as onNext, so
                        // a failed logout request still clears the local user and triggers retry.
                        super.onError(e);
                        UserManager.instance.clear();
                        RetryView view = LogoutPresenter.this.getView();
                        if (view != null) {
                            view.retry();
                        }
                    }
                });
        addSubscription(disposable);
    }

    public void setLoginState(boolean loggedIn) {
        prefHelper.setLoggedIn(loggedIn);
    }


}
