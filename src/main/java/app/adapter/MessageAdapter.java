package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Message;

import org.jetbrains.annotations.NotNull;

import s3.a_2;

import w3.d_2;

public final class MessageAdapter extends a_2<Message, BaseViewHolder> implements d_2 {

    public MessageAdapter() {
        super(R.layout.item_message, null);
    }

    @Override
    protected void k(@NotNull BaseViewHolder holder, @NotNull Message item) {
        // String.valueOf turns a null title into the text "null" instead of failing.
        holder.setText(R.id.tvMessageTitle, String.valueOf(item.getTitle()));
        holder.setText(R.id.tvTime, item.parseTime());
        // Content is converted the same way, so a null value shows as "null".
        holder.setText(R.id.tvContent, String.valueOf(item.getContent()));

    }
}
