/*
 * Shows the about screen: initUi writes "Version " plus the installed app's version name into the
 * version text view. It finds that view through findViewCached, which keeps each found view in a
 * map keyed by id so later lookups skip findViewById.
 */
package com.lorrenia.tes.ui.mine;

import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import com.blankj.utilcode.util.AppUtils;
import com.lorrenia.tes.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 关于我们页面
public final class AboutActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initUi() {
        // 更新版本号显示
        ((TextView) findViewCached(R.id.mTvVersion)).setText(Intrinsics.stringPlus("Version ", AppUtils.getAppVersionName()));
    }
    
    // 视图缓存表
    @NotNull
    // 缓存已经绑定的view
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    
    @Nullable
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = null;
            View findView = findViewById(id);
            // Only found views are stored, so an id with no view returns null and is searched
            // again on every call.
            if (findView != null)
                viewCache.put(id, findView);
            view = findView;
        }
    
    	return view;
    }
}
