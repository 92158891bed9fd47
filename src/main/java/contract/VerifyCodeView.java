package contract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.MvpView;

/**
 * The launch screen (VerifyCodePresenter): the start page image, the countdown, whether the
 * flag kept as isCodeSent is set, and where to go when the countdown ends.
 */
public interface VerifyCodeView extends MvpView {
    void showStartPage(@Nullable String url);

    void showCountdown(@NotNull String seconds);

    void showCodeSent();

    void showCodeNotSent();

    void onLoggedIn();

    void onNotLoggedIn();
}
