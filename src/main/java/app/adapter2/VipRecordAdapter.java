/*
 * Lists past membership purchases with package name, price, payment date and validity range, all
 * dates printed as year.month.day through Joda-Time.
 */
package app.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.model.bean.VipRecordBean;
import com.lorrenia.tes.R;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public final class VipRecordAdapter extends BaseQuickAdapter<VipRecordBean, BaseViewHolder> implements LoadMoreModule {
   public VipRecordAdapter() {
      super(R.layout.item_vip_record, null);
   }

   @Override
   protected void convert(@NotNull BaseViewHolder holder, @NotNull VipRecordBean item) {
      holder.setText(R.id.mTvTitle, item.getPackageName());
      // Double.valueOf makes the amount print in double form, so 99 appears as ¥99.0.
      holder.setText(R.id.mTvPrice, "¥" + Double.valueOf(item.getOrderAmount()));
      holder.setText(R.id.mTvStatus, (new DateTime(item.getPayTime())).toString("yyyy.MM.dd") + "支付成功");
      // Validity runs from the creation time, not the pay time, to that time plus the package's
      // day offset. An offset of 30 ends 30 days after creation.
      holder.setText(R.id.mTvTime, "有效期：" + (new DateTime(item.getCreateTime())).toString("yyyy.MM.dd") + "-"
            + (new DateTime(item.getCreateTime())).plusDays(item.getPackageOffsetDay()).toString("yyyy.MM.dd"));
   }
}
