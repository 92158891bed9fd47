/*
 * Drives the feedback screen: requests camera and storage permissions, uploads picked images one
 * at a time, and submits the feedback form, reporting each outcome to a CommonView. Permission
 * answers are gathered into two flags shared by requestPermission and the two private helpers.
 * Each request resets the flags, records every answer, then reports once when the stream
 * completes. Uploads and the submit go through applyLoading and are registered, so detachView
 * cancels them.
 */
package app.presenter;

import android.os.Build;

import base.BasePresenter;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.common.ErrorObserver;

import ui.view.contract.CommonView;

import db.DatabaseHelper;

import app.rx.RxResponseKt;

import remote.api.ApiRepository;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prefs.PrefHelper;

public final class FeedbackPresenter extends BasePresenter<CommonView> {
    @NotNull
    private final ApiRepository httpHelper;
    /**
     * Stays true until any permission in the current request is refused.
     */
    private boolean permissionGranted = true;
    /**
     * Set when a refusal also has shouldShowRequestPermissionRationale false.
     */
    private boolean neverAskAgain;

    @Inject
    public FeedbackPresenter(@NotNull PrefHelper prefHelper,
                             @NotNull DatabaseHelper dbHelper,
                             @NotNull ApiRepository httpHelper) {
        super();
        this.httpHelper = httpHelper;
        this.permissionGranted = true;
    }

    // 请求权限
    public void requestPermission(int permissionCode, @NotNull RxPermissions mRxPermissions) {
        // Reset so that answers from an earlier request do not carry into this one.
        this.permissionGranted = true;
        this.neverAskAgain = false;

        // Below Android 6.0 (API 23) there are no runtime permission prompts, so the success
        // callback fires at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requestEach emits one Permission per name. recordPermission folds each answer into
            // the flags, and notifyPermission reads them once after the last. Example: camera
            // granted and read storage refused with rationale false gives permissionGranted false
            // and neverAskAgain true, so the view gets onPermissionDenied(true).
            io.reactivex.disposables.Disposable subscription = mRxPermissions
                    .requestEach(
                            "android.permission.CAMERA",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    .doOnComplete(() -> notifyPermission(this, permissionCode))
                    .subscribe(event -> recordPermission(this, event));

            addSubscription(subscription);
        } else {
            CommonView view = viewOf(this);
            if (view != null) {
                view.onStatus(permissionCode);
            }
        }
    }

    /**
     * If all permissions were granted, onStatus receives permissionCode. Otherwise onPermissionDenied
     * receives the neverAskAgain flag.
     */
    private static void notifyPermission(FeedbackPresenter presenter, int permissionCode) {
        boolean local = presenter.permissionGranted;
        if (!local) {
            CommonView view = viewOf(presenter);
            if (view != null) {
                view.onPermissionDenied(presenter.neverAskAgain);
            }
        } else {
            CommonView view = viewOf(presenter);
            if (view != null) {
                view.onStatus(permissionCode);
            }
        }
    }

    /**
     * Within one request the flags only move one way. A false granted clears permissionGranted, and a
     * denial with a false shouldShowRequestPermissionRationale sets neverAskAgain.
     */
    private static void recordPermission(FeedbackPresenter presenter, com.tbruyelle.rxpermissions2.Permission it) {
        if (!it.granted) {
            presenter.permissionGranted = false;
        }
        if (!it.granted && !it.shouldShowRequestPermissionRationale) {
            presenter.neverAskAgain = true;
        }
    }

    // 提交反馈
    public void submitFeedback(@NotNull HashMap<String, Object> map) {
        // A cancelable dialog with no message.
        io.reactivex.Flowable<Object> source = applyLoading(RxResponseKt.handleResult(
                        RxResponseKt.delayAndDeliverWithDefault(
                                httpHelper.submitFeedback(map),
                                0L, 1, null
                        )
                ), null, true, true);

        // On success only hideLoading is called; the response value itself is ignored.
        org.reactivestreams.Subscriber subscription = source.subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object response) {
                CommonView view = viewOf(FeedbackPresenter.this);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    // 上传图片
    public void uploadImage(@NotNull String file) {
        File f = new File(file);
        // The whole file becomes the request body, typed as multipart/form-data.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        // The form field is named "file" and carries the file's own name as the filename.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", f.getName(), fileBody);

        // Unlike the other calls here, the dialog shows a fixed message and cannot be cancelled,
        // neither by back nor by an outside touch, while the upload runs.
        io.reactivex.Flowable<String> source = applyLoading(
                RxResponseKt.handleResult(
                        RxResponseKt.delayAndDeliverWithDefault(
                                httpHelper.uploadImage(filePart),
                                0L, 1, null
                        )
                ),
                "图片上传中...", false, false
        );

        org.reactivestreams.Subscriber subscription = source.subscribeWith(new ErrorObserver<String>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable String response) {
                CommonView view = viewOf(FeedbackPresenter.this);
                if (view != null) {
                    // Passes the server's string reply together with the local path, so the view
                    // can tie the result to the image it sent.
                    view.onImageUploaded(response, file);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    /**
     * Returns null after detachView.
     */
    public static final CommonView viewOf(FeedbackPresenter presenter) {
        return presenter.getView();
    }
}
