/*
 * Shows goods levels as text labels over image backgrounds, with the chosen level shown in white
 * on a selected image. The choice comes in through setSelectedLevel, which redraws all rows so
 * convert can compare each row's id with it.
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

public final class GoodsLevelTextAdapter extends BaseAdapter<GoodsLevelBean, BaseViewHolder> implements LoadMoreModule {

    @Nullable
    private GoodsLevelBean selectedLevel;

    public GoodsLevelTextAdapter() {
        super(R.layout.layout_item_goods_level_text, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull GoodsLevelBean item) {
        TextView levelName = holder.getView(R.id.sku_text);
        levelName.setText(item.getName());

        int backgroundRes;
        boolean selected = (selectedLevel != null && selectedLevel.getId() == item.getId());
        // Each branch sets both colour and background so reused rows are fully restyled, and a
        // null selection takes the else branch.
        if (selected) {
            levelName.setTextColor(Color.WHITE);
            backgroundRes = R.mipmap.level_select;
        } else {
            levelName.setTextColor(Color.BLACK);
            backgroundRes = R.mipmap.level_no_select;
        }
        levelName.setBackgroundResource(backgroundRes);

    }

    /**
     * Passing null clears the highlight on every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectedLevel(@Nullable GoodsLevelBean level) {
        selectedLevel = level;
        notifyDataSetChanged();
    }
}
