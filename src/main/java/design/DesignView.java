package design;

import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.UBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * The design tab (DesignPresenter): banners of one position, and the designers page.
 */
public interface DesignView extends MvpView {
    void onBannersLoaded(int position, @Nullable List<Banner> banners);

    void onDataLoaded(@Nullable UBean data);
}
