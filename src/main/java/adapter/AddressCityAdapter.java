package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AddressBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The city list, sorted by pinyin: each row shows the city name, and the first row of each
 * initial letter also shows that letter above it.
 */
public final class AddressCityAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressCityAdapter() {
        super(R.layout.item_address_city, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull AddressBean item) {
        int index = holder.getLayoutPosition() - getHeaderLayoutCount();
        String letter = item.getLetters().toUpperCase();
        List<AddressBean> data = getData();
        boolean firstOfLetter = index <= 0 || index > data.size()
                || !letter.equals(data.get(index - 1).getLetters().toUpperCase());
        holder.setText(R.id.tvLetter, letter);
        holder.setGone(R.id.tvLetter, !firstOfLetter || letter.isEmpty());
        holder.setText(R.id.tvTitle, item.getName());
    }

    /**
     * The adapter position (header row included) of the first city whose pinyin starts with
     * letter, ignoring case, or -1 when no city does.
     */
    public final int getPositionForLetter(char letter) {
        List<AddressBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            String letters = data.get(i).getLetters();
            if (!letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == Character.toUpperCase(letter)) {
                return i + getHeaderLayoutCount();
            }
        }
        return -1;
    }
}
