/*
 * Handles a confirmed month choice for AssetsLogsActivity: it shows the month number, sets the
 * start and end time to that month's bounds, resets to page 1 and reloads the list.
 */
package com.lorrenia.tes.ui.mine;

import android.widget.TextView;

import com.lorrenia.tes.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;

import app.common2.AppLog;

// 日期选择器确认事件类
final class DateSelectListener extends Lambda implements Function1 {

    final AssetsLogsActivity activity;

    DateSelectListener(AssetsLogsActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onDateSelected(long selectedTime) {
        AppLog.instance.logDebug("Time", Intrinsics.stringPlus("时间：", selectedTime));
        DateTime time = new DateTime(selectedTime);

        // 设置月份文本
        TextView textView = (TextView) activity.findViewCached(R.id.mTvDate);
    
        textView.setText(time.getMonthOfYear() + "月");
        
        // The bounds use the default time zone, e.g. a pick of 15 March 10:30 gives 1 March
        // 00:00:00.000 to 31 March 23:59:59.999.
        activity.setStartTime(time.dayOfMonth().withMinimumValue().millisOfDay().withMinimumValue().getMillis());
        activity.setEndTime(time.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis());
           activity.setPage(1);
        activity.loadData();
    }

    @Override
    public Object invoke(Object objTime) {
       // The picker passes the chosen time as a Number, read here as epoch milliseconds.
       this.onDateSelected(((Number) objTime).longValue());
        return Unit.INSTANCE;
    }
}
