/*
 * Second step of phone sign-in or WeChat binding. initUi reads the phone number and binding flag
 * that LoginActivity.goToGetCode puts in the intent, shows the masked number and immediately asks
 * the presenter for a code. onCountdownTick and onCountdownFinished drive the countdown label,
 * which also resends the code when tapped. When CodeEditText reports a complete code, it goes to
 * bindWx or userLogin depending on isBinding, and onLoginSuccess opens MainActivity.
 */
package com.lorrenia.tes.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.login.LoginPresenter;

import com.lorrenia.tes.R;
import com.lorrenia.tes.app.App;
import com.lorrenia.tes.ui.main.MainActivity;
import com.lorrenia.tes.ui.view.CodeEditText;

import app.constant.IntentKeys;

import app.rx.PriceFormatter;
import app.rx.UiExtensions;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import login.LoginView;

import base.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetCodeActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Null when the intent has no phone extra; each presenter call substitutes an empty string.
     */
    @Nullable
    private String phone;
    /**
     * When true, the entered code goes to bindWx instead of userLogin. Its inverse is every
     * sendVerifyCode call's isLogin: login codes while logging in, bind codes while binding.
     */
    private boolean isBinding;

    private final void setupCodeInput() {
        // onCountdownTick disables the label while the countdown runs, and Android delivers no
        // clicks to disabled views, so a resend is only possible after onCountdownFinished.
        getCachedView(R.id.mTvCountdown).setOnClickListener(view -> onCountdownClicked(this, view));
        // Receives the entered code once all digits are filled in
        final class CodeFinishListener extends Lambda implements Function2 {
            CodeFinishListener() {
                super(2);
            }

            /**
             * length is not used; String.valueOf turns a null sequence into the text "null".
             */
            public final void onCodeFinished(@Nullable CharSequence sequence, int length) {
                String code = String.valueOf(sequence);
                if (GetCodeActivity.this.isBinding) {
                    LoginPresenter presenter = getPresenter();
                    String phone = GetCodeActivity.this.phone;
                    presenter.bindWx(phone != null ? phone : "", code);
                } else {
                    LoginPresenter presenter = getPresenter();
                    String phone = GetCodeActivity.this.phone;
                    presenter.userLogin(phone != null ? phone : "", code);
                }
            }

            @Override
            public Object invoke(Object sequence, Object length) {
                // Adapts the Kotlin Function2 call: it unboxes the length and returns Unit.
                onCodeFinished((CharSequence) sequence, ((Number) length).intValue());
                return Unit.INSTANCE;
            }
        }
        ((CodeEditText) getCachedView(R.id.mEtCode)).setOnTextFinishListener(new CodeFinishListener());
    }

    private static final void onCountdownClicked(GetCodeActivity getCodeActivity, View view) {
        LoginPresenter presenter = getCodeActivity.getPresenter();
        String phone = getCodeActivity.phone;
        presenter.sendVerifyCode(phone == null ? "" : phone, !getCodeActivity.isBinding);
    }

    @Override
    public void onCountdownFinished() {
        TextView textView = (TextView) getCachedView(R.id.mTvCountdown);
        textView.setEnabled(true);
        // Re-enables the label so the click listener from setupCodeInput can resend a code.
        textView.setText("重新获取验证码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_code;
    }

    @Override
    protected void initUi() {
        this.phone = getIntent().getStringExtra(IntentKeys.INSTANCE.getData());
        // A missing flag defaults to false, which means the login path.
        this.isBinding = getIntent().getBooleanExtra(IntentKeys.INSTANCE.getFlag(), false);
        setupCodeInput();
        TextView textView = (TextView) getCachedView(R.id.mTvHint);
        StringBuilder sb = new StringBuilder();
        sb.append("我们向您 ");
        // With no phone, append receives a null String and writes "null" into the hint.
        sb.append(this.phone == null ? null : PriceFormatter.maskPhone(this.phone));
        sb.append(" 手机号发送了验证码");
        textView.setText(sb.toString());
        LoginPresenter presenter = getPresenter();
        String phone = this.phone;
        if (phone == null) {
            phone = "";
        }
        // The first code is requested as soon as the screen opens, without a tap.
        presenter.sendVerifyCode(phone, !this.isBinding);
    }

    @Override
    protected void initView() {
        buildComponent().injectGetCodeActivity(this);
    }

    @Nullable
    public View getCachedView(int id) {
        View result;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            result = null;
            if (found != null) {
                map.put(Integer.valueOf(id), found);
                result = found;
            }
        } else {
            result = view;
        }
        return result;
    }

    @Override
    public void onLoginSuccess() {
        UiExtensions.launchActivity(this, MainActivity.class, new Bundle());
        // Unlike LoginActivity, this screen passes an empty Bundle and then calls
        // finishOtherActivities on the App instance instead of finish.
        App.companion.getInstance().finishOtherActivities();
    }

    /**
     * secondsLeft is shown inside the parentheses, e.g. "5" gives "...(5)". The label stays disabled until
     * onCountdownFinished.
     */
    @Override
    public void onCountdownTick(@NotNull String secondsLeft) {
        TextView textView = (TextView) getCachedView(R.id.mTvCountdown);
        textView.setEnabled(false);
        textView.setText("重新获取验证码(" + secondsLeft + ')');
    }
}
