/*
 * Callbacks an MVP view receives for order operations, settlement loading, payment, deletion,
 * retry and refresh; action strings and the settle object may be null.
 */
package order.callback;

import com.lorrenia.tes.model.bean.OrderSettle;

import base.MvpView;

import org.jetbrains.annotations.Nullable;

public interface OrderActionCallback extends MvpView {
    void onOperateFailed(long id,@Nullable String action);

    void onSettleLoaded(@Nullable OrderSettle settle);

    void onRetry();

    void onPayFailed(@Nullable String action);

    void onPayResult(@Nullable String action);

    void onOrderDeleted(long id);

    void onRefresh();
}
