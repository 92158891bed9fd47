/*
 * Loads membership data for a VipView through ApiRepository: the signed-in user, the VIP
 * configurations and a page of VIP records, each forwarded to the attached view if it is still
 * present. Requests pass through delayAndDeliverWithDefault and then handleResult, or
 * handleResultList for the paged records, and each subscription goes to addSubscription.
 * loadUserInfo also writes the fetched user into UserManager.
 */
package app.presenter;

import app.common.ErrorObserver;
import app.common.UserManager;
import io.reactivex.disposables.Disposable;
import app.rx.RxResponseKt;
import prefs.PrefHelper;
import db.DatabaseHelper;
import base.BasePresenter;

import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.bean.VipConfigBean;
import com.lorrenia.tes.model.bean.VipRecordBean;
import com.lorrenia.tes.model.http.response.Data;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import remote.api.ApiRepository;

import org.reactivestreams.Subscriber;

import ui.view.contract.VipView;

public final class VipPresenter extends BasePresenter<VipView> {

    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public VipPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        super();

        this.httpHelper = httpHelper;

    }

    public void loadUserInfo() {
        // When no user is logged in, no request is made and showUserInfo receives null.
        if (!UserManager.instance.isLoggedIn()) {
            VipView view = getView();
            if (view != null) view.showUserInfo(null);
            return;
        }
        Flowable<UserBean> observable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getUserInfo()));
        Subscriber subscribe = observable.subscribeWith(new ErrorObserver<UserBean>(getView()) {

            @Override
            public void onError(@NotNull Throwable e) {
                // This override only delegates to ErrorObserver, so a failure leaves any user
                // already held by UserManager in place.
                super.onError(e);

            }

            @Override
            public void onNext(UserBean userBean) {
                // The user is cached before the view check, so UserManager is updated even when
                // the view has detached.
                UserManager.instance.setUser(userBean);
                VipView view = getView();
                if (view != null) view.showUserInfo(userBean);
            }
        });
        addSubscription((Disposable) subscribe);
    }

    public void loadVipConfig() {
        // Wrapped with applyLoading using null and two true flags, the same as the submissions in
        // ApplyPresenter.
        Flowable<List<VipConfigBean>> observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getVipConfigs())), null, true, true);
        Subscriber subscribe = observable.subscribeWith(new ErrorObserver<List<VipConfigBean>>(getView()) {

            @Override
            public void onNext(List<VipConfigBean> list) {
                VipView view = getView();
                if (view != null) view.showVipConfigs(list);
            }
        });
        addSubscription((Disposable) subscribe);
    }

    public void loadVipRecords(int page, int size) {
        // Page and size go to the server unchanged. handleResultList yields the Data wrapper
        // rather than a bare list, and no loading wrapper is applied.
        Flowable<Data<VipRecordBean>> observable = RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getVipRecords(page, size)));
        Subscriber subscribe = observable.subscribeWith(new ErrorObserver<Data<VipRecordBean>>(getView()) {

            @Override
            public void onNext(Data<VipRecordBean> list) {
                VipView view = getView();
                if (view != null) view.showVipRecords(list);
            }
        });
        addSubscription((Disposable) subscribe);

    }
}
