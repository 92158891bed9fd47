package contract;

import com.lorrenia.tes.model.bean.SalerInfo;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * The SKU sheet (SkuPresenter): the stock of the chosen SKU, the salesman to call for a custom
 * colour, and an item added to the cart.
 */
public interface SkuView extends MvpView {
    void onStockChanged(double newStock, boolean shouldReset);

    void showCallDialog(@Nullable SalerInfo info);

    void onAddedToCart();
}
