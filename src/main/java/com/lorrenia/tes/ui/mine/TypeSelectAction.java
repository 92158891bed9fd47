/*
 * Callback for the company type dialog that stores the picked label on OrdinaryVipApplyActivity
 * and shows it in the type row.
 */
package com.lorrenia.tes.ui.mine;

import com.lorrenia.tes.R;
import com.lorrenia.tes.ui.view.ItemLayout;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TypeSelectAction extends Lambda implements Function2 {
   final OrdinaryVipApplyActivity activity;

   TypeSelectAction(OrdinaryVipApplyActivity activity) {
      super(2);
      this.activity = activity;
   }

   /**
    * The position is ignored; only the label matters, because the confirm action maps it to a
    * number through typeMap.
    */
   public final void onSelected(@NotNull String name, int position) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.activity.setSelectedType(name);
      ((ItemLayout)this.activity.findCachedView(R.id.mItemType)).setTextContent(this.activity.getSelectedType());
   }

   @Override
   public Object invoke(Object name, Object position) {
      onSelected((String)name, ((Number)position).intValue());
      return Unit.INSTANCE;
   }
}
