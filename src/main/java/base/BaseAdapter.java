package base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The app's base list adapter: BaseQuickAdapter plus setData, which the screens use to hand over
 * a whole new list.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Shows a copy of list's items in place of the current ones; null shows an empty list.
     */
    public void setData(@Nullable List<T> list) {
        setList(list);
    }
}
