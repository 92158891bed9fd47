/*
 * Binds TransferBean items into item_transfer rows for a load-more list. Each row shows user name,
 * a combined duty and mobile line, company name, and VIP and company type labels.
 */
package ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.TransferBean;

import org.jetbrains.annotations.NotNull;

import base.BaseAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

public final class TransferAdapter extends BaseAdapter<TransferBean, BaseViewHolder> implements LoadMoreModule {
    public TransferAdapter() {
        super(R.layout.item_transfer, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull TransferBean transferBean) {
        baseViewHolder.setText(R.id.tv_title, transferBean.getUserName());
        // showDutyAndMobile builds one combined string so the row needs a single text view for
        // both fields.
        baseViewHolder.setText(R.id.tv_duty_mobile, transferBean.showDutyAndMobile());
        baseViewHolder.setText(R.id.tv_dept_name, transferBean.getCompanyName());
        baseViewHolder.setText(R.id.tv_company_tag, transferBean.showVipName());
        baseViewHolder.setText(R.id.tv_company_type, transferBean.showCompanyType());
    }
}
