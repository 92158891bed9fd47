/*
 * Shows clothing sizes as a list of labels and highlights one chosen size. The caller sets the
 * choice through setSelectedSize, which redraws every row, and convert compares each row's id to
 * the stored choice to pick its background.
 */
package app.shop.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.ClothSize;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseAdapter;

public final class ClothSizeAdapter extends BaseAdapter<ClothSize, BaseViewHolder> {

    /**
     * Currently chosen size, or null when none is chosen, in which case no row is highlighted.
     */
    @Nullable
    private ClothSize selectedSize;

    public ClothSizeAdapter() {
        super(R.layout.layout_item_cloth_size, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ClothSize item) {
        TextView sizeName = holder.getView(R.id.sizeName);
        sizeName.setText(item.getName());

        boolean selected = (selectedSize != null && selectedSize.getId() == item.getId());
        sizeName.setBackgroundResource(
                selected ? R.drawable.size_selected_bg : R.drawable.size_border_shape
        );
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectedSize(@Nullable ClothSize size) {
        selectedSize = size;
        notifyDataSetChanged();
    }
}
