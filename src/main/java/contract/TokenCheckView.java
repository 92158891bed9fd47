package contract;

import base.MvpView;

/**
 * The main screen (TokenCheckPresenter): told once the session has been cleared after the server
 * answered that the token is invalid.
 */
public interface TokenCheckView extends MvpView {
    void onTokenInvalid();
}
