// Stand-in for com.chad.library.adapter.base.BaseQuickAdapter (BaseRecyclerViewAdapterHelper AAR not on Maven's class path): only the members this app uses.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * One item layout bound per data item through convert(), after an optional header row and
 * followed by the load-more row (adapters implementing LoadMoreModule). With no data and an empty
 * view set, the empty view is the only row. Item and item-child clicks report the data position.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOAD_MORE_VIEW = 0x10000222;
    private static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data;
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final List<VH> itemHolders = new ArrayList<>();
    private final BaseLoadMoreModule loadMoreModule;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        this.loadMoreModule = this instanceof LoadMoreModule ? new BaseLoadMoreModule(this) : null;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    public Context getContext() {
        return recyclerView.getContext();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public T getItemOrNull(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the contents of the data list with list's items. */
    public void setList(Collection<? extends T> list) {
        List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        data.clear();
        data.addAll(copy);
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
    }

    /** Takes list itself as the data list. */
    public void setNewInstance(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
    }

    /** Older name of setNewInstance. */
    public void setNewData(List<T> list) {
        setNewInstance(list);
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        // Refreshes the whole list, whereas the library's addData notifies only the inserted
        // range, so added rows animate in there and not here.
        notifyDataSetChanged();
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
        attachClickListenersToAll();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        attachClickListenersToAll();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
        attachClickListenersToAll();
    }

    /** Inflates the layout into the empty view (needs the adapter to be set on its RecyclerView). */
    public void setEmptyView(int layoutResId) {
        if (recyclerView == null) {
            return;
        }
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
            emptyLayout.setLayoutParams(lp == null
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new RecyclerView.LayoutParams(lp.width, lp.height));
        } else if (lp != null) {
            ViewGroup.LayoutParams own = emptyLayout.getLayoutParams();
            own.width = lp.width;
            own.height = lp.height;
            emptyLayout.setLayoutParams(own);
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public FrameLayout getEmptyLayout() {
        return emptyLayout;
    }

    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            throw new IllegalStateException("Please first implements LoadMoreModule");
        }
        return loadMoreModule;
    }

    /**
     * Adds view to the header row at index (out of range: at the end); returns where it went. The
     * row spans the list's width (callers pass LinearLayout.VERTICAL).
     */
    public int addHeaderView(View view, int index, int orientation) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(orientation);
            headerLayout.setLayoutParams(
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int count = headerLayout.getChildCount();
        int at = index < 0 || index > count ? count : index;
        headerLayout.addView(view, at);
        // Refreshes the whole list, whereas the library notifies an insert only when this is the
        // first view of the header row.
        notifyDataSetChanged();
        return at;
    }

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean hasEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return 1;
        }
        boolean loadMore = loadMoreModule != null && loadMoreModule.hasLoadMoreView();
        return getHeaderLayoutCount() + data.size() + (loadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        return position - headers < data.size() ? 0 : LOAD_MORE_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                return (VH) new BaseViewHolder(detached(headerLayout));
            case EMPTY_VIEW:
                return (VH) new BaseViewHolder(detached(emptyLayout));
            case LOAD_MORE_VIEW:
                return (VH) new BaseViewHolder(loadMoreModule.getLoadMoreView().getRootView(parent));
            default:
                // Every row gets a plain BaseViewHolder cast to VH, whereas the library creates
                // the VH class the adapter declares, so an adapter's own ViewHolder subclass is
                // built only there.
                VH holder = (VH) new BaseViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
                itemHolders.add(holder);
                attachClickListeners(holder);
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOAD_MORE_VIEW) {
            loadMoreModule.convert(holder);
        } else if (type != HEADER_VIEW && type != EMPTY_VIEW) {
            convert(holder, data.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only remembers the RecyclerView, whereas the library also installs a span-size lookup on
        // a GridLayoutManager so that header, empty and load-more rows span the full width.
        this.recyclerView = recyclerView;
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private void attachClickListenersToAll() {
        for (VH holder : itemHolders) {
            attachClickListeners(holder);
        }
    }

    private void attachClickListeners(VH holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        if (onItemChildClickListener != null) {
            for (int id : childClickViewIds) {
                View child = holder.itemView.findViewById(id);
                if (child == null) {
                    continue;
                }
                child.setClickable(true);
                child.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemChildClickListener.onItemChildClick(this, v, position - getHeaderLayoutCount());
                    }
                });
            }
        }
    }
}
