/*
 * Binds CompanyInfoBean items into item_company_info rows for a load-more list. Each row shows the
 * name, type labels, code, creation time, points and quotation counts. The company tag appears
 * only when a jdCode is present. The balance shows a number only once credit has been loaded.
 */
package ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.CompanyInfoBean;

import org.jetbrains.annotations.NotNull;

import app.common2.DateFormatter;

import base.BaseAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

public final class CompanyInfoAdapter extends BaseAdapter<CompanyInfoBean, BaseViewHolder> implements LoadMoreModule {
    public CompanyInfoAdapter() {
        super(R.layout.item_company_info, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull CompanyInfoBean companyInfoBean) {
        baseViewHolder.setText(R.id.tv_title, companyInfoBean.getName());
        baseViewHolder.setText(R.id.tv_company_type, companyInfoBean.showVipName());
        baseViewHolder.setText(R.id.tv_user_type, companyInfoBean.showCompanyType());
        baseViewHolder.setText(R.id.tv_unified_code, companyInfoBean.getCode());
        baseViewHolder.setText(R.id.tv_update_time, DateFormatter.instance.formatTimestamp(companyInfoBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // TextUtils.isEmpty treats null and "" alike, so both hide the tag view.
        if (!TextUtils.isEmpty(companyInfoBean.getJdCode())) {
            baseViewHolder.setGone(R.id.tv_company_tag, false);
            baseViewHolder.setText(R.id.tv_company_tag, companyInfoBean.getJdCode());
        } else {
            baseViewHolder.setGone(R.id.tv_company_tag, true);
        }
        // String.valueOf is needed because setText with a number would be read as a resource id.
        baseViewHolder.setText(R.id.tv_points_count, String.valueOf(companyInfoBean.getIntegral()));
        baseViewHolder.setText(R.id.tv_quotation_count,String.valueOf(companyInfoBean.getVersionAmount()));
        // Boolean.TRUE.equals turns a null flag into false. Until the flag is true, the cell shows
        // "点击查看" (tap to view) rather than the credit amount.
        baseViewHolder.setText(R.id.tv_balance_amount, Boolean.TRUE.equals(companyInfoBean.getLoadCreditAmount()) ? String.valueOf(companyInfoBean.getCreditAmount()) : "点击查看");
    }
}
