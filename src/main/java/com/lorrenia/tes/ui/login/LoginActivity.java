/*
 * Entry screen for phone sign-in, WeChat sign-in and phone binding. initUi binds four click
 * listeners. The two agreement links open WebActivity, the WeChat area starts WxApiManager's login
 * only when the agreement box is checked, and the login button validates the number and then
 * either asks for agreement or moves on. goToGetCode stores the phone in UserManager and opens
 * GetCodeActivity with the phone and isBinding. showBindMode sets isBinding to true and switches
 * to the bind-mode labels. Every touch also hides the keyboard.
 */
package com.lorrenia.tes.ui.login;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.login.WxLoginPresenter;

import com.lorrenia.tes.R;
import com.lorrenia.tes.ui.main.MainActivity;
import com.lorrenia.tes.ui.main.WebActivity;

import app.constant.IntentKeys;

import app.rx.PriceFormatter;
import app.rx.UiExtensions;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import login.WxLoginView;

import app.common.UserManager;
import app.common.WxApiManager;

import base.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common2.KeyboardUtils;

public final class LoginActivity extends BaseMvpActivity<WxLoginView, WxLoginPresenter> implements WxLoginView {
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * False until showBindMode runs; its value when GetCodeActivity is launched decides whether
     * that screen binds or logs in.
     */
    private boolean isBinding;

    /**
     * Forwards to goToGetCode; AgreementChoiceListener calls it after the agreement is accepted.
     */
    public static final void startGetCode(LoginActivity loginActivity, String phone) {
        loginActivity.goToGetCode(phone);
    }

    private final void bindClickListeners() {
        getCachedView(R.id.mTvProtocol1).setOnClickListener(view -> onProtocolOneClicked(this, view));
        getCachedView(R.id.mTvProtocol2).setOnClickListener(view -> onProtocolTwoClicked(this, view));
        getCachedView(R.id.mLayoutWc).setOnClickListener(view -> onWechatClicked(this, view));
        getCachedView(R.id.mBtnLogin).setOnClickListener(view -> onLoginClicked(this, view));
    }

    private static final void onProtocolOneClicked(LoginActivity loginActivity, View view) {
        WebActivity.Companion.start(loginActivity, "服务协议", "https://doc.example/APPaggrement/");
    }

    private static final void onProtocolTwoClicked(LoginActivity loginActivity, View view) {
        WebActivity.Companion.start(loginActivity, "隐私协议", "https://doc.example/privacy/");
    }

    private static final void onWechatClicked(LoginActivity loginActivity, View view) {
        // The checkbox gates WeChat login. Unchecked, it only shows a toast, with no agreement
        // dialog like the one the login button offers.
        if (!((CheckBox) loginActivity.getCachedView(R.id.mCheckBox)).isChecked()) {
            UiExtensions.showToast(loginActivity, "请阅读并同意相关协议");
        } else {
            WxApiManager.instance.sendLogin();
        }
    }

    private static final void onLoginClicked(LoginActivity loginActivity, View view) {
        String phone = ((EditText) loginActivity.getCachedView(R.id.mEtPhone)).getText().toString();
        // The number is checked first, so an invalid phone gets the toast even when the box is
        // unchecked. A valid phone with the box unchecked opens the dialog instead of being
        // rejected.
        if (!PriceFormatter.isPhoneValid(phone)) {
            UiExtensions.showToast(loginActivity, "请输入正确的手机号码");
        } else if (!((CheckBox) loginActivity.getCachedView(R.id.mCheckBox)).isChecked()) {
            loginActivity.showAgreementDialog(phone);
        } else {
            loginActivity.goToGetCode(phone);
        }
    }

    private final void showAgreementDialog(String phone) {
        // 1 opens the service agreement, 2 the privacy policy, anything else accepts and continues
        final class AgreementChoiceListener extends Lambda implements Function1 {
            AgreementChoiceListener() {
                super(1);
            }

            public final void onChoice(int choice) {
                switch (choice) {
                    case 1:
                        WebActivity.Companion.start(LoginActivity.this, "服务协议", "https://doc.example/APPaggrement/");
                        return;
                    case 2:
                        WebActivity.Companion.start(LoginActivity.this, "隐私协议", "https://doc.example/privacy/");
                        return;
                    default:
                        ((CheckBox) LoginActivity.this.getCachedView(R.id.mCheckBox)).setChecked(true);
                        // The box is checked before continuing, so later WeChat or login taps pass
                        // the checkbox gate.
                        startGetCode(LoginActivity.this, phone);
                        return;
                }
            }

            @Override
            public Object invoke(Object choice) {
                // Adapts the Kotlin Function1 call by unboxing the choice and returning Unit.
                onChoice(((Number) choice).intValue());
                return Unit.INSTANCE;
            }
        }
        // Cancel is wired to NoOpAction; only the confirm button reaches AgreementChoiceListener.
        WarnDialog.Builder builder = new WarnDialog.Builder().setTitle("提示").setCancel("取消", NoOpAction.INSTANCE)
                .setOk("同意并登录", new AgreementChoiceListener());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        builder.show(supportFragmentManager);
    }

    private final void goToGetCode(String phone) {
        // The phone is stored in UserManager before launch, as well as passed in the bundle.
        UserManager.instance.setPhone(phone);
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.INSTANCE.getData(), phone);
        bundle.putBoolean(IntentKeys.INSTANCE.getFlag(), isBinding);
        UiExtensions.launchActivity(this, GetCodeActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUi() {
        bindClickListeners();
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent motionEvent) {
        // Runs on every touch before normal dispatch, including touches on the input field;
        // mTvHint is only the view handed to hideKeyboard.
        KeyboardUtils.INSTANCE.hideKeyboard(this, getCachedView(R.id.mTvHint));
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void initView() {
        buildComponent().injectLoginActivity(this);
    }

    @Override
    public void onLoginSuccess() {
        // Passes no extras, and finish removes this screen so back does not return to login.
        UiExtensions.launchActivity(this, MainActivity.class, null);
        finish();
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
    public void showBindMode() {
        // Set before the labels change, so the next goToGetCode already sends the bind flag.
        // Hiding the WeChat area and the login order leaves phone entry as the only path.
        this.isBinding = true;
        ((TextView) getCachedView(R.id.mTvHint)).setText("请绑定");
        ((TextView) getCachedView(R.id.mTvHintName)).setText("手机号");
        getCachedView(R.id.mTvLoginOrder).setVisibility(View.GONE);
        getCachedView(R.id.mLayoutWc).setVisibility(View.GONE);
    }
}
