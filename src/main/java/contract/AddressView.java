package contract;

import com.lorrenia.tes.model.bean.AddressBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * The city picker (CityPickerPresenter): the city list sorted by pinyin, the hot cities and the
 * results of a name search. Each list may be null.
 */
public interface AddressView extends MvpView {
    void showCityList(@Nullable List<AddressBean> list);

    void showHotCities(@Nullable List<AddressBean> list);

    void showSearchResult(@Nullable List<AddressBean> list);
}
