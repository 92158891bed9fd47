/*
 * Drives the home screen. It loads home data and two banner groups from ApiRepository, runs the
 * location permission request, keeps the chosen address in PrefHelper, reports scanned sellers to
 * the sign-log endpoint and listens on RxBus for address changes. Every network load follows one
 * pattern: an ApiRepository Flowable wrapped by RxResponseKt helpers, an ErrorObserver that pushes
 * the result to HomeView when one is attached, and addSubscription to track it. The two permission
 * flags are shared between requestLocationPermission and its two static callbacks. Address events
 * reach the view only after attachView has called registerEvents.
 */
package presenter;

import prefs.PrefHelper;

import android.os.Build;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.EventEnum;
import com.lorrenia.tes.model.bean.HomeBean;
import com.lorrenia.tes.model.http.response.Data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.common.RxBus;

import app.rx.RxResponseKt;

import base.BasePresenter;

import io.reactivex.disposables.Disposable;

import com.lorrenia.tes.view.HomeView;

import remote.api.ApiRepository;

import db.DatabaseHelper;

import data.EventMessage;

import com.tbruyelle.rxpermissions2.Permission;

import org.reactivestreams.Subscriber;

public final class HomePresenter extends BasePresenter<HomeView> {

    @NotNull
    private final PrefHelper prefHelper;
    @NotNull
    private final ApiRepository httpHelper;

    /**
     * Both flags are reset at the start of each permission request. After that, per-permission
     * results only clear locationGranted or set denied, so a single refusal decides the outcome
     * for the whole request.
     */
    private boolean locationGranted = true;
    private boolean denied;

    @Inject
    public HomePresenter(
            @NotNull final PrefHelper prefHelper,
            @NotNull final ApiRepository httpHelper,
            @NotNull final DatabaseHelper dbHelper
    ) {
        super();
        this.prefHelper = prefHelper;
        this.httpHelper = httpHelper;
    }

    public static final HomeView getView(HomePresenter presenter) {
        return presenter.getView();
    }

    private void getHomeData() {
        io.reactivex.Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getHome(), 0L, 1, null));

        Subscriber subscription = observable.subscribeWith(new ErrorObserver<HomeBean>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable HomeBean homeBean) {
                HomeView view = HomePresenter.getView(HomePresenter.this);
                if (view != null) {
                    view.showHomeData(homeBean);
                }
            }

            @Override
            public void onError(@NotNull final Throwable e) {
                // ErrorObserver's own error handling runs first. The view then receives null
                // through the same showHomeData call used for a successful result.
                super.onError(e);
                HomeView view = HomePresenter.getView(HomePresenter.this);
                if (view != null) {
                    view.showHomeData(null);
                }
            }
        });
        addSubscription((Disposable) subscription);
    }

    /**
     * Re-subscribes the RxBus listener. The error handler in registerEvents calls this so that a
     * failed event stream is replaced by a new subscription.
     */
    public static final void refreshAddress(final HomePresenter presenter) {
        presenter.registerEvents();
    }

    /**
     * Runs once the permission stream completes, after every per-permission result has updated the
     * flags. Any refusal routes to onLocationPermissionDenied with the rationale flag; otherwise
     * location is requested.
     */
    private static final void onLocationPermissionComplete(HomePresenter presenter) {
        if (presenter.locationGranted) {
            HomeView view = getView(presenter);
            if (view != null) {
                view.requestLocation();
            }
        } else {
            HomeView view = getView(presenter);
            if (view != null) {
                view.onLocationPermissionDenied(presenter.denied);
            }
        }
    }

    /**
     * Called once for each permission in turn. For example, coarse granted and fine refused with
     * rationale leaves locationGranted false and denied true, so the view gets
     * onLocationPermissionDenied(true).
     */
    private static final void onLocationPermissionResult(HomePresenter presenter, Permission permission) {
        if (!permission.granted) {
            presenter.locationGranted = false;
        }
        if (permission.shouldShowRequestPermissionRationale) {
            presenter.denied = true;
        }
    }

    public void requestLocationPermission(@NotNull RxPermissions mRxPermissions) {
        locationGranted = true;
        denied = false;
        // Runtime permission requests exist only from API 23 (M). On older releases these
        // permissions are granted at install, so location is requested directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Disposable disposable = mRxPermissions.requestEach("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .doOnComplete(() -> onLocationPermissionComplete(this))
                    .subscribe(permission -> onLocationPermissionResult(this, permission));
            addSubscription(disposable);
        } else {
            HomeView view = getView(this);
            if (view != null) {
                view.requestLocation();
            }
        }
    }

    @Nullable
    public AddressBean getAddress() {
        return prefHelper.getAddress();
    }

    public void loadBanners(int barType) {

        // Banners use handleResultList and arrive as a Data wrapper, requested with the fixed
        // arguments 1 and 10. Only its result list goes to the view, and a null wrapper gives a
        // null list.
        io.reactivex.Flowable observable = RxResponseKt.handleResultList(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getBanners(barType, 1, 10), 0L, 1, null));

        Subscriber subscription = observable.subscribeWith(new ErrorObserver<Data<Banner>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<Banner> bannerData) {
                HomeView view = HomePresenter.getView(HomePresenter.this);
                if (view != null) {
                    List<Banner> banners = bannerData != null ? bannerData.getResult() : null;
                    // barType is passed back because loadHomeData issues two banner requests, and
                    // their results may arrive in either order.
                    view.showBanners(barType, banners);
                }
            }
        });
        addSubscription((Disposable) subscription);
    }

    /**
     * Starts three independent requests with no ordering between them: home data, banner type 1
     * and banner type 13. Each one updates the view on its own.
     */
    public void loadHomeData() {
        getHomeData();
        loadBanners(1);
        loadBanners(13);
    }

    public void saveAddress(@Nullable AddressBean addressBean) {
        prefHelper.saveAddress(addressBean);
    }

    public void handleScannedUser(@NotNull String salerId) {
        // Sends type 2. ProfilePresenter.signLog calls the same endpoint with type 1.
        Map<String, Object> map = new HashMap<>();
        map.put("salerId", salerId);
        map.put("type", 2);

        io.reactivex.Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getSignLog(map), 0L, 1, null));

        // HomeSignLogObserver ignores the response, so nothing is shown on success.
        Subscriber subscription = observable.subscribeWith(new HomeSignLogObserver(getView(HomePresenter.this)));
        addSubscription((Disposable) subscription);
    }

    private void registerEvents() {
        // Listens to every EventMessage on the shared RxBus. The ErrorObserver here gets no view,
        // and only USER_SELECT_ADDRESS is acted on.
        Subscriber subscription = RxResponseKt.delayAndDeliverWithDefault(
                        RxBus.instance.getInstance().toObservable(EventMessage.class), 0L, 1, null)
                .subscribeWith(new ErrorObserver<EventMessage>(null, null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable EventMessage eventMessage) {
                        if ((eventMessage != null ? eventMessage.getEvent() : null) == EventEnum.USER_SELECT_ADDRESS) {
                            HomeView view = HomePresenter.getView(HomePresenter.this);
                            if (view != null) {
                                view.updateAddressText();
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull final Throwable e) {
                        super.onError(e);
                        // A stream that has signalled an error emits nothing more, so a fresh
                        // subscription is registered to keep listening.
                        HomePresenter.refreshAddress(HomePresenter.this);
                    }
                });
        addSubscription((Disposable) subscription);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(@NotNull HomeView view) {
        super.attachView(view);
        // The RxBus listener is started here, after the view is attached, so address events can
        // reach it.
        registerEvents();
    }
}
