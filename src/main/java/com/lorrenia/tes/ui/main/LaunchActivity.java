package com.lorrenia.tes.ui.main;

import android.view.View;
import android.widget.TextView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.ui.login.LoginActivity;
import com.lorrenia.tes.ui.login.PrivacyDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.UiExtensions;
import base.BaseMvpActivity;
import contract.VerifyCodeView;
import kotlin.Unit;
import presenter.VerifyCodePresenter;

/**
 * 启动页: asks for consent to the privacy policy once (the flag PrefHelper keeps as isCodeSent),
 * then shows the server's start page image during a short countdown and goes on to the main tabs
 * for a logged-in user, or to login otherwise.
 */
public final class LaunchActivity extends BaseMvpActivity<VerifyCodeView, VerifyCodePresenter> implements VerifyCodeView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView() {
        buildComponent().injectLaunchActivity(this);
    }

    @Override
    protected void initUi() {
        getPresenter().onCodeRequest();
    }

    /**
     * No consent yet: the privacy dialog. Agreeing keeps the flag and goes on as with consent;
     * rejecting closes the app.
     */
    @Override
    public void showCodeNotSent() {
        new PrivacyDialog.PrivacyDialogBuilder()
                .setUrl("https://doc.example/privacy/")
                .setDoneCallback(() -> {
                    getPresenter().saveCodeSent(true);
                    getPresenter().onCodeRequest();
                    return Unit.INSTANCE;
                })
                .setRejectCallback(() -> {
                    finish();
                    return Unit.INSTANCE;
                })
                .show(getSupportFragmentManager());
    }

    /** Consent given: the countdown runs, and the start page image is fetched. */
    @Override
    public void showCodeSent() {
        getPresenter().startPage();
    }

    @Override
    public void showStartPage(@Nullable String url) {
        UiExtensions.loadImage(findViewById(R.id.mIvBg), this, url);
    }

    @Override
    public void showCountdown(@NotNull String seconds) {
        TextView countdown = findViewById(R.id.mTvCountdown);
        countdown.setVisibility(View.VISIBLE);
        countdown.setText(seconds + "s");
    }

    @Override
    public void onLoggedIn() {
        UiExtensions.launchActivity(this, MainActivity.class, null);
        finish();
    }

    @Override
    public void onNotLoggedIn() {
        UiExtensions.launchActivity(this, LoginActivity.class, null);
        finish();
    }
}
