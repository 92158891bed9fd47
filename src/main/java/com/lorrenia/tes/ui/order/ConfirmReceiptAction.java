/*
 * Confirmation-dialog callback that confirms receipt of one captured order through the fragment's
 * presenter. It returns Unit from invoke, as Function0 requires.
 */
package com.lorrenia.tes.ui.order;

import com.lorrenia.tes.model.bean.Order;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import order.OrderListPresenter;

/**
 * 功能：确认收货后的动作。
 */
final class ConfirmReceiptAction extends Lambda implements Function0 {
    final Order order;
    final OrderListFragment fragment;

    ConfirmReceiptAction(Order order, OrderListFragment fragment) {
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
     * 功能：按订单类型调用对应的收货请求。
     * 参数：无。
     * 返回值：无返回值。
     */
    public final void execute() {
        // Type 2 orders go to confirmReceipt and any other type to confirmOrder. Each call is
        // given just the order id.
        if (order.getOrderType() == 2) {
            OrderListPresenter presenter = OrderListFragment.presenterOf(fragment);
            presenter.confirmReceipt(order.getId());
        } else {
            OrderListPresenter presenter = OrderListFragment.presenterOf(fragment);
            presenter.confirmOrder(order.getId());
        }
    }
}
