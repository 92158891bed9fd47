package app.presenter;

import app.common.ErrorObserver;
import app.common.UserManager;
import app.rx.ComposableDisposable;
import app.util.Transform;
import app.data.PrefHelper;
import app.db.DatabaseHelper;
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

import stream.StreamObserver;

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
        // A logged-out user gets showUserInfo(null) without any network call, so the view must
        // accept null.
        if (!UserManager.instance.isLoggedIn()) {
            VipView view = getView();
            if (view != null) view.showUserInfo(null);
            return;
        }
        Flowable<UserBean> observable = Transform.applyResult(Transform.delayToMainThread(httpHelper.getUserInfo()));
        StreamObserver subscribe = observable.subscribeWith(new ErrorObserver<UserBean>(getView()) {

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(UserBean userBean) {
                // The user is stored in UserManager before the view is updated, so view code that
                // reads UserManager sees the new user.
                UserManager.instance.setUser(userBean);
                VipView view = getView();
                if (view != null) view.showUserInfo(userBean);
            }
        });
        addSubscription((ComposableDisposable) subscribe);
    }

    public void loadVipConfig() {
        // Of the three loads, only the config load goes through applyLoading.
        Flowable<List<VipConfigBean>> observable = applyLoading(Transform.applyResult(Transform.delayToMainThread(httpHelper.getVipConfigs())));
        StreamObserver subscribe = observable.subscribeWith(new ErrorObserver<List<VipConfigBean>>(getView()) {

            @Override
            public void onNext(List<VipConfigBean> list) {
                VipView view = getView();
                if (view != null) view.showVipConfigs(list);
            }
        });
        addSubscription((ComposableDisposable) subscribe);
    }

    public void loadVipRecords(int page, int size) {
        // Uses applyDataResult rather than applyResult, so the view receives the Data wrapper.
        // page and size are passed through unchanged.
        Flowable<Data<VipRecordBean>> observable = Transform.applyDataResult(Transform.delayToMainThread(httpHelper.getVipRecords(page, size)));
        StreamObserver subscribe = observable.subscribeWith(new ErrorObserver<Data<VipRecordBean>>(getView()) {

            @Override
            public void onNext(Data<VipRecordBean> list) {
                VipView view = getView();
                if (view != null) view.showVipRecords(list);
            }
        });
        addSubscription((ComposableDisposable) subscribe);

    }
}
