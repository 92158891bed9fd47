/*
 * Shows address search results and colours the first match of the current keyword in each name
 * blue. setKeyword only stores the keyword, and convert reads it on every bind. Rows bound earlier
 * keep their old highlighting until they are bound again.
 */
package app.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AddressBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AddressSearchAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * A null or empty keyword turns highlighting off for rows bound afterwards.
     */
    @Nullable
    private String keyword;

    public AddressSearchAdapter(){
        super(R.layout.item_address_search, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull AddressBean item) {
        TextView tvAddress = helper.getView(R.id.tvTitle);
        if (!TextUtils.isEmpty(keyword)) {
            String name = item.getName();
            // The match is case-sensitive and returns -1 when absent. For example, name "Beijing
            // Road" with keyword "Road" gives start 8.
            int keywordStart = name == null ? 0 : kotlin.text.StringsKt.indexOf(name, keyword == null ? "" : keyword, 0, false);
            // The end is exclusive, so the example above gives 12. With a null name, start is 0
            // and end is larger than the empty string, so the bounds check skips the span.
            int keywordEnd = keywordStart + (keyword != null ? keyword.length() : 0);
            SpannableString spannableString = new SpannableString(name == null ? "" : name);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(0xFF0000FF);
            // 名称中不含关键字时不做高亮
            if (keywordStart >= 0 && keywordEnd <= spannableString.length()) {
                spannableString.setSpan(blueSpan, keywordStart, keywordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvAddress.setText(spannableString);
        } else {
            // Without a keyword the plain name is shown and no span is built.
            tvAddress.setText(item.getName());
        }
    }

    public final void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }
}
