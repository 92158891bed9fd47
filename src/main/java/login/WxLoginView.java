package login;

import base.MvpView;

/**
 * WeChat login (WxLoginPresenter): logged in, or the WeChat account still needs a phone bound.
 */
public interface WxLoginView extends MvpView {
    void onLoginSuccess();

    void showBindMode();
}
