/*
 * Binds ApplyInfo items into item_apply_info rows for a load-more list. Each row shows the title,
 * company fields and formatted creation time, plus a status text coloured by its paired colour
 * string. A cancel button shows only when the item's status check passes.
 */
package ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ApplyInfo;

import org.jetbrains.annotations.NotNull;

import app.common2.DateFormatter;

import base.BaseAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

public final class ApplyInfoAdapter extends BaseAdapter<ApplyInfo, BaseViewHolder> implements LoadMoreModule {
    public ApplyInfoAdapter() {
        // The null argument starts the adapter with no data list.
        super(R.layout.item_apply_info, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull ApplyInfo applyInfo) {
        baseViewHolder.setText(R.id.tv_apply_title, applyInfo.parseApplyTitle());
        baseViewHolder.setText(R.id.tv_company_tag, applyInfo.getJdCode());
        baseViewHolder.setText(R.id.tv_company_name, applyInfo.getCompanyName());
        baseViewHolder.setText(R.id.tv_company_tag, applyInfo.showCompanyVip());
        baseViewHolder.setText(R.id.tv_company_type, applyInfo.showCompanyType());
        baseViewHolder.setText(R.id.tv_company_code, applyInfo.getCompanyCode());
        baseViewHolder.setText(R.id.tv_apply_time, DateFormatter.instance.formatTimestamp(applyInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        baseViewHolder.setText(R.id.tv_remark, applyInfo.getRemark());
        // showAuditStatus gives a pair: the first value is the label, and the second is a colour
        // string that Color.parseColor must be able to parse, or it throws
        // IllegalArgumentException.
        baseViewHolder.setText(R.id.tv_status, applyInfo.showAuditStatus().getFirst());
        baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor(applyInfo.showAuditStatus().getSecond()));
        // setGone(false) makes the cancel button visible, so a true checkStatus shows it and a
        // false one removes it from layout.
        if (applyInfo.checkStatus()) {
            baseViewHolder.setGone(R.id.btn_cancel, false);
        } else {
            baseViewHolder.setGone(R.id.btn_cancel, true);
        }
    }
}
