package adapters;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ItemPay;

import org.jetbrains.annotations.NotNull;

/**
 * The ways to pay: logo, name, an optional hint title and hint, and a check mark on the chosen
 * one. The screens keep the single choice themselves.
 */
public final class PayListAdapter extends BaseQuickAdapter<ItemPay, BaseViewHolder> {

    public PayListAdapter() {
        super(R.layout.item_pay_list, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ItemPay item) {
        holder.setGone(R.id.mIvIcon, item.getLogo() == 0);
        if (item.getLogo() != 0) {
            holder.setImageResource(R.id.mIvIcon, item.getLogo());
        }
        holder.setText(R.id.mTvName, item.getName());
        holder.setText(R.id.mTvHintTitle, item.getHintTitle());
        holder.setGone(R.id.mTvHintTitle, TextUtils.isEmpty(item.getHintTitle()));
        holder.setText(R.id.mTvHint, item.getHint());
        holder.setGone(R.id.mTvHint, TextUtils.isEmpty(item.getHint()));
        holder.setImageResource(R.id.mIvSelect, item.getSelect() ? R.mipmap.vip_ic_check_blue : R.mipmap.vip_ic_check_gray);
    }
}
