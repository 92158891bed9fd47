/*
 * Confirmation-dialog callback that closes one order through the fragment's presenter. The order
 * and the fragment are captured when the object is built, so no request is sent until the dialog's
 * OK button calls invoke.
 */
package com.lorrenia.tes.ui.order;

import com.lorrenia.tes.model.bean.Order;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import order.OrderListPresenter;

/**
 * 功能：确认关闭订单后的动作。
 */
final class CloseOrderAction extends Lambda implements Function0 {
    final Order order;
    final OrderListFragment fragment;

    CloseOrderAction(Order order, OrderListFragment fragment) {
        super(0);
        this.order = order;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    /**
     * 功能：按订单类型调用对应的关闭请求。
     * 参数：无。
     * 返回值：无返回值。
     */
    public final void execute() {
        // Type 2 orders are sent to cancelPayment and every other type to closeOrder. Both calls
        // pass only the order id.
        if (order.getOrderType() == 2) {
            OrderListPresenter presenter = OrderListFragment.presenterOf(fragment);
            presenter.cancelPayment(order.getId());
        } else {
            OrderListPresenter presenter = OrderListFragment.presenterOf(fragment);
            presenter.closeOrder(order.getId());
        }
    }
}
