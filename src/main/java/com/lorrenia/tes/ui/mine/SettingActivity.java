/*
 * Settings screen built on the MVP base activity. initUi labels the notice item from the
 * presenter's stored state, then binds click handlers to six items, each forwarding to a static
 * handler with the activity captured. Handlers open web pages, show a choice or confirmation
 * dialog, or call presenter methods, so the presenter injected in initView must exist before any
 * click. All view lookups go through findCachedView, which memoises them in viewCache.
 */
package com.lorrenia.tes.ui.mine;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import base.BaseMvpActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.ui.main.WebActivity;
import com.lorrenia.tes.ui.view.ItemLayout;
import com.lorrenia.tes.ui.view.TipDialog;

import app.common2.AppActions;

import ui.view.contract.RetryView;

import app.rx.UiExtensions;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter.LogoutPresenter;

public final class SettingActivity extends BaseMvpActivity<RetryView, LogoutPresenter> implements RetryView {

    /**
     * Filled lazily by findCachedView, keyed by view id; never cleared here.
     */
    @NotNull public Map<Integer, View> viewCache;
    /**
     * Index 0 pairs with state true and index 1 with false; the notice dialog lists them in this
     * order, so a dialog index maps straight to an entry here.
     */
    @NotNull private final String[] statusLabels;

    public SettingActivity() {
        this.viewCache = new LinkedHashMap<>();
        this.statusLabels = new String[]{"\u5f00", "\u5173"};
    }

    /**
     * Each listener calls setOnClickListener on the result of findCachedView, so the layout must
     * contain all six ids or this throws a NullPointerException.
     */
    private final void bindClickListeners() {
        SettingActivity activity = this;
        this.findCachedView(R.id.mItemClear).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                onClearClick(activity, view);
            }
        });
        this.findCachedView(R.id.mItemAbout).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                onAboutClick(activity, view);
            }
        });
        this.findCachedView(R.id.mItemNotice).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                onNoticeClick(activity, view);
            }
        });
        this.findCachedView(R.id.mItemPrivacy).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                onPrivacyClick(activity, view);
            }
        });
        this.findCachedView(R.id.mItemRemove).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                onRemoveAccountClick(activity, view);
            }
        });
        this.findCachedView(R.id.mItemLogout).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                onLogoutClick(activity, view);
            }
        });
    }

    private static final void onClearClick(SettingActivity activity, View it) {
        // The toast is shown only after prepare returns; an exception from prepare skips it.
        AppActions.instance.prepare();
        UiExtensions.showToast(activity, "\u6e05\u7406\u6210\u529f");
    }

    private static final void onAboutClick(SettingActivity activity, View it) {
        // The URL is the fixed prefix plus the current version name, e.g. version 2.3.1 gives a
        // query ending in version=2.3.1.
        WebActivity.Companion.start(activity, "\u5173\u4e8e\u6211\u4eec", Intrinsics.stringPlus("https://doc.sample-app.example/aboutus/?version=", com.blankj.utilcode.util.AppUtils.getAppVersionName()));
    }

    private static final void onNoticeClick(SettingActivity activity, View it) {
        // The dialog items are the two status labels; the tapped index is handed to
        // onNoticeChoice.
        new AlertDialog.Builder(activity).setTitle("\u9009\u62e9\u5f00\u5173\u72b6\u6001").setItems(activity.statusLabels, new android.content.DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                onNoticeChoice(activity, dialog, which);
            }
        }).create().show();
    }

    /**
     * Index 0 stores true and shows the first label; any other index stores false and shows the
     * second, e.g. tapping the second item gives which = 1. The item text is set here directly, so
     * it matches the stored state without re-reading it.
     */
    private static final void onNoticeChoice(SettingActivity activity, DialogInterface dialog, int which) {
        if (which == 0) {
            activity.getPresenter().setLoginState(true);
            ((ItemLayout) activity.findCachedView(R.id.mItemNotice)).setTextContent(activity.statusLabels[0]);
        } else {
            activity.getPresenter().setLoginState(false);
            ((ItemLayout) activity.findCachedView(R.id.mItemNotice)).setTextContent(activity.statusLabels[1]);
        }
    }

    private static final void onPrivacyClick(SettingActivity activity, View it) {
        WebActivity.Companion.start(activity, "\u9690\u79c1\u534f\u8bae", "https://doc.sample-app.example/privacy/");
    }

    private static final void onRemoveAccountClick(SettingActivity activity, View it) {
        // Run only when the dialog's OK button is pressed; cancel has no action.
        class RemoveAccountAction extends Lambda implements Function0 {
            RemoveAccountAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                removeAccount();
                return Unit.INSTANCE;
            }

            public final void removeAccount() {
                activity.getPresenter().logout();
            }
        }
        // The dialog is shown through the support fragment manager, so it belongs to this
        // activity.
        new TipDialog.TipDialogBuilder().setTitle("\u6ce8\u9500\u63d0\u793a").setContent("\u662f\u5426\u8981\u6ce8\u9500\u8d26\u53f7\uff1f\u786e\u8ba4\u540e\u4f60\u5c06\u4fe1\u606f\u62b9\u9664\uff0c\u65e0\u6cd5\u6062\u590d\uff0c\u65e0\u6cd5\u767b\u5f55\u3002")
                .setOk("\u786e\u8ba4", new RemoveAccountAction()).setCancel("\u53d6\u6d88", null)
                .show(activity.getSupportFragmentManager());
    }

    private static final void onLogoutClick(SettingActivity activity, View it) {
        // Run only on OK; pressing cancel leaves the session untouched.
        class LogoutAction extends Lambda implements Function0 {
            LogoutAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                logout();
                return Unit.INSTANCE;
            }

            public final void logout() {
                activity.getPresenter().logout();
            }
        }
        new TipDialog.TipDialogBuilder().setTitle("\u9000\u51fa\u63d0\u793a").setContent("\u662f\u5426\u9000\u51fa\u767b\u5f55\uff1f").setOk("\u786e\u8ba4", new LogoutAction())
                .setCancel("\u53d6\u6d88", null).show(activity.getSupportFragmentManager());
    }

    /**
     * Uses the same true-to-index-0 mapping as onNoticeChoice, so the initial text agrees with
     * later choices.
     */
    private final void refreshNoticeState() {
        if (this.getPresenter().isLoggedIn()) {
            ((ItemLayout) this.findCachedView(R.id.mItemNotice)).setTextContent(this.statusLabels[0]);
        } else {
            ((ItemLayout) this.findCachedView(R.id.mItemNotice)).setTextContent(this.statusLabels[1]);
        }
    }

    @Override
    protected int getLayoutId() {
        // layout resource id
        return R.layout.activity_setting;
    }

    @Override
    protected void initUi() {
        // The label is set from stored state before any handler can change it.
        this.refreshNoticeState();
        this.bindClickListeners();
    }

    @Override
    protected void initView() {
        // Supplies the presenter that getPresenter returns in every handler.
        buildComponent().injectSettingActivity(this);
    }

    @Override
    public void retry() {
        // Retrying on this screen simply closes it.
        this.finish();
    }

    // Looks up a view by id and caches it for later calls.
    @Nullable
    public View findCachedView(int id) {
        View v = this.viewCache.get(id);
        if (v == null) {
            v = this.findViewById(id);
            // Only non-null results are cached, so a missing id is searched again on every call
            // and keeps returning null.
            if (v != null) this.viewCache.put(id, v);
        }
        return v;
    }
}
