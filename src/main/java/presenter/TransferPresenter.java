/*
 * Loads pages of the salesman's customers and moves one order to a chosen customer. The customer
 * list leaves out the name key when keyword is null and reports the page through showTransferList.
 * transferOrder sends the orderId and the customer's mobileUserId, adds applyLoading to the chain,
 * and passes no data to the view on success, only the signal that the transfer finished.
 */
package presenter;

import com.lorrenia.tes.model.bean.TransferBean;
import com.lorrenia.tes.model.http.response.Data;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import app.view.contract.TransferView;

import base.BasePresenter;

import db.DatabaseHelper;

import prefs.PrefHelper;

import remote.api.ApiRepository;

/**
 * Handing an order over to one of the salesman's customers: the customers by name, and the
 * transfer itself, after which the view gets showTransferEmpty.
 */
public final class TransferPresenter extends BasePresenter<TransferView> {

    /**
     * Both the customer list and the transfer go through this repository.
     */
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public TransferPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * A null keyword lists every customer.
     */
    public void loadTransferList(@Nullable String keyword, int pageNo, int pageSize) {
        // For example, keyword "Li" with pageNo 1 and pageSize 20 sends {name: "Li", pageNo: 1,
        // pageSize: 20}; with a null keyword the name key is absent.
        Map<String, Object> map = new HashMap<>();
        if (keyword != null) {
            map.put("name", keyword);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The customers come back as a paged Data through handleResultList.
        addSubscription(RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(httpHelper.queryAllCustomers(map)))
                .subscribeWith(new ErrorObserver<Data<TransferBean>>(getView()) {
                    @Override
                    public void onNext(@Nullable Data<TransferBean> page) {
                        TransferView view = getView();
                        if (view != null) {
                            view.showTransferList(page);
                        }
                    }
                }));
    }

    public void transferOrder(@NotNull String orderId, @Nullable String mobileUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // mobileUserId is put in even when null, so the key is always present in the request.
        map.put("mobileUserId", mobileUserId);
        addSubscription(applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.transferOrder(map))), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView()) {
                    @Override
                    public void onNext(@Nullable Object o) {
                        TransferView view = getView();
                        if (view != null) {
                            // The response body is ignored; the view only learns that the transfer
                            // succeeded.
                            view.showTransferEmpty();
                        }
                    }
                }));
    }
}
