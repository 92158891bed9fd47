package design;

import com.lorrenia.tes.model.bean.DesignerBean;
import com.lorrenia.tes.model.bean.UBean;
import com.lorrenia.tes.model.http.response.Data;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * A designer and the designer's works (DesignerPortfolioPresenter), for the designer screen and
 * its portfolio tab.
 */
public interface DesignerPortfolioView extends MvpView {
    void showDesignerInfo(@Nullable DesignerBean designer);

    void onSameStyleGoodsLoaded(@Nullable Data<UBean.ClothTypeResp.SameStypeGoodDto> page);
}
