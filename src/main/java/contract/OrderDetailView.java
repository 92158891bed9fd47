package contract;

import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.http.response.Data;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * The order list, order tabs and order detail (OrderListPresenter). onOrderStatusChanged follows
 * every successful action on an order (cancel payment, confirm receipt, close, confirm).
 */
public interface OrderDetailView extends MvpView {
    void showOrderList(@Nullable Data<Order> page);

    void showOrderInfo(@Nullable Order order);

    void showCallDialog(@Nullable SalerInfo salerInfo);

    void onOrderStatusChanged();
}
