package login;

import org.jetbrains.annotations.NotNull;

import base.MvpView;

/**
 * Code login and phone binding (LoginPresenter): each countdown tick, its end, and a finished
 * login.
 */
public interface LoginView extends MvpView {
    void onCountdownTick(@NotNull String text);

    void onCountdownFinished();

    void onLoginSuccess();
}
