package detail;

import com.lorrenia.tes.model.bean.Cloth;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.bean.SkuColourSizeBean;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * The cloth detail (ClothDetailPresenter): the cloth, its colour and size options, the collected
 * flag and the salesman to call.
 */
public interface ClothDetailView extends MvpView {
    void showCloth(@Nullable Cloth cloth);

    void showColourSize(@Nullable SkuColourSizeBean sku);

    void setCollected(boolean collected);

    void showSalerDialog(@Nullable SalerInfo person);
}
