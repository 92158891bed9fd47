/*
 * Feeds the home screen: the cached user from UserManager, banners, credit info, salesperson
 * figures and the unread-message flag. Each is fetched from ApiRepository and pushed to HomeView.
 * Login state in UserManager decides whether user info is fetched or cleared. A successful fetch
 * writes the user back into UserManager. Only loadSalesInfo shows the loading dialog; the others
 * load silently. Every request is registered, so detachView cancels it.
 */
package app.presenter;

import base.BasePresenter;

import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.http.response.Data;

import app.common.ErrorObserver;
import app.common.UserManager;

import ui.view.contract.HomeView;

import db.DatabaseHelper;

import app.rx.RxResponseKt;

import remote.api.ApiRepository;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prefs.PrefHelper;

public final class HomePresenter extends BasePresenter<HomeView> {
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public HomePresenter(@NotNull PrefHelper prefHelper,
                         @NotNull DatabaseHelper dbHelper,
                         @NotNull ApiRepository httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    @Override
    public void attachView(@NotNull HomeView view) {
        // The view is attached first so that viewOf returns it. The cached user is then shown at
        // once, before any network refresh.
        super.attachView(view);
        HomeView current = viewOf(this);
        if (current != null) {
            current.showUserInfo(UserManager.instance.getUser());
        }
    }

    // 未登录时清空用户信息
    public void loadUserState() {
        // Only clears the user; when logged in nothing happens here, and loadUserInfo does the
        // refresh.
        if (!UserManager.instance.isLoggedIn()) {
            HomeView view = viewOf(this);
            if (view != null) {
                view.showUserInfo(null);
            }
        }
    }

    // 获取积分信息
    public void loadCreditInfo() {
        // Runs with no loading dialog; the returned credit text is shown to the user as a message.
        io.reactivex.Flowable<String> source = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(
                        httpHelper.getCreditInfo(null),
                        0L, 1, null
                )
        );
        org.reactivestreams.Subscriber subscription = source.subscribeWith(new ErrorObserver<String>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable String s) {
                HomeView current = viewOf(HomePresenter.this);
                if (current != null) {
                    current.showMessage(s);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    // 获取banner
    public void loadBanner(int type) {
        // Fixed to page 1 with up to 10 banners of the given type.
        io.reactivex.Flowable<Data<Banner>> source = RxResponseKt.handleResultList(
                RxResponseKt.delayAndDeliverWithDefault(
                        httpHelper.getBanners(type, 1, 10),
                        0L, 1, null
                )
        );
        org.reactivestreams.Subscriber subscription = source.subscribeWith(new ErrorObserver<Data<Banner>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<Banner> data) {
                HomeView current = viewOf(HomePresenter.this);
                if (current != null) {
                    // Only the result list is passed on; a null Data yields null.
                    current.showBanners(data == null ? null : data.getResult());
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    // 业务员查询自己的业绩
    public void loadSalesInfo() {
        // A cancelable dialog with no message.
        io.reactivex.Flowable<SalerInfo> source = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getSalerInfo(), 0L, 1, null)), null, true, true);
        org.reactivestreams.Subscriber subscription = source.subscribeWith(new ErrorObserver<SalerInfo>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable SalerInfo data) {
                HomeView current = viewOf(HomePresenter.this);
                if (current != null) {
                    current.showSalerInfo(data);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    // 获取用户信息
    public void loadUserInfo() {
        // A logged-out user is cleared locally with no network call.
        if (!UserManager.instance.isLoggedIn()) {
            HomeView view = viewOf(this);
            if (view != null) {
                view.showUserInfo(null);
            }
            return;
        }
        io.reactivex.Flowable<UserBean> source = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getUserInfo(), 0L, 1, null));
        org.reactivestreams.Subscriber subscription = source.subscribeWith(new ErrorObserver<UserBean>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable UserBean bean) {
                // The user is cached before the view is updated, even when no view is attached.
                UserManager.instance.setUser(bean);
                HomeView current = viewOf(HomePresenter.this);
                if (current != null) {
                    current.showUserInfo(bean);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // The base error handling runs first, then the shown user is cleared. The copy
                // cached in UserManager is left as it was.
                super.onError(e);
                HomeView view = viewOf(HomePresenter.this);
                if (view != null) {
                    view.showUserInfo(null);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    // 获取未读消息数
    public void loadUnreadMsgCount() {
        io.reactivex.Flowable<Integer> source = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getUnreadMessageStatus(), 0L, 1, null));
        org.reactivestreams.Subscriber subscription = source.subscribeWith(new ErrorObserver<Integer>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Integer count) {
                HomeView current = viewOf(HomePresenter.this);
                if (current != null) {
                    // A null count is treated as zero, so the flag is true only for a positive
                    // count. For example, 3 gives true, while 0 or null gives false.
                    current.setLoading((count == null ? 0 : count) > 0);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    /**
     * Returns null after detachView.
     */
    public static final HomeView viewOf(HomePresenter presenter) {
        return presenter.getView();
    }
}
