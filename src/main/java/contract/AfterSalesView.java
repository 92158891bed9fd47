package contract;

import com.lorrenia.tes.model.bean.Order;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * After-sales screens (AfterSalesPresenter): the order, the camera and storage permission result,
 * an uploaded image (server URL with the local path it came from) and a submitted request.
 */
public interface AfterSalesView extends MvpView {
    void onOrderInfo(@Nullable Order order);

    void onPermissionGranted(int type);

    void onPermissionDenied(boolean showRationale);

    void onImageUploaded(@Nullable String url, @NotNull String path);

    void onAfterSalesSubmitted();
}
