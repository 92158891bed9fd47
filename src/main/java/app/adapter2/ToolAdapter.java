/*
 * Shows benefit items in a load-more list. Each row picks its icon and lock badge from the item's
 * enabled flag, and setItems replaces the whole list at once.
 */
package app.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common2.InterestConfigLoader;

public final class ToolAdapter extends BaseQuickAdapter<InterestConfigLoader.InterestItem, BaseViewHolder> implements LoadMoreModule {
   public ToolAdapter() {
      super(R.layout.item_vip_tool, null);
   }

   @Override
   protected void convert(@NotNull BaseViewHolder holder, @NotNull InterestConfigLoader.InterestItem item) {
      String iconName;
      // The icon is looked up by resource name at run time in the mipmap folder of the app's own
      // package. The item's image names must therefore match mipmap resource names.
      if (item.getEnableStatus()) {
         iconName = item.getNormalImg();
      } else {
         iconName = item.getDisableImg();
      }

      holder.setImageResource(R.id.mIvMember, holder.itemView.getContext().getResources().getIdentifier(iconName, "mipmap", holder.itemView.getContext().getPackageName()));
      holder.setVisible(R.id.mIvMemberLock, !item.getEnableStatus());
      holder.setText(R.id.mTvMemberName, item.getTitle());
   }

   public final void setItems(@Nullable List<InterestConfigLoader.InterestItem> items) {
      // A null list is ignored, and the rows already shown stay in place.
      if (items != null) {
         this.getData().clear();
         this.getData().addAll(items);
         this.notifyDataSetChanged();
      }

   }
}
