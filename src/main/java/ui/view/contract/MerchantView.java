package ui.view.contract;

import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.ApplyInCheck;
import com.lorrenia.tes.model.bean.CompanyInfoBean;
import com.lorrenia.tes.model.bean.MarkBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * showMarks always receives a non-null orderId, even when the mark list is null. showProgress and
 * hideProgress come as a pair, and onError takes a non-null error.
 */
public interface MerchantView extends MvpView {

    void setRefreshing(boolean value);

    void onError(@Nullable String method, @NotNull String error);

    void onStatus(int statusCode);

    void showMessage3(@Nullable String message);

    void onAddressList(int pi, @NotNull String searchKey, @Nullable List<AddressBean> result);

    void showMarks(@Nullable List<MarkBean> result,@NotNull String orderId);

    void showProgress();

    void showCompanyInfo(@Nullable CompanyInfoBean detail);

    void hideProgress();

    void showApplyCheck(@Nullable ApplyInCheck result);
}
