/*
 * Backs a fabric detail screen through FabricView. It fetches a discount config string, a 3D
 * iframe token, the fabric's details and its SKUs, and toggles the collected state. Each method
 * builds an ApiRepository flow and passes it through delayAndDeliverWithDefault and handleResult;
 * all but fabricDetail also wrap it in applyLoading. Each then subscribes an ErrorObserver built
 * with the current view and records the subscription with addSubscription. Callbacks look up the
 * view again when a result arrives and do nothing once it is detached. The calls share no state,
 * so they can run in any order or at the same time.
 */
package app.presenter.goods;

import remote.api.ApiRepository;
import base.BasePresenter;
import com.lorrenia.tes.model.bean.Fabric;
import com.lorrenia.tes.model.bean.SkuBean;
import app.common.ErrorObserver;
import io.reactivex.Flowable;
import prefs.PrefHelper;
import app.rx.RxResponseKt;
import contract.FabricView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FabricPresenter extends BasePresenter<FabricView> {
    /**
     * Every request flow in this presenter is built from this repository.
     */
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public FabricPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    /**
     * Reads a value through queryByConfigKey and hands the raw string to the view to parse; this
     * presenter does no parsing itself.
     */
    public void queryByConfig() {
        Flowable observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.queryByConfigKey(), 0L, 1, null)), null, true, true);
        FabricView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<String>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable String t) {
                // A null config is dropped, so parseDiscountConfig never receives null.
                if (t != null) {
                    FabricView currentView = FabricPresenter.this.getView();
                    if (currentView != null) {
                        currentView.parseDiscountConfig(t);
                    }
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * The string from get3dIframeToken is handed to setAccessToken unchanged; its content is not
     * inspected here.
     */
    public void queryStyle3dUrl() {
        Flowable observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.get3dIframeToken(), 0L, 1, null)), null, true, true);
        FabricView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<String>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable String url) {
                // Same rule: setAccessToken is only called with a non-null URL.
                if (url != null) {
                    FabricView currentView = FabricPresenter.this.getView();
                    if (currentView != null) {
                        currentView.setAccessToken(url);
                    }
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Loads fabric details with getGoodsInfo, without applyLoading. A null id is sent as an empty
     * string, and a null result still reaches showFabric.
     */
    public void fabricDetail(@Nullable String id) {
        Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getGoodsInfo(id == null ? "" : id), 0L, 1, null));
        FabricView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<Fabric>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Fabric t) {
                FabricView currentView = FabricPresenter.this.getView();
                if (currentView != null) {
                    currentView.showFabric(t);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Uses the same map shape as ClothDetailPresenter.addCollect: resourceType and resourceId go
     * to collect, and any emitted value sets collected to true.
     */
    public void addCollect(int type, @Nullable String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceType", type);
        map.put("resourceId", id);
        Flowable observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.collect(map), 0L, 1, null)), null, true, true);
        FabricView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object data) {
                FabricView currentView = FabricPresenter.this.getView();
                if (currentView != null) {
                    currentView.setCollected(true);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Sends the same two keys to cancelCollection and clears the collected flag on success. On
     * error the flag is left as it was.
     */
    public void cancelCollect(int type, @Nullable String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceType", type);
        map.put("resourceId", id);
        Flowable observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.cancelCollection(map), 0L, 1, null)), null, true, true);
        FabricView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object data) {
                FabricView currentView = FabricPresenter.this.getView();
                if (currentView != null) {
                    currentView.setCollected(false);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * A null fabricId becomes an empty string. Unlike the config calls, a null result list is
     * still passed to showSkus.
     */
    public void queryAllSku(@Nullable String fabricId) {
        // Because a missing id is replaced with an empty string, queryAllSku on the repository
        // never receives null.
        Flowable observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(
                        httpHelper.queryAllSku(fabricId == null ? "" : fabricId), 0L, 1, null)), null, true, true);
        FabricView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<List<SkuBean>>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable List<SkuBean> list) {
                FabricView currentView = FabricPresenter.this.getView();
                if (currentView != null) {
                    currentView.showSkus(list);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }
}
