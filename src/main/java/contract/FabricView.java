package contract;

import com.lorrenia.tes.model.bean.Fabric;
import com.lorrenia.tes.model.bean.SkuBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * The fabric detail (FabricPresenter): the discount config and the 3D style token (never null),
 * the fabric, its SKUs and the collected flag.
 */
public interface FabricView extends MvpView {
    void parseDiscountConfig(@NotNull String value);

    void setAccessToken(@NotNull String token);

    void showFabric(@Nullable Fabric fabric);

    void showSkus(@Nullable List<SkuBean> list);

    void setCollected(boolean collected);
}
