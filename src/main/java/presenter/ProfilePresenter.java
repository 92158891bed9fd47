/*
 * Serves the profile screen: it fetches user info and a card image string, posts a sign-log entry
 * and runs a storage permission request. Network calls wrap an ApiRepository Flowable with
 * RxResponseKt helpers, subscribe an ErrorObserver that forwards the result to the attached
 * ProfileView, and keep the subscription with addSubscription. The permission flow shares the
 * permissionOk flag between requestStoragePermission and two static callbacks. The flag is reset
 * at the start, cleared by any refused permission, and read once the request stream completes.
 */
package presenter;

import android.os.Build;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorrenia.tes.model.bean.UserBean;

import contract.ProfileView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import prefs.PrefHelper;

import com.tbruyelle.rxpermissions2.Permission;

import base.BasePresenter;

import io.reactivex.disposables.Disposable;

import remote.api.ApiRepository;

import db.DatabaseHelper;

import org.reactivestreams.Subscriber;

public final class ProfilePresenter extends BasePresenter<ProfileView> {

    @NotNull
    private final ApiRepository httpHelper;

    /**
     * Stays true until a refused storage permission is seen in the current request.
     */
    private boolean permissionOk = true;

    @Inject
    public ProfilePresenter(
            @NotNull final PrefHelper prefHelper,
            @NotNull final DatabaseHelper dbHelper,
            @NotNull final ApiRepository httpHelper
    ) {
        this.httpHelper = httpHelper;
    }

    public static final ProfileView getView(ProfilePresenter presenter) {
        return presenter.getView();
    }

    public void appUserInfo() {

        io.reactivex.Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getAppUserInfo(), 0L, 1, null));

        Subscriber subscription = observable.subscribeWith(new ErrorObserver<UserBean>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable UserBean bean) {
                ProfileView view = ProfilePresenter.getView(ProfilePresenter.this);
                if (view != null) {
                    view.showUserInfo(bean);
                }
            }
        });
        addSubscription((Disposable) subscription);
    }

    /**
     * Runs after every per-permission result has been applied. The view hears only about success;
     * a refusal produces no callback.
     */
    private static final void onPermissionsComplete(ProfilePresenter profilePresenter) {
        if (profilePresenter.permissionOk) {
            ProfileView view = getView(profilePresenter);
            if (view != null) {
                view.onStoragePermissionGranted();
            }
        }
    }

    /**
     * Called once for each permission. For example, read granted and write refused leaves
     * permissionOk false, so completion does nothing.
     */
    private static final void onPermissionResult(ProfilePresenter presenter, Permission permission) {
        if (!permission.granted) {
            presenter.permissionOk = false;
        }
    }

    public void requestStoragePermission(@NotNull RxPermissions mRxPermissions) {
        permissionOk = true;
        // Before API 23 storage permissions are granted at install, so success is reported at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Disposable disposable = mRxPermissions.requestEach("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .doOnComplete(() -> onPermissionsComplete(this))
                    .subscribe(permission -> onPermissionResult(this, permission));
            addSubscription(disposable);
        } else {
            ProfileView view = getView(this);
            if (view != null) {
                view.onStoragePermissionGranted();
            }
        }
    }

    public void signCardImg() {

        io.reactivex.Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.signCardImage(), 0L, 1, null));

        // The endpoint's result is a single string, passed straight to showSignCardImg, including
        // null.
        Subscriber subscription = observable.subscribeWith(new ErrorObserver<String>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable String bean) {
                ProfileView view = ProfilePresenter.getView(ProfilePresenter.this);
                if (view != null) {
                    view.showSignCardImg(bean);
                }
            }
        });
        addSubscription((Disposable) subscription);
    }

    public void signLog(@NotNull String salerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("salerId", salerId);
        // Sends type 1; HomePresenter.handleScannedUser uses the same endpoint with type 2.
        // ProfileSignLogObserver ignores the response.
        map.put("type", 1);

        io.reactivex.Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getSignLog(map), 0L, 1, null));

        Subscriber subscription = observable.subscribeWith(new ProfileSignLogObserver(getView(this)));
        addSubscription((Disposable) subscription);
    }

}
