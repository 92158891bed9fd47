package app.view;

import com.lorrenia.tes.model.bean.ClothSkuBean;
import com.lorrenia.tes.model.bean.SkuColourSizeBean;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * Ordering a cloth (ClothStockPresenter): the colour and size options of a choice, its stock, its
 * unit price, or no price (out of stock).
 */
public interface ClothOrderView extends MvpView {
    void onSkuColourSizeLoaded(@Nullable SkuColourSizeBean data);

    void onStockLoaded(@Nullable ClothSkuBean data);

    void onPriceLoaded(double unitPrice);

    void onOutOfStock();
}
