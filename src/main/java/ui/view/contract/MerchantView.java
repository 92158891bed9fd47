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
 * VIP applications and verification (ApplyPresenter). showMarks always receives the non-null mark
 * it searched, even when the mark list is null. onImageUploaded receives an uploaded image's URL with the
 * local path it came from; onStatus a granted permission request's code, onPermissionDenied whether a
 * denied one may no longer ask.
 */
public interface MerchantView extends MvpView {

    void onPermissionDenied(boolean neverAskAgain);

    void onImageUploaded(@Nullable String url, @NotNull String path);

    void onStatus(int statusCode);

    void showAddressName(@Nullable String addressName);

    void onAddressList(int pi, @NotNull String searchKey, @Nullable List<AddressBean> result);

    void showMarks(@Nullable List<MarkBean> result,@NotNull String orderId);

    /** The salesman's audit of an application was submitted. */
    void onApplyFinished();

    void showCompanyInfo(@Nullable CompanyInfoBean detail);

    /** An application was submitted: show the success panel. */
    void showApplySuccess();

    void showApplyCheck(@Nullable ApplyInCheck result);
}
