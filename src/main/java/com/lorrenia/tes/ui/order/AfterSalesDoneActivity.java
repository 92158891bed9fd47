/*
 * Shows a completion screen with a done button that launches MainActivity. Views are looked up
 * through a per-instance id-to-view cache.
 */
package com.lorrenia.tes.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lorrenia.tes.R;
import com.lorrenia.tes.ui.main.MainActivity;

import base.BaseActivity;

import app.constant.IntentKeys;

import app.rx.UiExtensions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 完成售后申请
 */
public final class AfterSalesDoneActivity extends BaseActivity {
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_done;
    }

    @Override
    protected void initUi() {
        findViewCache(R.id.mBtnDone).setOnClickListener(v -> {
            final Bundle bundle = new Bundle();
            // Index 0 is sent to MainActivity under the IntentKeys index key, and MainActivity
            // decides what that index selects.
            bundle.putInt(IntentKeys.INSTANCE.getIndex(), 0);
            UiExtensions.launchActivity(AfterSalesDoneActivity.this, MainActivity.class, bundle);
        });
    }

    @Nullable
    public View findViewCache(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found == null) {
                return null;
            }
            map.put(Integer.valueOf(id), found);
            return found;
        }
        return view;
    }
}
