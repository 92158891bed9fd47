/*
 * Base activity that sets the content layout and status bar, stores itself as its context, and
 * runs the injection hook before the UI hook. It also registers the activity with App for its
 * lifetime. Subclasses supply getLayoutId and initUi and may override initInject; onCreate fixes
 * the order in which they run.
 */
package base;

import android.app.Activity;
import android.os.Bundle;

import com.lorrenia.tes.app.App;

import core.CoreActivity;

import app.common2.AppLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import statusbar.StatusBarUtils;

public abstract class BaseActivity extends CoreActivity {

    /**
     * 当前上下文
     */
    protected Activity mContext;

    /**
     * 设置布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图和监听器
     */
    protected abstract void initUi();

    @NotNull
    protected final Activity getHostActivity() {
        // Set in onCreate; calls made before then get null.
        return mContext;
    }

    protected final void setContext(@NotNull Activity context) {
        this.mContext = context;
    }

    /**
     * 初始化状态栏
     */
    protected final void initStatusBar() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarDark(this, true);
    }

    /**
     * 注入依赖
     */
    protected void initInject() {
    }

    /**
     * 展示消息
     *
     * @param msg 消息内容
     */
    public void showMessage(@NotNull String msg) {
        // Messages are written to AppLog under tag "T" rather than shown on screen.
        AppLog.instance.logError(msg, "T");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initUi looks up views.
        setContentView(getLayoutId());
        initStatusBar();
        // Set before initInject and initUi so that subclass code running there can use
        // getHostActivity().
        setContext(this);
        initInject();
        // Added before initUi and removed in onDestroy, so App holds the activity only while it is
        // alive.
        App.companion.getInstance().addActivity(this);
        initUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.companion.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
