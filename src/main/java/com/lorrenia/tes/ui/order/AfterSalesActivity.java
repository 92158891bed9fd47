/*
 * Shows a single OrderListFragment in the frame layout and gives it centre type 6. OrderActivity's
 * tabs use only codes 0 to 5, so this screen asks the shared list fragment for a value outside
 * that tab set.
 */
package com.lorrenia.tes.ui.order;

import android.os.Bundle;

import base.BaseActivity;

import com.lorrenia.tes.R;

import app.constant.IntentKeys;

import java.util.LinkedHashMap;

/**
 * 售后订单
 */
public final class AfterSalesActivity extends BaseActivity {
    public AfterSalesActivity() {
        new LinkedHashMap<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_linear_fragment;
    }

    @Override
    protected void initUi() {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.INSTANCE.getCenterType(), 6);
        fragment.setArguments(bundle);
        loadRootFragment(R.id.mFrameLayout, fragment);
    }
}
