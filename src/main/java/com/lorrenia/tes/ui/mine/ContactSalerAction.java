/*
 * Confirm-button callback for the salesperson tip dialog: invoked with no arguments, it asks the
 * fragment's presenter to load the salesperson's info and returns Unit.
 */
package com.lorrenia.tes.ui.mine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContactSalerAction extends Lambda implements Function0 {
    final MeFragment fragment;

    ContactSalerAction(MeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        this.contactSaler();
        return Unit.INSTANCE;
    }

    public final void contactSaler() {
        MeFragment.presenterOf(fragment).loadSalesInfo();
    }
}
