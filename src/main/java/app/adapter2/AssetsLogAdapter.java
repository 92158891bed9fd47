/*
 * Binds each asset log entry into a row of a load-more list, showing its title, its time formatted
 * to the second, a signed and colored amount, and an income or expense label.
 */
package app.adapter2;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.model.bean.AssetsLogBean;
import com.lorrenia.tes.R;

import org.jetbrains.annotations.NotNull;

import app.common2.DateFormatter;

public final class AssetsLogAdapter extends BaseQuickAdapter<AssetsLogBean, BaseViewHolder> implements LoadMoreModule {
   public AssetsLogAdapter() {
      super(R.layout.item_assets_log, null);
   }

   @Override
   protected void convert(@NotNull BaseViewHolder holder, @NotNull AssetsLogBean item) {
      holder.setText(R.id.mTvTitle, item.getTitle());
      holder.setText(R.id.mTvTime, DateFormatter.instance.formatDateTime(item.getTime(), "yyyy-MM-dd HH:mm:ss"));
      String text;
      // Type 1 is the only income case: it gets a plus sign, the blue price color and the income
      // label. Every other type, including 0, shows as an expense with a minus sign and the dark
      // color.
      if (item.getType() == 1) {
         text = "+";
      } else {
         text = "-";
      }

      holder.setText(R.id.mTvPrice, text + item.getValue());
      holder.setTextColor(R.id.mTvPrice, Color.parseColor(item.getType() == 1 ? "#405AE3" : "#212121"));
      text = "支出";
      if (item.getType() == 1) {
         text = "收入";
      }

      holder.setText(R.id.mTvLabel, text + " ");
   }
}
