/*
 * Binds NewShot items to item_new_shot rows. Each row loads the image and switches the like label,
 * its colour and the heart drawable between a liked and an unliked state.
 */
package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.NewShot;

import org.jetbrains.annotations.NotNull;

import app.rx.UiExtensions;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class NewShotAdapter extends BaseQuickAdapter<NewShot, BaseViewHolder> {


    public NewShotAdapter() {
        super(R.layout.item_new_shot, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull NewShot item) {
        // This starting value is always replaced in one of the two branches below.
        int resId = 0;
        ImageView productPic = holder.getView(R.id.imgPic);
        UiExtensions.loadImage(productPic, getContext(), item.getImg());
        // Only isLike == 1 counts as liked; any other value shows the unliked state. For example,
        // likeCount 12 shows "12人已喜欢".
        if (item.isLike() == 1) {
            holder.setText(R.id.tvLike, item.getLikeCount() + "人已喜欢");
            holder.setTextColor(R.id.tvLike, getContext().getResources().getColor(R.color.common_cd22e9b));
            resId = R.drawable.bg_new_shot_like;
        } else {
            holder.setText(R.id.tvLike, "  我喜欢  ");
            holder.setTextColor(R.id.tvLike, getContext().getResources().getColor(R.color.common_657FF3));
            resId = R.drawable.bg_new_shot_unlike;
        }
        // Both states set the heart, so a recycled row never keeps the previous item's drawable.
        holder.setImageResource(R.id.imgHeart, resId);

    }
}
