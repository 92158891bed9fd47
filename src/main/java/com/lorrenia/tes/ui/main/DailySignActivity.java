package com.lorrenia.tes.ui.main;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.UserBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import org.jetbrains.annotations.Nullable;

import app.common2.BitmapSaver;
import app.rx.UiExtensions;
import base.BaseMvpActivity;
import contract.ProfileView;
import presenter.ProfilePresenter;

/**
 * 每日签到: the user's sign card image from the server, the day's sign logged with the user's
 * salesman, and the card saved to the gallery once storage may be written.
 */
public final class DailySignActivity extends BaseMvpActivity<ProfileView, ProfilePresenter> implements ProfileView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_sign;
    }

    @Override
    protected void initView() {
        buildComponent().injectDailySignActivity(this);
    }

    @Override
    protected void initUi() {
        findViewById(R.id.mBtnConfirm).setOnClickListener(
                v -> getPresenter().requestStoragePermission(new RxPermissions(this)));
        getPresenter().signCardImg();
        getPresenter().appUserInfo();
    }

    @Override
    public void showSignCardImg(@Nullable String url) {
        UiExtensions.loadImage(findViewById(R.id.mIvPicCard), this, url);
    }

    /** The sign is logged with the user's salesman; a user without one logs nothing. */
    @Override
    public void showUserInfo(@Nullable UserBean user) {
        if (user != null && !TextUtils.isEmpty(user.getSalerId())) {
            getPresenter().signLog(user.getSalerId());
        }
    }

    @Override
    public void onStoragePermissionGranted() {
        Bitmap card = BitmapSaver.instance.captureView(findViewById(R.id.mIvPicCard));
        try {
            File file = BitmapSaver.instance.saveBitmap(this, card);
            BitmapSaver.instance.insertToGallery(this, file);
        } catch (Exception e) {
            showToast("保存失败");
            return;
        }
        showToast("保存成功");
    }
}
