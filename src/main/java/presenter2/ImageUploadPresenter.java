/*
 * Puts an image-picking action behind runtime permissions and uploads a chosen file as multipart
 * data, reporting both outcomes to the attached StatusCallback. requestCameraPermission resets two
 * instance flags and lets each permission result fold into them. On completion it reads the flags
 * to pick the callback. uploadImage does not touch the flags.
 */
package presenter2;

import android.Manifest;
import android.os.Build;

import base.BasePresenter;

import io.reactivex.Flowable;

import java.io.File;

import javax.inject.Inject;

import order.callback.StatusCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import com.tbruyelle.rxpermissions2.Permission;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import db.DatabaseHelper;

import prefs.PrefHelper;

import remote.api.ApiRepository;

public final class ImageUploadPresenter extends BasePresenter<StatusCallback> {

    private final ApiRepository httpHelper;
    /**
     * True only while no permission in the current request has been denied.
     */
    private boolean allGranted;
    /**
     * Set when any result in the current request asks for a rationale. It is passed to
     * onLoadingChanged when something was denied.
     */
    private boolean showRationale;

    @Inject
    public ImageUploadPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
        allGranted = true;
    }

    /**
     * Runs after the last permission result. If every permission was granted it continues with
     * onTabSelected(type); otherwise it reports the rationale flag through onLoadingChanged.
     */
    private static void notifyPermissionResult(ImageUploadPresenter presenter, int type) {
        if (presenter.allGranted) {
            StatusCallback callback = presenter.getView();
            if (callback != null) {
                callback.onTabSelected(type);
            }
        } else {
            StatusCallback callback = presenter.getView();
            if (callback != null) {
                callback.onLoadingChanged(presenter.showRationale);
            }
        }
    }

    private static void onPermissionResult(ImageUploadPresenter presenter, Permission res) {
        if (!res.granted) {
            presenter.allGranted = false;
        }
        if (res.shouldShowRequestPermissionRationale) {
            presenter.showRationale = true;
        }
    }

    public void requestCameraPermission(int type, @NotNull RxPermissions rxPermissions) {
        // Both flags persist between calls, so they are reset here. Without this reset, one
        // earlier denial would block every later request.
        allGranted = true;
        showRationale = false;
        // Below API 23 these permissions are granted at install time, so the action goes ahead at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImageUploadPresenter presenter = ImageUploadPresenter.this;
            // requestEach emits one Permission per name and then completes, so doOnComplete reads
            // flags that already hold every answer.
            Disposable d = rxPermissions.requestEach(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnComplete(() -> notifyPermissionResult(presenter, type)).subscribe(permissionEvent -> onPermissionResult(presenter, permissionEvent));

            addSubscription(d);
        } else {
            StatusCallback callback = ImageUploadPresenter.this.getView();
            if (callback != null) {
                callback.onTabSelected(type);
            }
        }
    }

    public void uploadImage(@NotNull final String filePath) {
        // OkHttp reads the file when it writes the request body, not here. The part is sent under
        // the form field name file, with the file's own name.
        File file = new File(filePath);
        final RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        final MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",
                file.getName(), requestFile);
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.uploadImage(filePart), 0L, 1, null)), "", Boolean.FALSE, false);
        StatusCallback callback = ImageUploadPresenter.this.getView();
        // onNext looks the view up again instead of using the one captured here, and delivers
        // nothing if it is null. The server's URL is returned together with the local path.
        Disposable disposable = (Disposable) flowable.subscribeWith(new ErrorObserver<String>(callback, null, false, 6, null) {

            @Override
            public void onNext(@Nullable String url) {
                StatusCallback callback = ImageUploadPresenter.this.getView();
                if (callback != null) {
                    callback.onSubmitResult(url, filePath);
                }
            }

        });
        addSubscription(disposable);
    }
}
