/*
 * Centred dialog with a single join image; a debounced tap on it opens VipApplyStatusActivity and
 * then dismisses the dialog. Launcher builds a new instance and shows it on a given
 * FragmentManager. Views are found through findCachedView against the fragment's current root
 * view, and the cache is emptied when that view is destroyed.
 */
package com.lorrenia.tes.ui.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseDialogFragment;

import app.rx.ClickDebounce;
import app.rx.UiExtensions;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class JoinDialog extends BaseDialogFragment {
   private final int themeResId = R.style.CenterDialogStyle;
   private final int layoutResId = R.layout.dialog_join;
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public JoinDialog() {
      super(BaseDialogFragment.DialogPosition.CENTER, true, true, 0, 8, null);
   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cleared after the super call so a re-created view hierarchy is searched afresh instead of
      // returning views from the destroyed one.
      this.clearViewCache();
   }

   @Override
   protected int getLayoutId() {
      return this.layoutResId;
   }

   @Override
   protected int getThemeResId() {
      return this.themeResId;
   }

   @Override
   protected void initData() {
      ImageView joinView = (ImageView)this.findCachedView(R.id.mIvJoin);
      final class JoinClickAction extends Lambda implements Function0 {
         JoinClickAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            run();
            return Unit.INSTANCE;
         }

         public final void run() {
            UiExtensions.launchFromFragment$default(JoinDialog.this, VipApplyStatusActivity.class, null, 2, null);
            JoinDialog.this.dismiss();
         }
      }
      ClickDebounce.setOnDebouncedClick$default(joinView, false, new JoinClickAction(), 1, null);
   }

   @Override
   protected void initViews() {
   }

   // Finds a view in the fragment's root by id and caches it once found.
   @Nullable
   public View findCachedView(int id) {
      View cached = this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         // getView is null before the view is created or after it is destroyed; the method then
         // returns null and caches nothing.
         View root = this.getView();
         result = cached;
         if (root != null) {
            cached = root.findViewById(id);
            result = cached;
            if (cached != null) {
               this.viewCache.put(id, cached);
               result = cached;
            }
         }
      }

      return result;
   }

   public static final class Launcher {
      private final JoinDialog createInstance() {
         return new JoinDialog();
      }

      @NotNull
      public final JoinDialog show(@NotNull FragmentManager manager) {
         Intrinsics.checkNotNullParameter(manager, "manager");
         JoinDialog dialog = this.createInstance();
         // Shown under the fixed tag "ViDialog"; each call creates and shows a new instance.
         dialog.show(manager, "ViDialog");
         return dialog;
      }
   }
}
