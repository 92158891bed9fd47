/*
 * Completes Wx login for a WxLoginView: attaching the view subscribes to EventMessage events on
 * RxBus, and a WX_LOGIN event carrying a non-empty String code triggers wxLogin. The login
 * response decides the outcome. With a mobileUser the token and user are stored and the view gets
 * onLoginSuccess; otherwise only the token is kept and the view is switched to bind mode.
 */
package app.login;

import android.text.TextUtils;

import com.lorrenia.tes.model.bean.EventEnum;
import com.lorrenia.tes.model.bean.WxLoginData;

import prefs.PrefHelper;

import app.common.ErrorObserver;
import app.common.RxBus;
import app.common.UserManager;

import app.rx.RxResponseKt;

import base.BasePresenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import login.WxLoginView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import remote.api.ApiRepository;

import data.EventMessage;

/**
 * 微信登录 Presenter
 * 监听微信授权事件，拿到 code 后请求微信登录
 */
public final class WxLoginPresenter extends BasePresenter<WxLoginView> {
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public WxLoginPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Subscribes once per call; any event other than WX_LOGIN, or one whose data is not a
     * non-empty String, is ignored.
     */
    private final void registerEvents() {
        Flowable rxBusObservable = RxBus.instance.getInstance().toObservable(EventMessage.class);
        Flowable delayedRxBusObservable = RxResponseKt.delayAndDeliverWithDefault(rxBusObservable, 0L, 1, null);
        addSubscription((Disposable) delayedRxBusObservable.subscribeWith(
                new ErrorObserver<EventMessage>(null, null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable EventMessage eventMessage) {
                        EventEnum eventEnum = null;
                        if (eventMessage != null) {
                            eventEnum = eventMessage.getEvent();
                        }
                        if (eventEnum == EventEnum.WX_LOGIN) {
                            // eventMessage cannot be null here, because eventEnum only equals
                            // WX_LOGIN when it was read from a non-null message.
                            Object data = eventMessage.getData();
                            String code = data instanceof String ? (String) data : null;
                            if (!TextUtils.isEmpty(code)) {
                                wxLogin(code);
                            }
                        }
                    }

                    // 出错后重新订阅事件
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // Subscribing again keeps Wx login events handled after the stream fails,
                        // since an errored subscription receives nothing more.
                        registerEvents();
                    }
                }
        ));
    }

    @Override
    public void attachView(@NotNull WxLoginView view) {
        super.attachView(view);
        // Registration follows super.attachView, so events start being handled only once a view is
        // attached.
        registerEvents();
    }

    public void wxLogin(@NotNull String code) {
        Map<String, Object> params = new HashMap();
        params.put("code", code);
        params.put("terminalType", 2);
        Flowable apiCall = httpHelper.loginWx(params);
        apiCall = RxResponseKt.delayAndDeliverWithDefault(apiCall, 0L, 1, null);
        apiCall = RxResponseKt.handleResult(apiCall);
        addSubscription((Disposable) (applyLoading(apiCall, null, true, true)).subscribeWith(
                new ErrorObserver<WxLoginData>(getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable WxLoginData wxLoginData) {
                        // A login counts as complete only when mobileUser is present; a token
                        // alone is not enough.
                        if (wxLoginData != null && wxLoginData.getMobileUser() != null) {
                            UserManager userManager = UserManager.instance;
                            userManager.setToken(wxLoginData.getToken());
                            userManager.setUser(wxLoginData.getMobileUser());
                            WxLoginView view = WxLoginPresenter.this.getView();
                            if (view != null) {
                                view.onLoginSuccess();
                            }
                        } else {
                            // 未绑定手机号
                            UserManager userManager = UserManager.instance;
                            // The token is kept even without a user, and set to null when the
                            // whole response is null; the stored user is not touched on this path.
                            userManager.setToken(wxLoginData != null ? wxLoginData.getToken() : null);
                            WxLoginView view = WxLoginPresenter.this.getView();
                            if (view != null) {
                                view.showBindMode();
                            }
                        }
                    }
                }
        ));
    }
}
