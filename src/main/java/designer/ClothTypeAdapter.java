/*
 * Binds each garment type to a section showing the type's image and name, then a nested two-column
 * grid. The grid gets a fresh PortfolioAdapter filled with a copy of the type's goods. When a type
 * has no goods, the grid is hidden and no new adapter is set.
 */
package designer;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.UBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.rx.UiExtensions;
import base.BaseAdapter;

/**
 * One section per garment type: its picture and name, then its garments in a two-column grid.
 */
public final class ClothTypeAdapter extends BaseAdapter<UBean.ClothTypeResp, BaseViewHolder> {

    public ClothTypeAdapter() {
        super(R.layout.item_cloth_type, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull UBean.ClothTypeResp item) {
        UiExtensions.loadImage(holder.getView(R.id.mIvTitle), getContext(), item.getClothTypeImgUrl());
        holder.setText(R.id.mTvTypeTitle, item.getClothTypeName());

        RecyclerView list = holder.getView(R.id.mRecyclerView);
        List<UBean.ClothTypeResp.SameStypeGoodDto> goods = item.getSameStypeGoodDtoList();
        if (goods == null || goods.isEmpty()) {
            list.setVisibility(View.GONE);
            return;
        }
        // Visibility has to be restored here because a recycled holder may still be hidden from an
        // earlier type with no goods.
        list.setVisibility(View.VISIBLE);
        // The grid never scrolls by itself; the page around it does.
        list.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        PortfolioAdapter adapter = new PortfolioAdapter();
        list.setAdapter(adapter);
        // A copy is passed so that the nested adapter never shares or changes the item's own list.
        adapter.setNewInstance(new ArrayList<>(goods));
    }
}
