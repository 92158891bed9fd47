package base;

import org.jetbrains.annotations.Nullable;

/**
 * Callbacks presenters and ErrorObserver use to drive any screen: the loading dialog and short
 * messages. BaseMvpActivity and the fragment base classes implement exactly these.
 */
public interface MvpView {

    // 显示/隐藏加载对话框
    void showDialog(@Nullable String msg, @Nullable Boolean cancelable, @Nullable Boolean canceledOnTouchOutside);

    void hideDialog();

    // 显示Toast消息
    void showToast(@Nullable String msg);
}
