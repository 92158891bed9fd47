package base;

import org.jetbrains.annotations.Nullable;

/**
 * Callbacks presenters use to drive a screen; BaseMvpActivity implements the dialog and toast
 * ones.
 */
public interface MvpView {

    // 显示/隐藏加载对话框
    void showDialog(@Nullable String msg, @Nullable Boolean cancel, @Nullable Boolean cancelable);

    void hideDialog();


    // 显示Toast消息
    void showToast(@Nullable String msg);


    void onRetry2();

}
