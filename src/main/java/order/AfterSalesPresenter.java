/*
 * Runs the after-sales screen: it submits after-sales requests, loads order details, uploads
 * images and asks for camera and storage permissions. Each network method builds an ApiRepository
 * request, wraps it with RxResponseKt's delay and handleResult (and sometimes applyLoading),
 * subscribes an ErrorObserver and registers the disposable with addSubscription. Results reach the
 * view through currentView, which is read again when each result arrives. Permission requests
 * share two flags: both are reset when a request starts, updated for each permission event and
 * read once when the request completes.
 */
package order;

import android.os.Build;

import com.lorrenia.tes.model.bean.Order;
import com.tbruyelle.rxpermissions2.RxPermissions;

import base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import contract.AfterSalesView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.RxResponseKt;

import app.common.ErrorObserver;

import db.DatabaseHelper;

import kotlin.jvm.internal.Intrinsics;

import prefs.PrefHelper;

import remote.api.ApiRepository;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;

public final class AfterSalesPresenter extends BasePresenter<AfterSalesView> {
    @NotNull
    private final ApiRepository httpHelper;
    /**
     * Starts true and is set back to true at the start of each request. Any denied permission
     * event clears it, and it is read when the request completes.
     */
    private boolean permissionsGranted;
    /**
     * Set when any event asks for a rationale, and passed to onPermissionDenied.
     */
    private boolean showRationale;

    @Inject
    public AfterSalesPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        super();
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        this.httpHelper = httpHelper;
        this.permissionsGranted = true;
    }

    /**
     * Lets the anonymous observers fetch the view at callback time, not the view captured when
     * subscribing.
     */
    public static final AfterSalesView currentView(AfterSalesPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Runs once after every permission event has been handled. It reports
     * onPermissionGranted(type) only if no event cleared permissionsGranted. For example, with
     * camera granted and storage denied, the view gets onPermissionDenied(showRationale).
     */
    private static final void onPermissionsGranted(AfterSalesPresenter presenter, int type) {
        if (presenter.permissionsGranted) {
            AfterSalesView view = presenter.getView();
            if (view != null) {
                view.onPermissionGranted(type);
            }
        } else {
            AfterSalesView view = presenter.getView();
            if (view != null) {
                view.onPermissionDenied(presenter.showRationale);
            }
        }

    }

    /**
     * The flags only move toward denied and rationale, so a single denial among the three
     * permissions decides the outcome.
     */
    private static final void onPermissionResult(AfterSalesPresenter presenter, Permission permission) {
        if (!permission.granted) {
            presenter.permissionsGranted = false;
        }

        if (permission.shouldShowRequestPermissionRationale) {
            presenter.showRationale = true;
        }

    }

    public void afterSales(@NotNull HashMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        // Wrapped in applyLoading with a null message and true, true. onNext ignores the response
        // body and only signals that the submission succeeded.
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.submitAfterSales(map), 0L, 1, null)), null, true, true);
        AfterSalesView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object response) {
                AfterSalesView attachedView = currentView(AfterSalesPresenter.this);
                if (attachedView != null) {
                    attachedView.onAfterSalesSubmitted();
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun afterSales(\u2026       })\n        )\n    }");
        // Registers the subscription with the base presenter alongside its others.
        addSubscription((Disposable)disposable);
    }

    public void requestPermissions(final int type, @NotNull RxPermissions mRxPermissions) {
        Intrinsics.checkNotNullParameter(mRxPermissions, "mRxPermissions");
        // Reset first so that a denial from an earlier request cannot carry into this one.
        this.permissionsGranted = true;
        this.showRationale = false;
        // Runtime prompts exist only from API 23 (M). Below that, the view is told the permission
        // is granted at once, and the flags are not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final AfterSalesPresenter presenter = this;
            // requestEach emits one Permission per name. doOnComplete runs after all of them, so
            // onPermissionResult has folded every result into the flags before
            // onPermissionsGranted reads them.
            Disposable disposable = mRxPermissions.requestEach(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}).doOnComplete(new Action() {
                @Override
                public final void run() {
                    onPermissionsGranted(presenter, type);
                }
            }).subscribe(new Consumer() {
                @Override
                public final void accept(Object event) {
                    onPermissionResult(presenter, (Permission)event);
                }
            });
            Intrinsics.checkNotNullExpressionValue(disposable, "mRxPermissions.requestEa\u2026          }\n            }");
            addSubscription(disposable);
        } else {
            AfterSalesView view = this.getView();
            if (view != null) {
                view.onPermissionGranted(type);
            }
        }

    }

    /**
     * Same flow as afterSales, but the map goes to the cloth after-sales endpoint. The view gets
     * the same onAfterSalesSubmitted callback.
     */
    public void clothPayAfterSales(@NotNull HashMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.submitClothAfterSales(map), 0L, 1, null)), null, true, true);
        AfterSalesView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object response) {
                AfterSalesView attachedView = currentView(AfterSalesPresenter.this);
                if (attachedView != null) {
                    attachedView.onAfterSalesSubmitted();
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun clothPayAft\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    public void orderInfo(@Nullable String orderId) {
        // A null orderId is sent as an empty string. This fetch is not wrapped in applyLoading,
        // unlike the submissions.
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.getOrderInfo(orderId == null ? "" : orderId), 0L, 1, null));
        AfterSalesView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Order>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Order response) {
                AfterSalesView attachedView = currentView(AfterSalesPresenter.this);
                if (attachedView != null) {
                    attachedView.onOrderInfo(response);
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun orderInfo(o\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    public void uploadImage(@NotNull final String file) {
        Intrinsics.checkNotNullParameter(file, "file");
        File imgFile = new File(file);
        // Each call sends the file as one multipart part named "file", under the file's own name.
        // OkHttp reads the file content when the body is written, not at this point.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", imgFile.getName(), fileBody);
        ApiRepository api = this.httpHelper;
        Intrinsics.checkNotNullExpressionValue(filePart, "filePart");
        // Unlike the other calls, applyLoading gets an upload progress message and false flags.
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(api.uploadImage(filePart), 0L, 1, null)), "图片上传中...", Boolean.FALSE, false);
        AfterSalesView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<String>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable String response) {
                AfterSalesView attachedView = currentView(AfterSalesPresenter.this);
                if (attachedView != null) {
                    // Passes the original local path back with the server response, so the view
                    // can tie the result to the file it picked.
                    attachedView.onImageUploaded(response, file);
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun upImg(file:\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }
}
