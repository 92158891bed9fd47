/*
 * Drives a garment ordering screen through ClothOrderView. It looks up colour and size options,
 * the stock for a chosen SKU, and that SKU's unit price. Each method packs the current selection
 * into a map of request parameters, subscribes an ErrorObserver and records the subscription with
 * addSubscription. The keys are clothId, clothSize, colour and fabric, plus clothNum for the stock
 * and price requests. Only queryUnitPrice wraps its flow in applyLoading; the other two build it
 * without.
 */
package app.presenter.goods;

import remote.api.ApiRepository;
import base.BasePresenter;
import com.lorrenia.tes.model.bean.ClothSkuBean;
import com.lorrenia.tes.model.bean.SkuColourSizeBean;
import app.common.ErrorObserver;
import io.reactivex.Flowable;
import prefs.PrefHelper;
import app.rx.RxResponseKt;
import app.view.ClothOrderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClothStockPresenter extends BasePresenter<ClothOrderView> {
    /**
     * All three request flows in this class are built from this repository.
     */
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public ClothStockPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    /**
     * Calls getSkuColourSizes with the full selection and reports through onSkuColourSizeLoaded.
     * Null strings stay as null map values, and clothId is boxed as a Long.
     */
    public void querySkuStockBySizeColour(long clothId, @Nullable String fabric, @Nullable String colour, @Nullable String size) {
        Map<String, Object> map = new HashMap<>();

        map.put("clothId", clothId);
        map.put("clothSize", size);
        map.put("colour", colour);
        map.put("fabric", fabric);
        Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getSkuColourSizes(map), 0L, 1, null));
        ClothOrderView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<SkuColourSizeBean>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable SkuColourSizeBean data) {
                ClothOrderView currentView = ClothStockPresenter.this.getView();
                if (currentView != null) {
                    currentView.onSkuColourSizeLoaded(data);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Asks getSkuStockNum for the SKUs that match the selection and quantity. The result is a
     * list, but the view is given only its first element; an empty list gives null.
     */
    public void queryStockNum(
            long clothId,
            @Nullable String size,
            @Nullable String colour,
            int clothNum,
            @Nullable String fabric
    ) {
        Map<String, Object> map = new HashMap<>();

        map.put("clothId", clothId);
        map.put("clothSize", size);
        map.put("colour", colour);
        map.put("clothNum", clothNum);
        map.put("fabric", fabric);
        Flowable observable = RxResponseKt.handleResult(
                RxResponseKt.delayAndDeliverWithDefault(httpHelper.getSkuStockNum(map), 0L, 1, null));
        ClothOrderView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<List<ClothSkuBean>>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable List<ClothSkuBean> data) {
                ClothOrderView currentView = ClothStockPresenter.this.getView();
                if (currentView != null) {
                    // A null list reaches the view as null. Otherwise it goes through kotlin.collections.CollectionsKt.firstOrNull
                    // first.
                    currentView.onStockLoaded(data == null ? null : kotlin.collections.CollectionsKt.firstOrNull(data));
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }

    /**
     * Fetches the unit price for the selection and quantity. A null price reaches onPriceLoaded as
     * 0.0 instead of skipping the call, so a null body shows as a price of 0.0.
     */
    public void queryUnitPrice(
            long clothId,
            @Nullable String size,
            @Nullable String colour,
            int clothNum,
            @Nullable String fabric
    ) {
        Map<String, Object> map = new HashMap<>();
        map.put("clothId", clothId);
        map.put("clothSize", size);
        map.put("colour", colour);
        map.put("clothNum", clothNum);
        map.put("fabric", fabric);
        Flowable observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getSkuUnitPrice(map), 0L, 1, null)), null, true, true);
        ClothOrderView view = getView();
        org.reactivestreams.Subscriber disposable = observable.subscribeWith(new ErrorObserver<Double>(view, null, false, 6, null) {
            @Override
            public void onError(@NotNull Throwable e) {
                ClothOrderView currentView = ClothStockPresenter.this.getView();
                if (currentView != null) {
                    currentView.onOutOfStock();
                }
                super.onError(e);
            }

            @Override
            public void onNext(@Nullable Double data) {
                ClothOrderView currentView = ClothStockPresenter.this.getView();
                if (currentView != null) {
                    currentView.onPriceLoaded(data == null ? 0.0 : data.doubleValue());
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) disposable);
    }
}
