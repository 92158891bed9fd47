/*
 * Shows goods levels as text labels, one of which can be chosen and drawn with a selected
 * background. setSelectedLevel stores the choice and redraws every row, and convert then compares
 * ids to choose colours.
 */
package app.shop.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.GoodsLevelBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class GoodsLevelSelectAdapter extends BaseAdapter<GoodsLevelBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Chosen level, or null when nothing is selected, in which case every row uses the unselected
     * style.
     */
    @Nullable
    private GoodsLevelBean selectedLevel;

    public GoodsLevelSelectAdapter() {
        super(R.layout.layout_item_goods_level_select, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull GoodsLevelBean item) {
        TextView levelName = holder.getView(R.id.sku_text);
        levelName.setText(item.getName());

        int backgroundRes;
        boolean selected = (selectedLevel != null && selectedLevel.getId() == item.getId());
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // styling of the item it showed before.
        if (selected) {
            levelName.setTextColor(Color.WHITE);
            backgroundRes = R.drawable.level_selected_bg;
        } else {
            levelName.setTextColor(Color.BLACK);
            backgroundRes = R.drawable.level_border_shape;
        }
        levelName.setBackgroundResource(backgroundRes);

    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectedLevel(@Nullable GoodsLevelBean level) {
        selectedLevel = level;
        notifyDataSetChanged();
    }
}
