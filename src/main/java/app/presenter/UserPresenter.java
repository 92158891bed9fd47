/*
 * Presenter behind an account screen that loads and updates the user's profile and turns a region
 * code into a display name. It also requests camera and storage permissions and uploads a local
 * image as a multipart part. Remote calls wrap an ApiRepository stream with RxResponseKt helpers,
 * subscribe an ErrorObserver, register it with addSubscription and report to the view only while
 * one is attached. Two boolean fields carry state from the per-permission callbacks to the
 * completion callback of requestPermissions, and each request resets them first.
 */
package app.presenter;

import android.Manifest;
import android.os.Build;

import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.UserBean;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import base.BasePresenter;

import base.MvpView;

import ui.view.contract.AccountView;

import remote.api.ApiRepository;

import prefs.PrefHelper;

import db.DatabaseHelper;

import io.reactivex.Flowable;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class UserPresenter extends BasePresenter<AccountView> {

    @NotNull
    private final ApiRepository httpApi;

    /**
     * Any refused permission in requestPermissions clears this flag. It is read on completion to
     * choose between showCamera and onPermissionDenied.
     */
    private boolean permissionGranted;

    /**
     * This is set when any permission result asks for a rationale and is then forwarded to
     * onPermissionDenied.
     */
    private boolean showSettings;

    @Inject
    public UserPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        super();
        httpApi = httpHelper;
        permissionGranted = true;
    }


    public void getUserInfo() {
        // The profile fetch uses the same applyLoading arguments as updateUserInfo: null text and
        // true for both flags.
        ErrorObserver<UserBean> disposable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.getAppUserInfo())), null, true, true)
                .subscribeWith(new ErrorObserver<UserBean>(getView()) {
                    @Override
                    public void onNext(@Nullable UserBean t) {
                        AccountView view = UserPresenter.this.getView();
                        if (view != null) {
                            view.showUserInfo(t);
                        }
                    }

                });
        addSubscription(disposable);
    }

    public void searchAddress(int parentId, @NotNull String code) {
        // This mirrors AddressPresenter.searchAddress: an empty third argument, with parentId and
        // code echoed back so the reply can be matched to its query.
        ErrorObserver<List<AddressBean>> disposable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.getRegions(parentId, code, "")))
                .subscribeWith(new ErrorObserver<List<AddressBean>>(getView()) {
                    @Override
                    public void onNext(@Nullable List<AddressBean> t) {
                        AccountView view = UserPresenter.this.getView();
                        if (view != null) {
                            view.onAddressList(parentId, code, t);
                        }
                    }
                });
        addSubscription(disposable);
    }

    public void searchAddressByCode(@NotNull String code) {
        // Codes shorter than four characters return with no request and no view callback, because
        // the four-character prefix below would make substring throw.
        if (code.length() < 4) {
            return;
        }
        // For code "123456", provinceCode is "12" and cityCode is "1234".
        String provinceCode = code.substring(0, 2);
        String cityCode = code.substring(0, 4);
        // Both queries use parent id 0, one with the two-character prefix and one with the
        // four-character prefix. zip waits for one list from each and combines them, so an error
        // in either one ends the stream and onNext is not called.
        ErrorObserver<String> disposable = Flowable.<List<AddressBean>, List<AddressBean>, String>zip(
                RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.getRegions(0, provinceCode, ""))),
                RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.getRegions(0, cityCode, ""))),
                (cities, districts) -> buildAddressName(cityCode, code, cities, districts)
        ).subscribeWith(new ErrorObserver<String>(getView()) {
            @Override
            public void onNext(@Nullable String t) {
                AccountView view = UserPresenter.this.getView();
                if (view != null) {
                    view.showMessage4(t);
                }
            }

        });
        addSubscription(disposable);

    }

    /**
     * Finds areaCode in cities and the full code in districts, taking the first match in each. The
     * result is the first match's parent name and name, then the second match's name, all
     * separated by spaces.
     */
    private String buildAddressName(@NotNull String areaCode, @NotNull String code, @NotNull List<AddressBean> cities, @NotNull List<AddressBean> districts) {
        AddressBean areaBean = null;
        for (AddressBean bean : cities) {
            if (Objects.equals(bean.getCode(), areaCode)) {
                areaBean = bean;
                break;
            }
        }
        // For a matching entry with parent name "A" and name "B", area becomes "A B". The district
        // name is appended after another space.
        String area = areaBean == null ? null : areaBean.getParentName() + " " + areaBean.getName();

        AddressBean shopBean = null;
        for (AddressBean bean : districts) {
            if (Objects.equals(bean.getCode(), code)) {
                shopBean = bean;
                break;
            }
        }
        String shops = shopBean != null ? shopBean.getName() : null;
        return area + " " + shops;
    }


    public void requestPermissions(@NotNull RxPermissions mRxPermissions) {
        // Both flags are reset before asking, so a refusal from an earlier request cannot carry
        // into this one.
        permissionGranted = true;
        showSettings = false;
        // Runtime permissions are requested only on API level 23 and above. On older levels the
        // camera is opened directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requestEach emits one Permission per requested name. The subscriber only lowers
            // permissionGranted and raises showSettings, and doOnComplete reads both after all
            // three results have arrived.
            Disposable disposable = mRxPermissions
                    .requestEach(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnComplete(() -> {
                        if (permissionGranted) {
                            AccountView view = getView();
                            if (view != null) {
                                view.showCamera();
                            }
                        } else {
                            AccountView view = getView();
                            if (view != null) {
                                // The view receives showSettings through onPermissionDenied when any
                                // permission was refused.
                                view.onPermissionDenied(showSettings);
                            }
                        }
                    })
                    .subscribe(permission -> {
                        if (!permission.granted) {
                            permissionGranted = false;
                        }
                        if (permission.shouldShowRequestPermissionRationale) {
                            showSettings = true;
                        }
                    });

            addSubscription(disposable);
        } else {
            AccountView view = getView();
            if (view != null) {
                view.showCamera();
            }
        }
    }

    public void uploadImage(@NotNull String file) {
        File imgFile = new File(file);
        // The whole file becomes the request body and is sent under the form field "file", with
        // the file's own name as the filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", imgFile.getName(), requestBody);
        // Unlike the other calls here, applyLoading receives a progress text and false for both
        // flags.
        ErrorObserver<String> disposable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.uploadImage(filePart))),
                "图片上传中...", Boolean.FALSE, false)
                .subscribeWith(new ErrorObserver<String>(getView()) {
                    @Override
                    public void onNext(@Nullable String t) {
                        AccountView view = UserPresenter.this.getView();
                        if (view != null) {
                            // The server's string result is returned together with the original
                            // local path, so the view can pair the upload result with the file it
                            // sent.
                            view.onImageUploaded(t, file);
                        }
                    }

                });
        this.addSubscription(disposable);
    }

    public void updateUserInfo(@NotNull Map<String, Object> map) {
        // The map is sent unchanged to updateUserInfo, and the response body itself is ignored.
        ErrorObserver<Object> disposable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.updateUserInfo(map))), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView()) {
                    @Override
                    public void onNext(@Nullable Object t) {
                        // Only the MvpView base type is needed because showToast is called on it.
                        // The view shows a fixed success message.
                        MvpView view = UserPresenter.this.getView();
                        if (view != null) {
                            view.showToast("修改成功");
                        }
                    }

                });
        addSubscription(disposable);
    }
}
