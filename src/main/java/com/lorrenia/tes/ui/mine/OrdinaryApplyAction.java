/*
 * Click handler for the ordinary-tier card that either shows the submitted toast or opens
 * OrdinaryVipApplyActivity, depending on the user's grade and the check's simple and high statuses
 * captured at construction.
 */
package com.lorrenia.tes.ui.mine;

import app.rx.UiExtensions;
import app.widget.ToastHelper;

import com.lorrenia.tes.model.bean.ApplyInCheck;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OrdinaryApplyAction extends Lambda<Unit> implements Function0<Unit> {
        final Integer grade;
        final ApplyInCheck check;
        final VipApplyStatusActivity activity;

        OrdinaryApplyAction(Integer grade, ApplyInCheck check, VipApplyStatusActivity activity) {
            super(0);
            this.grade = grade;
            this.check = check;
            this.activity = activity;
        }

        
        @Override
        public Unit invoke() {
            openOrdinaryApplyOrToast();
            return kotlin.Unit.INSTANCE;
        }

        public final void openOrdinaryApplyOrToast() {
            // The toast fires only for users without grade 1 or higher when either status is 0;
            // for example, grade null with simple 0 and high 3 gives the toast, while grade 2
            // always opens the form.
            if ((grade == null || grade < 1) && check.getSimpleStatus() == 0 || (grade == null || grade < 1) &&check.getHighStatus() == 0) {
                ToastHelper.companion.show("已提交申请");
            } else {
                UiExtensions.launchActivity$default(activity, OrdinaryVipApplyActivity.class, null, 2, null);
            }
        }
}
