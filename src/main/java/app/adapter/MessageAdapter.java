/*
 * Binds Message items to item_message rows showing title, time and content, and supports load-more
 * paging through LoadMoreModule.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Message;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

public final class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> implements LoadMoreModule {

    public MessageAdapter() {
        super(R.layout.item_message, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull Message item) {
        // String.valueOf turns a null title or content into the visible text "null".
        holder.setText(R.id.tvMessageTitle, String.valueOf(item.getTitle()));
        // Time formatting is left to the bean's parseTime.
        holder.setText(R.id.tvTime, item.parseTime());
        holder.setText(R.id.tvContent, String.valueOf(item.getContent()));

    }
}
