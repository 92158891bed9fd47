/*
 * Stateless click handler that only shows the submitted toast.
 */
package com.lorrenia.tes.ui.mine;

import app.widget.ToastHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SubmittedToastAction extends Lambda<Unit> implements Function0<Unit> {
        /**
         * Having no state, one shared instance serves every card that needs the toast.
         */
        public static final SubmittedToastAction INSTANCE = new SubmittedToastAction();

        SubmittedToastAction() {
            super(0);
        }

        
        @Override
        public Unit invoke() {
            showAppliedToast();
            return kotlin.Unit.INSTANCE;
        }

        public final void showAppliedToast() {
            ToastHelper.companion.show("已提交申请");
        }
}
