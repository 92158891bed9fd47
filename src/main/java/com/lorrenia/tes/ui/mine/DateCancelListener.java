/*
 * Handles a cancelled month picker by doing nothing, so the current filter and list stay as they
 * are; the one shared INSTANCE is what AssetsLogsActivity passes to the dialog.
 */
package com.lorrenia.tes.ui.mine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 日期选择器取消事件类
final class DateCancelListener extends Lambda implements Function0 {

    public static final DateCancelListener INSTANCE = new DateCancelListener();

    DateCancelListener() {
        super(0);
    }

    @Override
    public Object invoke() {
        cancel();
        return Unit.INSTANCE;
    }

    public final void cancel() {
    }
}
