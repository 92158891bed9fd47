/*
 * Confirmation-dialog callback that, once invoked, asks the fragment's presenter to load
 * salesperson info. It holds only the fragment and reaches the presenter through the static
 * presenterOf accessor.
 */
package com.lorrenia.tes.ui.order;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import order.OrderListPresenter;

/**
 * 功能：确认联系业务员后的动作。
 */
final class ContactStaffAction extends Lambda implements Function0 {
    final OrderListFragment fragment;

    ContactStaffAction(OrderListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    /**
     * 功能：请求业务员信息。
     * 参数：无。
     * 返回值：无返回值。
     */
    public final void execute() {
        OrderListPresenter presenter = OrderListFragment.presenterOf(fragment);
        presenter.loadSalerInfo();
    }
}
