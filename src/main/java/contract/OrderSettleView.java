package contract;

import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.OrderSettle;
import com.lorrenia.tes.model.bean.UserAddress;
import com.lorrenia.tes.model.bean.VerifyAmountBean;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * Order confirmation (OrderSettlePresenter). onAddressLoaded gets null both for no default
 * address and for a failed request; onTransferOrderCreated gets 0 when no order id came back.
 */
public interface OrderSettleView extends MvpView {
    void onOrderInfoLoaded(@Nullable Order order);

    void onClothPriceCalculated(double payAmount);

    void onAddressLoaded(@Nullable UserAddress address);

    void onTransferOrderCreated(long orderId);

    void onVerifyAmount(@Nullable VerifyAmountBean bean);

    void onOrderSettled(@Nullable OrderSettle settle);
}
