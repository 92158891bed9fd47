/*
 * Shows a centred membership tip dialog whose background and button images depend on a numeric
 * type. VipTipsDialogBuilder records the type, and build copies it together with the builder into
 * a new fragment. The initViews hook applies the images and wires the close icon to dismiss. Views
 * are looked up through an id-keyed cache that is emptied when the view hierarchy is destroyed.
 */
package com.lorrenia.tes.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 会员提示弹框，根据类型显示不同的背景图和按钮图
 */
public final  class VipTipsDialog extends BaseDialogFragment {
    @Nullable
    private  VipTipsDialogBuilder builder;
    /**
     * The type is copied from the builder at build time. Changing the builder afterwards does not
     * affect dialogs that were already built.
     */
    private  int tipType = 1;

    @NotNull
    public Map<Integer, View> viewCache;

    public static final  class VipTipsDialogBuilder {
        /**
         * Defaults to 1, so an unset type shows the first image set.
         */
        private  int tipType = 1;

        @NotNull
        public final VipTipsDialogBuilder setTipType(int tipType) {
            this.tipType = tipType;
            return this;
        }

        @NotNull
        public final VipTipsDialog build() {
            VipTipsDialog vipTipsDialog = new VipTipsDialog();
            vipTipsDialog.setRetainInstance(true);
            VipTipsDialog.setBuilder(vipTipsDialog, this);
            VipTipsDialog.setTipType(vipTipsDialog, this.tipType);
            return vipTipsDialog;
        }

        @NotNull
        public final VipTipsDialog show(@NotNull FragmentManager fragmentManager) {
            VipTipsDialog dialog = build();
            // Each call builds a new dialog and shows it under the fixed tag "VipTipsDialog".
            dialog.show(fragmentManager, "VipTipsDialog");
            return dialog;
        }
    }

    public static final void setBuilder(VipTipsDialog vipTipsDialog, VipTipsDialogBuilder builder) {
        vipTipsDialog.builder = builder;
    }

    public static final void setTipType(VipTipsDialog vipTipsDialog, int tipType) {
        vipTipsDialog.tipType = tipType;
    }

    private static final void onCloseClicked(VipTipsDialog vipTipsDialog, View view) {
        vipTipsDialog.dismiss();
    }

    @Override
    protected  int getThemeResId() {
        return R.style.CenterDialogStyle;
    }

    @Override
    protected  int getLayoutId() {
        return R.layout.dialog_vip_tips;
    }

    public VipTipsDialog() {
        // Passes the centred position to the base dialog.
        super(BaseDialogFragment.DialogPosition.CENTER, true, true, 0, 8, null);
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public  void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    protected  void initData() {
    }

    @Override
    protected  void initViews() {
        // Without a builder, as when the dialog is created directly, no images are set and the
        // close icon is not wired.
        if (this.builder != null) {
            updateImages(this.tipType);
            final VipTipsDialog vipTipsDialog = this;
            findCachedView(R.id.mIvVipTipsXx).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    VipTipsDialog.onCloseClicked(vipTipsDialog, view);
                }
            });
        }
    }

    /**
     * Type 2 and type 3 select their own image sets. Every other value, such as 1, 0 or 7, falls
     * through to the first set.
     */
    private final void updateImages(int tipType) {
        if (tipType == 2) {
            ((ImageView) findCachedView(R.id.mIvVipTipsBg)).setImageResource(R.mipmap.ic_vip_tips_bg_2);
            ((ImageView) findCachedView(R.id.mIvVipTipsBtn)).setImageResource(R.mipmap.ic_vip_tips_btn_2);
        } else if (tipType != 3) {
            ((ImageView) findCachedView(R.id.mIvVipTipsBg)).setImageResource(R.mipmap.ic_vip_tips_bg_1);
            ((ImageView) findCachedView(R.id.mIvVipTipsBtn)).setImageResource(R.mipmap.ic_vip_tips_btn_1);
        } else {
            ((ImageView) findCachedView(R.id.mIvVipTipsBg)).setImageResource(R.mipmap.ic_vip_tips_bg_3);
            ((ImageView) findCachedView(R.id.mIvVipTipsBtn)).setImageResource(R.mipmap.ic_vip_tips_btn_3);
        }
    }

    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        Integer key = Integer.valueOf(id);
        View view = cache.get(key);
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            cache.put(key, view);
        }
        return view;
    }
}
