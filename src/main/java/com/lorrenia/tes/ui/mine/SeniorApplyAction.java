/*
 * Click handler for the senior-tier card that shows the submitted toast, opens
 * SeniorVipApplyActivity, or asks the presenter for company info, depending on the captured grade
 * and the check statuses.
 */
package com.lorrenia.tes.ui.mine;

import app.rx.UiExtensions;
import app.widget.ToastHelper;

import com.lorrenia.tes.model.bean.ApplyInCheck;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SeniorApplyAction extends Lambda<Unit> implements Function0<Unit> {
        final Integer grade;
        final ApplyInCheck check;
        final VipApplyStatusActivity activity;

        SeniorApplyAction(Integer grade, ApplyInCheck check, VipApplyStatusActivity activity) {
            super(0);
            this.grade = grade;
            this.check = check;
            this.activity = activity;
        }

        
        @Override
        public Unit invoke() {
            openSeniorApplyOrToast();
            return Unit.INSTANCE;
        }

        public final void openSeniorApplyOrToast() {
            // Same toast test as the ordinary action: no grade of 1 or higher, together with a
            // zero simple or high status.
            if ((grade == null || grade < 1) && check.getSimpleStatus() == 0 || (grade == null || grade < 1) && check.getHighStatus() == 0) {
                ToastHelper.companion.show("已提交申请");
            } else {
                // Graded users do not open the form directly; loadCompanyInfo runs first, and
                // showCompanyInfo launches SeniorVipApplyActivity with the result.
                if (grade != null && grade > 0) {
                    VipApplyStatusActivity.presenterOf(activity).loadCompanyInfo();
                } else {
                    UiExtensions.launchActivity$default(activity, SeniorVipApplyActivity.class, null, 2, null);
                }
            }
        }
}
