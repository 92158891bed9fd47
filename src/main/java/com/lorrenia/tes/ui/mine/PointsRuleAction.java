/*
 * Handles a tap on the points tip by showing a "积分规则" toast; AssetsLogsActivity registers this
 * single INSTANCE as a debounced click.
 */
package com.lorrenia.tes.ui.mine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.widget.ToastHelper;

// 积分规则点击事件类
final class PointsRuleAction extends Lambda implements Function0 {

    public static final PointsRuleAction INSTANCE = new PointsRuleAction();

    PointsRuleAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        showPointsRule();
        return Unit.INSTANCE;
    }

    public final void showPointsRule() {
        ToastHelper.companion.show("积分规则");
    }
}
