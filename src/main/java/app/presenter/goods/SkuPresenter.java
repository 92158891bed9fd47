package app.presenter.goods;

import com.lorrenia.tes.model.bean.SalerInfo;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import base.BasePresenter;

import contract.SkuView;

import prefs.PrefHelper;

import remote.api.ApiRepository;

/**
 * The SKU sheet: the stock of the chosen SKU, adding it to the cart, and the salesman to call for
 * a colour that is not listed.
 */
public final class SkuPresenter extends BasePresenter<SkuView> {

    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public SkuPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * clothSelected is handed back with the stock as the view's shouldReset flag.
     */
    public void loadSku(@NotNull String goodsId, @NotNull String skuId, boolean clothSelected) {
        addSubscription(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.querySkuStock(goodsId, skuId)))
                .subscribeWith(new ErrorObserver<Double>(getView()) {
                    @Override
                    public void onNext(@Nullable Double stock) {
                        SkuView view = getView();
                        if (view != null) {
                            view.onStockChanged(stock == null ? 0.0 : stock, clothSelected);
                        }
                    }
                }));
    }

    /**
     * buyNow is false from the SKU sheet, which only adds to the cart; the cart request has no
     * field for it.
     */
    public void addToCart(@NotNull String skuId, double count, boolean buyNow, int unitType) {
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        map.put("count", count);
        map.put("unitType", unitType);
        addSubscription(applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.addToCart(map))), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView()) {
                    @Override
                    public void onNext(@Nullable Object o) {
                        SkuView view = getView();
                        if (view != null) {
                            view.onAddedToCart();
                        }
                    }
                }));
    }

    /**
     * A colour that is not listed is asked for by phone: the view gets the salesman to call.
     */
    public void requestCustomColor() {
        addSubscription(applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getSalerInfo())), null, true, true)
                .subscribeWith(new ErrorObserver<SalerInfo>(getView()) {
                    @Override
                    public void onNext(@Nullable SalerInfo info) {
                        SkuView view = getView();
                        if (view != null) {
                            view.showCallDialog(info);
                        }
                    }
                }));
    }
}
