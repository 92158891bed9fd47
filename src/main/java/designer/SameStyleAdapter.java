/*
 * Binds each designer same-style entry to a row with the designer's name, country and remarks, one
 * large picture and three small ones. convert splits the goods into one main good and the rest.
 * bindPicture then fills each slot or hides it, and a tap on a filled slot opens that good's
 * product detail by its source id and type.
 */
package designer;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.UBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.rx.UiExtensions;
import base.BaseAdapter;

/**
 * One row per designer's same-style set: name, country and remarks, the main garment picture and
 * up to three more; tapping a picture opens that garment.
 */
public final class SameStyleAdapter extends BaseAdapter<UBean.DesignerSameStyle, BaseViewHolder> {
    /**
     * These are the three small slots, filled in order from the non-main goods; any good after the
     * third is not shown.
     */
    private static final int[] SMALL_PICS = {R.id.mIvSmall1, R.id.mIvSmall2, R.id.mIvSmall3};

    public SameStyleAdapter() {
        super(R.layout.item_same_style, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull UBean.DesignerSameStyle item) {
        holder.setText(R.id.mTvName, item.getDesignerName());
        holder.setText(R.id.mTvLabel, item.getCountry());
        holder.setText(R.id.mTvDesc, item.getRemarks());

        // The main picture is the one marked isMain 1 (else the first); the others follow in order.
        List<UBean.DesignerSameStyle.DesignerSameGoodDtoListDto> others = new ArrayList<>();
        UBean.DesignerSameStyle.DesignerSameGoodDtoListDto main = null;
        List<UBean.DesignerSameStyle.DesignerSameGoodDtoListDto> goods = item.getDesignerSameGoodDtoListDtoList();
        if (goods != null) {
            for (UBean.DesignerSameStyle.DesignerSameGoodDtoListDto good : goods) {
                // Only the first good marked isMain 1 becomes main; any later good marked 1 goes
                // into others.
                if (main == null && good.isMain() == 1) {
                    main = good;
                } else {
                    others.add(good);
                }
            }
        }
        // Example: goods A, B, C, D with none marked give A as main and B, C, D in the small
        // slots.
        if (main == null && !others.isEmpty()) {
            main = others.remove(0);
        }
        bindPicture(holder, R.id.mIvPic, main);
        for (int i = 0; i < SMALL_PICS.length; i++) {
            bindPicture(holder, SMALL_PICS[i], i < others.size() ? others.get(i) : null);
        }
    }

    private void bindPicture(BaseViewHolder holder, int viewId, UBean.DesignerSameStyle.DesignerSameGoodDtoListDto good) {
        ImageView picture = holder.getView(viewId);
        // INVISIBLE keeps the slot's space, and clearing the listener stops a recycled view from
        // opening a good bound to it earlier.
        if (good == null) {
            picture.setVisibility(View.INVISIBLE);
            picture.setOnClickListener(null);
            return;
        }
        picture.setVisibility(View.VISIBLE);
        UiExtensions.loadImage(picture, getContext(), good.getImgUrl());
        picture.setOnClickListener(v -> UiExtensions.openProductDetailById(v.getContext(), good.getSourceId(), good.getSourceType()));
    }
}
