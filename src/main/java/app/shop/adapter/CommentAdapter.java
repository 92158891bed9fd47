/*
 * Renders comment rows with the commenter's avatar, name, time and text, and takes the load-more
 * module so the list can be paged.
 */
package app.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.CommentBean;

import org.jetbrains.annotations.NotNull;

import base.BaseAdapter;
import app.rx.UiExtensions;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class CommentAdapter extends BaseAdapter<CommentBean, BaseViewHolder> implements LoadMoreModule {

    public CommentAdapter() {
        super(R.layout.include_comment_list, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull CommentBean item) {
        ImageView userPic = holder.getView(R.id.commentUserPic);
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // bundled default avatar instead of loading a URL.
        if(!TextUtils.isEmpty(item.getMobileUserUrl())) {
            UiExtensions.loadCircleImage(userPic,getContext(),item.getMobileUserUrl());
        }else{
            userPic.setImageResource(R.mipmap.user_pic);
        }
        // The user name goes into the view with id sku_text in this layout.
        holder.setText(R.id.sku_text, item.getMobileUserName());
        holder.setText(R.id.commentTime, item.getShowTime());
        holder.setText(R.id.commentText, item.getCommentText());
    }
}
