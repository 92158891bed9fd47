/*
 * Drives a merchant application screen. Each request method calls ApiRepository, passes the result
 * through RxResponseKt's delayAndDeliverWithDefault and then handleResult, and subscribes an
 * ErrorObserver whose onNext forwards the result to the attached MerchantView. Every subscription
 * is handed to addSubscription, and every callback rereads getView() and skips the call when it is
 * null, so results that arrive after the view is gone are dropped. The upload and both submissions
 * are also wrapped by applyLoading. requestCameraAndStorage keeps its running permission outcome
 * in two fields that it resets on each call, and searchAddressName zips two region lookups into
 * one address string.
 */
package app.presenter;

import android.Manifest;
import android.os.Build;
import android.util.Log;

import app.common.ErrorObserver;
import io.reactivex.disposables.Disposable;
import app.rx.RxResponseKt;
import base.BasePresenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.ApplyInCheck;
import com.lorrenia.tes.model.bean.CompanyInfoBean;
import com.lorrenia.tes.model.bean.MarkBean;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import remote.api.ApiRepository;

import org.reactivestreams.Subscriber;

import ui.view.contract.MerchantView;

public final class ApplyPresenter extends BasePresenter<MerchantView> {

    @NotNull
    private final ApiRepository httpHelper;
    /**
     * Cleared by any denied permission in requestCameraAndStorage and set back to true at the
     * start of each call, because the field outlives a single request.
     */
    private boolean allGranted = true;
    /**
     * Set once a permission comes back denied with no rationale to show, reset to false on each
     * call, and passed as-is to onPermissionDenied.
     */
    private boolean permanentlyDenied;

    @Inject
    public ApplyPresenter(@NotNull ApiRepository httpHelper) {
        super();

        this.httpHelper = httpHelper;

    }

    public void uploadImage(final @NotNull String file) {
        final File file_img = new File(file);

        Log.i("9527", "img_path=" + file);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file_img);
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture", file_img.getName(), requestFile);

        // applyLoading gets the upload message text and two false flags here, while both
        // submissions pass null and two true flags.
        final Flowable<String> observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.uploadImage(body))),
                "图片上传中...", false, false);
        Subscriber subscribe = observable.subscribeWith(new ErrorObserver<String>(getView()) {

            @Override
            public void onNext(String result) {
                MerchantView view = getView();
                // The local path is returned along with the server's string, which ties the
                // returned value to the image it came from.
                if (view != null)
                    view.onImageUploaded(result, file);
            }
        });
        // subscribeWith returns the ErrorObserver itself, so this cast holds only if ErrorObserver
        // implements Disposable. The same cast follows every subscription in this class.
        addSubscription((Disposable) subscribe);
    }

    public void requestCameraAndStorage(final int status, @NotNull RxPermissions mRxPermissions) {
        // Both flags are reset first, because otherwise they would still hold the previous call's
        // outcome.
        allGranted = true;
        permanentlyDenied = false;
        // Runtime permission prompts exist only from API 23 (M). Below that, the else branch
        // reports the status straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requestEach emits one Permission per name and then completes. The subscribe lambda
            // folds each result into the two fields, and doOnComplete reads them after all three
            // have arrived, so a completed request yields a single view callback.
            Disposable cd = (Disposable) mRxPermissions.requestEach(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnComplete(() -> {
                        // All requested permissions are granted
                        if (allGranted) {
                            MerchantView view = getView();
                            if (view != null)
                                view.onStatus(status);
                        } else {
                            // At least one permission is denied
                            MerchantView view = getView();
                            if (view != null)
                                view.onPermissionDenied(permanentlyDenied);
                        }
                    })
                    .subscribe(permission -> {
                        if (!permission.granted) {
                            allGranted = false;
                        }
                        // A denial with no rationale to show is recorded as permanent for the
                        // onPermissionDenied callback.
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            permanentlyDenied = true;
                        }
                    });
            addSubscription(cd);

        } else {
            MerchantView view = getView();
            if (view != null)
                view.onStatus(status);
        }
    }

    public void loadCompanyInfo() {
        // Unlike the upload and the submissions, this request has no applyLoading wrapper.
        Flowable<CompanyInfoBean> observable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getCompanyInfo()));
        Subscriber subscribe = observable.subscribeWith(new ErrorObserver<CompanyInfoBean>(getView()) {

            @Override
            public void onNext(CompanyInfoBean bean) {
                MerchantView view = getView();
                if (view != null)
                    view.showCompanyInfo(bean);
            }
        });
        addSubscription((Disposable) subscribe);
    }

    public void loadApplyCheck() {
        Flowable<ApplyInCheck> observable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.checkApplyIn()));
        Subscriber subscribe = observable.subscribeWith(new ErrorObserver<ApplyInCheck>(getView()) {

            @Override
            public void onNext(ApplyInCheck bean) {
                MerchantView view = getView();
                if (view != null)
                    view.showApplyCheck(bean);
            }
        });
        addSubscription((Disposable) subscribe);

    }

    public void searchAddressList(final int level, final @NotNull String code) {
        // The third getRegions argument is an empty string in every call in this class. Level and
        // code are echoed back to onAddressList so the view can tell which query a list answers.
        Flowable<List<AddressBean>> observable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getRegions(level, code, "")));
        Subscriber subscribe = observable.subscribeWith(new ErrorObserver<List<AddressBean>>(getView()) {

            @Override
            public void onNext(List<AddressBean> addressBeans) {
                MerchantView view = getView();
                if (view != null)
                    view.onAddressList(level, code, addressBeans);

            }
        });
        addSubscription((Disposable) subscribe);

    }

    /**
     * The suppression covers the raw Flowable built below, whose zipped result type is not
     * declared.
     */
    @SuppressWarnings("unchecked")
    public void searchAddressName(final @NotNull String code) {
        // substring(0, 4) needs at least four characters, so shorter codes return here with no
        // request and no view callback. For "110105", provinceCode is "11" and cityCode is "1101".
        if (code.length() < 4) return;
        String provinceCode = code.substring(0, 2);
        final String cityCode = code.substring(0, 4);
        // The list fetched for the two-character prefix is searched for cityCode, and the list
        // fetched for cityCode is searched for the full code. Both requests use level 0.
        Flowable observable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getRegions(0, provinceCode, ""))).zipWith(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getRegions(0, cityCode, ""))), (cities, districts) -> buildAddressText(cityCode, code, cities, districts));
        Subscriber subscribe = observable.subscribeWith(new ErrorObserver<String>(getView()) {

            @Override
            public void onNext(String string) {
                MerchantView view = getView();
                if (view != null)
                    view.showAddressName(string);


            }
        });
        addSubscription((Disposable) subscribe);

    }

    public void selectByMark(final @NotNull String mark) {
        // The mark is passed back to showMarks alongside the list, so the results stay tied to the
        // mark that produced them.
        Flowable<List<MarkBean>> observable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getByMark(mark)));
        Subscriber subscribe = observable.subscribeWith(new ErrorObserver<List<MarkBean>>(getView()) {

            @Override
            public void onNext(List<MarkBean> list) {
                MerchantView view = getView();
                if (view != null)
                    view.showMarks(list, mark);

            }
        });
        addSubscription((Disposable) subscribe);

    }

    public void submitSalerAudit(@NotNull HashMap<String, Object> map) {
        // The whole request map is logged before it is sent.
        Log.i("9527", "salerAuditApply===" + map);

        // This uses the same loading wrapper as submitApply. The two methods differ only in
        // endpoint and view callback, and neither reads the response body.
        Flowable<Object> observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.auditSalerApply(map))), null, true, true);
        Subscriber subscribe = observable.subscribeWith(new ErrorObserver<Object>(getView()) {

            @Override
            public void onNext(Object result) {
                MerchantView view = getView();
                if (view != null)
                    view.onApplyFinished();


            }
        });
        addSubscription((Disposable) subscribe);
    }

    public void submitApply(@NotNull HashMap<String, Object> map) {
        Flowable<Object> observable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.submitApply(map))), null, true, true);
        Subscriber subscribe = observable.subscribeWith(new ErrorObserver<Object>(getView()) {

            @Override
            public void onNext(Object result) {
                MerchantView view = getView();
                if (view != null)
                    view.showApplySuccess();


            }
        });
        addSubscription((Disposable) subscribe);
    }

    // Matches the four-digit code in the first list and the full code in the second, then joins their names
    private static String buildAddressText(String cityCode, String code, List<AddressBean> cities, List<AddressBean> districts) {
        // Only the first entry whose code equals cityCode is used. Objects.equals tolerates a null
        // code on an entry.
        AddressBean city = null;
        for (AddressBean addressBean : cities) {
            if (Objects.equals(addressBean.getCode(), cityCode)) {
                city = addressBean;
                break;
            }
        }
        AddressBean district = null;
        for (AddressBean addressBean : districts) {
            if (Objects.equals(addressBean.getCode(), code)) {
                district = addressBean;
                break;
            }
        }
        // A missing match is concatenated as the literal text "null". A city with parent name P
        // and name C but no district gives "P C null", and no match at all gives "null null".
        return (city == null ? null : city.getParentName() + " " + city.getName()) + " " + (district == null ? null : district.getName());
    }
}
