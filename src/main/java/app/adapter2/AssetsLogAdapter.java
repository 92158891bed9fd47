package app.adapter2;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.model.bean.AssetsLogBean;

import org.jetbrains.annotations.NotNull;

import app.common2.DateFormatter;

/**
 * Only item type 1 counts as income: plus sign, blue amount and the income label. Every other type
 * value, including unexpected ones, renders as an expense.
 */
public final class AssetsLogAdapter extends BaseQuickAdapter<AssetsLogBean, BaseViewHolder> implements LoadMoreModule {
   public AssetsLogAdapter() {
      // The null list makes the adapter start empty, with pages appended through the load-more
      // module.
      super(2131558566, null);
   }

   @Override
   protected void convert(@NotNull BaseViewHolder holder, @NotNull AssetsLogBean item) {
      holder.setText(2131362639, item.getTitle());
      holder.setText(2131362635, DateFormatter.instance.formatDateTime(item.getTime(), "yyyy-MM-dd HH:mm:ss"));
      String text;
      if (item.getType() == 1) {
         text = "+";
      } else {
         text = "-";
      }

      holder.setText(2131362616, text + item.getValue());
      holder.setTextColor(2131362616, Color.parseColor(item.getType() == 1 ? "#405AE3" : "#212121"));
      text = "支出";
      if (item.getType() == 1) {
         text = "收入";
      }

      holder.setText(2131362584, text + " ");
   }
}
