package adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.VideoBean;

import org.jetbrains.annotations.NotNull;

import app.common2.DeviceUtils;
import app.rx.UiExtensions;

/**
 * Picture and video posts in a two-column grid: cover, title, author and like count; video posts
 * (type 2) show a play mark on the cover.
 */
public final class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements LoadMoreModule {
    /** Id of the view in each row that holds the cover; 0 leaves the cover's size as laid out. */
    private int layoutId;

    public VideoAdapter() {
        super(R.layout.item_video, null);
    }

    /**
     * Names the cover view of each row, which is then sized to half the screen width (less the
     * gutters) with a 3:4 width-to-height ratio.
     */
    public final void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull VideoBean item) {
        if (layoutId != 0) {
            View cover = holder.getView(layoutId);
            int width = (DeviceUtils.INSTANCE.getScreenWidth(getContext()) - DeviceUtils.INSTANCE.dpToPx(getContext(), 30f)) / 2;
            ViewGroup.LayoutParams params = cover.getLayoutParams();
            params.width = width;
            params.height = width * 4 / 3;
            cover.setLayoutParams(params);
        }
        UiExtensions.loadImage(holder.getView(R.id.mIvPic), getContext(), item.getImage());
        holder.setGone(R.id.mIvPlayIcon, item.getType() != 2);
        holder.setText(R.id.mTvName, item.getName());
        UiExtensions.loadCircleImage(holder.getView(R.id.mIvAvatar), getContext(), item.getProfilePicture());
        holder.setText(R.id.mTvNickName, item.getProfileName());
        holder.setText(R.id.mTvLikeNum, String.valueOf(item.getGiveNum() + item.getFictitiousNum()));
    }
}
