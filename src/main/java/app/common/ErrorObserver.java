/*
 * Turns stream errors into user feedback on an MvpView. A preset message wins over everything
 * else. Without one, an ApiException whose code equals the app id posts TOKEN_INVALID, an
 * HttpException shows a fixed network-error toast, and other errors show their own message. When
 * showLoading is set, the dialog is hidden after the message.
 */
package app.common;

import android.text.TextUtils;

import com.lorrenia.tes.model.bean.EventEnum;

import java.util.Objects;

import base.MvpView;

import app.constant.Constants;

import exception.ApiException;

import io.reactivex.subscribers.DisposableSubscriber;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.HttpException;

import app.common2.AppActions;

/**
 * 错误处理的观察者,所有的错误信息会在这里进行解析提交回View显示
 */
public abstract class ErrorObserver<T> extends DisposableSubscriber<T> {

    /**
     * With a null view, no toast or dialog change happens, but the token event is still posted.
     */
    private MvpView view;
    private String message;
    private boolean showLoading = false;

    public ErrorObserver(@Nullable MvpView view, @Nullable String message, boolean showLoading) {
        this.view = view;
        this.message = message;
        this.showLoading = showLoading;
    }

    public ErrorObserver(@Nullable MvpView view) {
        this(view, null, false);
    }

    /**
     * The form callers use with defaults: bit 2 of mask leaves message null, bit 4 showLoading
     * false.
     */
    public ErrorObserver(@Nullable MvpView view, @Nullable String message, boolean showLoading, int mask, @Nullable Object marker) {
        // For example, mask 6 gives (view, null, false) whatever was passed, and mask 0 keeps both
        // values.
        this(view, (mask & 2) != 0 ? null : message, (mask & 4) == 0 && showLoading);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(@NotNull Throwable e) {
        // A non-empty preset message overrides every error-derived text.
        if (TextUtils.isEmpty(message)) {
            if (e instanceof ApiException) {
                // Objects.equals also matches when both codes are null.
                if (Objects.equals(((ApiException) e).getCode(), Constants.INSTANCE.getAppId())) {
                    AppActions.instance.postEvent(EventEnum.TOKEN_INVALID);
                } else {
                    if (this.view != null) {
                        this.view.showToast(e.getMessage());
                    }
                }
            } else if (e instanceof HttpException) {
                if (this.view != null) {
                    this.view.showToast("网络异常");
                }
            } else {
                if (this.view != null) {
                    this.view.showToast(e.getMessage());
                }
            }
        } else {
            if (this.view != null) {
                this.view.showToast(message == null ? "" : message);
            }
        }

        // onComplete does nothing, so this hides the dialog only on error.
        if (showLoading) {
            if (this.view != null) {
                this.view.hideDialog();
            }
        }

    }
}
