package adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.SelectItem;

import org.jetbrains.annotations.NotNull;

/**
 * The choices of a select dialog: the name and a check mark on the selected one.
 */
public final class SelectItemAdapter extends BaseQuickAdapter<SelectItem, BaseViewHolder> {

    public SelectItemAdapter() {
        super(R.layout.item_select, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull SelectItem item) {
        holder.setText(R.id.mTvName, item.getName());
        holder.setImageResource(R.id.mIvSelect, item.getSelect() ? R.mipmap.vip_ic_check_blue : R.mipmap.vip_ic_check_gray);
    }
}
