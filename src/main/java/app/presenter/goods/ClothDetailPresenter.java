/*
 * Loads and updates a garment detail screen: seller info, garment info, colour and size options,
 * and the collected state. Each public method builds one request flow from ApiRepository, runs it
 * through RxResponseKt.delayAndDeliverWithDefault and handleResult, subscribes an ErrorObserver,
 * and hands the subscription to addSubscription on BasePresenter. Results go to ClothDetailView by
 * calling getView() again when they arrive, so a result that arrives after the view is gone is
 * dropped. The only state kept between calls is the ApiRepository, so the methods can be called in
 * any order.
 */
package app.presenter.goods;

import remote.api.ApiRepository;
import base.BasePresenter;
import com.lorrenia.tes.model.bean.Cloth;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.bean.SkuColourSizeBean;
import app.common.ErrorObserver;
import io.reactivex.Flowable;
import prefs.PrefHelper;
import app.rx.RxResponseKt;
import detail.ClothDetailView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClothDetailPresenter extends BasePresenter<ClothDetailView> {
    /**
     * Every request flow in this class is built from this repository.
     */
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public ClothDetailPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    /**
     * Fetches seller info through applyLoading and passes it, possibly null, to showSalerDialog.
     */
    public void mySalesInfo() {
        Flowable observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getSalerInfo(), 0L, 1, null)), null, true, true);
        ClothDetailView view = getView();
        // The view captured here is given to ErrorObserver, while onNext looks the view up again.
        // If the attached view changes in between, success and error can reach different view
        // instances.
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<SalerInfo>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable SalerInfo data) {
                ClothDetailView currentView = ClothDetailPresenter.this.getView();
                if (currentView != null) {
                    currentView.showSalerDialog(data);
                }
            }
        });
        // The cast needs the ErrorObserver returned by subscribeWith to also be a Disposable;
        // otherwise it throws ClassCastException before the subscription is recorded.
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Sends resourceType and resourceId (a null id is put in the map as is) to collect. Any
     * emitted value sets the view to collected, without looking at the payload.
     */
    public void addCollect(int type, @Nullable String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceType", type);
        map.put("resourceId", id);
        Flowable observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.collect(map), 0L, 1, null)), null, true, true);
        ClothDetailView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object data) {
                ClothDetailView currentView = ClothDetailPresenter.this.getView();
                if (currentView != null) {
                    currentView.setCollected(true);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Does what addCollect does, but calls cancelCollection and clears the collected flag on
     * success. A failed request leaves the flag unchanged, because only onNext touches it.
     */
    public void cancelCollect(int type, @Nullable String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceType", type);
        map.put("resourceId", id);
        Flowable observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.cancelCollection(map), 0L, 1, null)), null, true, true);
        ClothDetailView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object data) {
                ClothDetailView currentView = ClothDetailPresenter.this.getView();
                if (currentView != null) {
                    currentView.setCollected(false);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Fetches garment info without applyLoading, unlike the other methods here. A null clothId is
     * sent as an empty string rather than null, and a null result still reaches showCloth.
     */
    public void clothDetail(@Nullable String clothId) {
        Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getClothInfo(clothId == null ? "" : clothId), 0L, 1, null));
        ClothDetailView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<Cloth>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Cloth data) {
                ClothDetailView currentView = ClothDetailPresenter.this.getView();
                if (currentView != null) {
                    currentView.showCloth(data);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * The id goes into the map as a Long, null included, while clothDetail takes the id as a
     * String. The colour and size result, possibly null, is passed to showColourSize.
     */
    public void queryColour(@Nullable Long clothId) {
        Map<String, Object> map = new HashMap<>();
        map.put("clothId", clothId);
        Flowable observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getSkuColourSizes(map), 0L, 1, null)), null, true, true);
        ClothDetailView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<SkuColourSizeBean>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable SkuColourSizeBean data) {
                ClothDetailView currentView = ClothDetailPresenter.this.getView();
                if (currentView != null) {
                    currentView.showColourSize(data);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }
}
