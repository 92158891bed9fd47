/*
 * Presenter for an address screen that adds, updates, deletes and lists the user's saved addresses
 * and looks up regions by parent id and code. Each public method starts one ApiRepository call and
 * wraps it with RxResponseKt's delayAndDeliverWithDefault and then handleResult. It then
 * subscribes an ErrorObserver built with the current view and hands the subscription to
 * addSubscription. Writes also go through applyLoading, while the two list queries do not. A
 * successful result reaches the view only if a view is still attached when the response arrives.
 */
package app.presenter;

import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.UserAddress;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import base.BasePresenter;

import ui.view.contract.AddressView;

import remote.api.ApiRepository;

import prefs.PrefHelper;

import db.DatabaseHelper;

public final class AddressPresenter extends BasePresenter<AddressView> {

    @NotNull
    private final ApiRepository httpApi;

    @Inject
    public AddressPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        super();
        httpApi = httpHelper;
    }

    public void addAddress(@NotNull HashMap<String, Object> map) {
        // The map goes unchanged to httpApi.addAddress. applyLoading gets null for its text and
        // true for both flags, the same arguments updateAddress and deleteAddress use.
        ErrorObserver<Object> disposable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.addAddress(map))), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView()) {
                    @Override
                    public void onNext(@Nullable Object t) {
                        // The view is fetched again here rather than reused from subscribe time,
                        // because it may be gone by the time the response arrives. With no view,
                        // the result is dropped.
                        AddressView view = AddressPresenter.this.getView();
                        if (view != null) {
                            // Adding and updating both end in onAddressSaved, so this callback
                            // alone does not tell the view which one happened.
                            view.onAddressSaved();
                        }
                    }
                });
        addSubscription(disposable);
    }

    public void updateAddress(@NotNull HashMap<String, Object> map) {
        // This is the same pipeline as addAddress with a different endpoint, so the map must carry
        // whatever the update endpoint needs to identify the address.
        ErrorObserver<Object> disposable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.updateAddress(map))), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView()) {
                    @Override
                    public void onNext(@Nullable Object t) {
                        AddressView view = AddressPresenter.this.getView();
                        if (view != null) {
                            view.onAddressSaved();
                        }
                    }
                });
        addSubscription(disposable);
    }

    public void deleteAddress(long ids) {
        // The single id is wrapped in a one-element array, so 42 becomes {42}, because the
        // repository's deleteAddress takes an array.
        ErrorObserver<Object> disposable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.deleteAddress(new long[]{ids}))), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView()) {
                    @Override
                    public void onNext(@Nullable Object t) {
                        AddressView view = AddressPresenter.this.getView();
                        if (view != null) {
                            view.onAddressDeleted();
                        }
                    }

                });
        addSubscription(disposable);
    }

    public void getMyAddress() {
        // No loading wrapper is applied, so this fetch runs without the loading handling the
        // writes get. The list is passed on as delivered, including null.
        ErrorObserver<List<UserAddress>> disposable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.getUserAddresses()))
                .subscribeWith(new ErrorObserver<List<UserAddress>>(getView()) {
                    @Override
                    public void onNext(@Nullable List<UserAddress> t) {
                        AddressView view = AddressPresenter.this.getView();
                        if (view != null) {
                            view.showUserAddresses(t);
                        }
                    }

                });
        addSubscription(disposable);
    }

    public void searchAddress(int parentId, @NotNull String code) {
        // The third region argument is an empty string. parentId and code are echoed back through
        // onAddressList so the view can match each reply to the query that produced it.
        ErrorObserver<List<AddressBean>> disposable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpApi.getRegions(parentId, code, "")))
                .subscribeWith(new ErrorObserver<List<AddressBean>>(getView()) {
                    @Override
                    public void onNext(@Nullable List<AddressBean> t) {
                        AddressView view = AddressPresenter.this.getView();
                        if (view != null) {
                            view.onAddressList(parentId, code, t);
                        }
                    }
                });
        addSubscription(disposable);
    }
}
