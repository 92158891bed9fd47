/*
 * Holds one shared instance with app-wide helpers. One opens a URL in an external viewer. The
 * other wraps an EventEnum, with or without a payload, in a new EventMessage and posts it on the
 * RxBus. prepare has an empty body, so no call order is required.
 */
package app.common2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.RxBus;
import data.EventMessage;
import app.widget.ToastHelper;

import com.lorrenia.tes.model.bean.EventEnum;

import org.jetbrains.annotations.NotNull;

/**
 * 应用程序级别的全局操作和事件。单例模式
 */
public final class AppActions {

    public final static AppActions instance = new AppActions();

    private AppActions() {

    }

    public final void prepare() {
    }

    public final void openUrlInBrowser(@NotNull Context context, @NotNull String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url)); // 设置要打开的 URL
        // NEW_TASK lets startActivity work from a non-Activity context such as the application
        // context, which would otherwise throw.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 检查设备上是否有可用的浏览器
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // resolveActivity is checked first so that a URL no installed app can handle shows a
            // toast instead of raising ActivityNotFoundException.
            context.startActivity(intent);
        } else {
            ToastHelper.companion.show("没有可用的浏览器");
        }
    }

    // 发送事件
    public final void postEvent(@NotNull EventEnum eventEnum) {
        final EventMessage message = new EventMessage();
        message.setEvent(eventEnum);
        RxBus.instance.getInstance().post(message);
    }

    public final void postEventWithData(@NotNull EventEnum eventEnum, @NotNull Object o) {
        final EventMessage message = new EventMessage();
        message.setEvent(eventEnum);
        // Only this variant attaches a payload; postEvent leaves the message's data unset.
        message.setData(o);
        RxBus.instance.getInstance().post(message);
    }
}
