/*
 * Drives phone-number login for a LoginView: it sends a verification code, starts a 60-second
 * countdown once the send succeeds, and then logs in or binds with that code. Every request is
 * built as a parameter map, passed through the same RxResponseKt wrappers and applyLoading, and
 * its subscription is handed to addSubscription. Login and bind both end in saveUser, which stores
 * the token and user and tells the view.
 */
package app.login;

import com.lorrenia.tes.model.bean.UserInfoBean;

import prefs.PrefHelper;

import app.common.ErrorObserver;
import app.common.UserManager;

import app.rx.RxResponseKt;

import base.BasePresenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import login.LoginView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import remote.api.ApiRepository;

/**
 * 验证码登录 Presenter
 * 处理手机号验证码登录、发送验证码和绑定流程
 */
public final class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Holds the running countdown subscription so a new countdown or a failed code request can
     * stop it; null before the first countdown and right after startCountdown clears it.
     */
    @Nullable
    private Disposable timerDisposable;
    /**
     * Countdown length in seconds; the first tick shows this value.
     */
    private final long restTime = 60L;

    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public LoginPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Keeps the token and the logged-in user (its id and nickname, which make UserManager count
     * the user as logged in). A null bean, or one without mobileUser, stores null for them, and
     * the view still gets onLoginSuccess.
     */
    private final void saveUser(UserInfoBean userInfoBean) {
        UserManager userManager = UserManager.instance;
        userManager.setToken(userInfoBean == null ? null : userInfoBean.getToken());
        userManager.setUser(userInfoBean == null ? null : userInfoBean.getMobileUser());
        LoginView view = getView();
        if (view != null) {
            view.onLoginSuccess();
        }
    }

    // 每秒发射一次剩余秒数，归零时结束倒计时
    private final void startCountdown() {
        // Disposing the previous timer first keeps two countdowns from ticking the view at once
        // when a code is sent again.
        if (timerDisposable != null) {
            Disposable previous = timerDisposable;
            if (previous != null) {
                previous.dispose();
            }
            timerDisposable = null;
        }
        // interval starts at 0 with no initial delay, so with restTime 60 the mapped values are
        // 60, 59, down to 0: 61 ticks spread over 60 seconds.
        Flowable<Long> observable =
                Flowable.interval(0L, 1L, TimeUnit.SECONDS).map(
                        aLong -> restTime - aLong
                );
        Flowable<Long> delayedObservable = RxResponseKt.delayAndDeliverWithDefault(observable, 0L, 1, null);
        timerDisposable = delayedObservable.subscribe(aLong -> {
            LoginView loginView = getView();
            if (loginView != null) {
                // Each tick is shown as the number with an s suffix, e.g. 60s.
                loginView.onCountdownTick(aLong + "s");
            }
            // The null check guards the unboxing; at 0 the view is told the countdown finished and
            // the timer disposes itself, since interval would otherwise keep emitting and go
            // negative.
            if (aLong != null && aLong.longValue() == 0L) {
                LoginView loginView2 = getView();
                if (loginView2 != null) {
                    loginView2.onCountdownFinished();
                }
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
            }
        });
        addSubscription(timerDisposable);
    }

    /**
     * Binds the given mobile and code through bindWxMobile with terminalType 2; the user it
     * returns goes through saveUser exactly like a normal login.
     */
    public void bindWx(@NotNull String mobile, @NotNull String verCode) {
        Map<String, Object> requestFields = new HashMap();
        requestFields.put("mobile", mobile);
        requestFields.put("code", verCode);
        requestFields.put("terminalType", 2);
        Flowable requestData =
                httpHelper.bindWxMobile(requestFields);
        requestData = RxResponseKt.delayAndDeliverWithDefault(requestData, 0L, 1, null);
        requestData = RxResponseKt.handleResult(requestData);
        addSubscription((Disposable) (applyLoading(requestData, null, true, true)).subscribeWith(
                new ErrorObserver<UserInfoBean>(getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable UserInfoBean userInfoBean) {
                        saveUser(userInfoBean);
                    }
                }
        ));
    }

    /**
     * isLogin picks the endpoint, sendVerifyCode for login and sendWxBindCode otherwise; the
     * countdown starts only in onNext, that is after the request succeeded.
     */
    public void sendVerifyCode(@NotNull String mobile, boolean isLogin) {
        Map<String, String> params = new HashMap();
        params.put("mobile", mobile);
        Flowable apiCall;
        if (isLogin) {
            apiCall = httpHelper.sendVerifyCode(params);
        } else {
            apiCall = httpHelper.sendWxBindCode(params);
        }
        apiCall = RxResponseKt.delayAndDeliverWithDefault(apiCall, 0L, 1, null);
        apiCall = RxResponseKt.handleResult(apiCall);
        addSubscription((Disposable) (applyLoading(apiCall, null, true, true)).subscribeWith(
                new ErrorObserver<Object>(getView(), null, false, 6, null) {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        // On failure the view's countdown state is reset and any running timer is
                        // stopped, after the base observer has handled the error.
                        super.onError(e);
                        LoginView view = LoginPresenter.this.getView();
                        if (view != null) {
                            view.onCountdownFinished();
                        }
                        if (timerDisposable != null) {
                            timerDisposable.dispose();
                        }
                    }

                    @Override
                    public void onNext(@Nullable Object result) {
                        startCountdown();
                    }
                }
        ));
    }

    /**
     * Logs in with mobile and code, sending terminalType 0 where bindWx and the Wx login send 2; a
     * null verCode is put into the map as is.
     */
    public void userLogin(@NotNull String mobile, @Nullable String verCode) {
        Map<String, Object> params = new HashMap();
        params.put("mobile", mobile);
        params.put("verCode", verCode);
        params.put("terminalType", 0);
        params.put("pushId", "");
        Flowable loginCall =
                httpHelper.login(params);
        loginCall = RxResponseKt.delayAndDeliverWithDefault(loginCall, 0L, 1, null);
        loginCall = RxResponseKt.handleResult(loginCall);
        addSubscription((Disposable) (applyLoading(loginCall, null, true, true)).subscribeWith(
                new ErrorObserver<UserInfoBean>(getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable UserInfoBean userInfoBean) {
                        saveUser(userInfoBean);
                    }
                }
        ));
    }
}
