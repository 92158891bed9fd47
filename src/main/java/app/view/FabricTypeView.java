package app.view;

import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.FabricType;
import com.lorrenia.tes.model.bean.GoodsLevelBean;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.http.response.Data;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * Goods tabs (GoodsPresenter): banners, fabric types, the top goods classes (showTypeList), the
 * sub classes of one class (showGoodsList) and a page of goods (onProductLoaded).
 */
public interface FabricTypeView extends MvpView {
    void showBanners(@Nullable List<Banner> banners);

    void showFabricTypes(@NotNull List<FabricType> fabricTypes);

    void showTypeList(@NotNull List<GoodsLevelBean> typeList);

    void showGoodsList(@NotNull List<GoodsLevelBean> goodsList);

    void onProductLoaded(@Nullable Data<ProductBean> page);
}
