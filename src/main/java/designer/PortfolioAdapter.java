/*
 * Binds garment entries to item_portfolio rows by handing each entry to
 * CommonGoodsLayout.bindGoods with the fixed value 2. Because the adapter implements
 * LoadMoreModule, a paging list can attach load-more handling to it.
 */
package designer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.UBean;
import com.lorrenia.tes.ui.view.CommonGoodsLayout;

import org.jetbrains.annotations.NotNull;

/**
 * Garment cards in a two-column grid, each drawn by CommonGoodsLayout.
 */
public final class PortfolioAdapter extends BaseQuickAdapter<UBean.ClothTypeResp.SameStypeGoodDto, BaseViewHolder> implements LoadMoreModule {

    public PortfolioAdapter() {
        super(R.layout.item_portfolio, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull UBean.ClothTypeResp.SameStypeGoodDto item) {
        CommonGoodsLayout goods = holder.getView(R.id.mLayoutGoods);
        goods.bindGoods(item, 2);
    }
}
