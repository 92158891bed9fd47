/*
 * Base for screens that show a paged list. It wires a RecyclerView, an optional SwipeRefreshLayout
 * and a BaseQuickAdapter with a load-more module, and keeps the current page number.
 * Pull-to-refresh resets the page to 1 and load-more increments it; both then call the subclass's
 * loadData, which passes the response to showData. showData replaces the list on page 1, appends
 * on later pages, and shows the configurable empty view for an empty first page.
 */
package base;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.http.response.Data;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.widget.LoadingViewProvider;

public abstract class BaseListActivity<D, V extends MvpView, T extends MvpPresenter<? super V>>
    extends BaseMvpActivity<V, T> {
    private int page = 1;
    /**
     * Read once, when the instance is created.
     */
    private int pageSize = getDefaultPageSize();

    public final void setBaseAdapter(@NotNull com.chad.library.adapter.base.BaseQuickAdapter<D, BaseViewHolder> baseAdapter) {
        this.baseAdapter = baseAdapter;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    /**
     * Mirror of the items shown: replaced on page 1 and extended on later pages.
     */
    private final ArrayList<D> dataList = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    @NotNull
    public com.chad.library.adapter.base.BaseQuickAdapter<D, BaseViewHolder> baseAdapter ;

    public int getDefaultPageSize() {
        return 10;
    }

    @Override
    protected void initUi() {
        this.refreshLayout = findRefreshLayout();

        RecyclerView view = findRecyclerView();
        this.recyclerView = view;
        // A null RecyclerView is tolerated; the adapter is then still created but never attached.
        if (view != null) view.setLayoutManager(createLayoutManager());

        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) recyclerView.addItemDecoration(itemDecoration);
        }

        com.chad.library.adapter.base.BaseQuickAdapter<D, BaseViewHolder> adapter = createAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new LoadingViewProvider());
        // Load-more advances the page before the hook and loadData run, so loadData sees the page
        // to fetch. For example, after page 1, scrolling to the end asks for page 2.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            onLoadMoreHook();
            loadData();
        });
        setBaseAdapter(adapter);

        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) recyclerView.setAdapter(getBaseAdapter());

        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        // Refresh goes back to page 1, so showData replaces the list rather than appending.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            onRefreshHook();
            loadData();
        });

        // Runs after initInject in BaseActivity.onCreate, so the presenter is already attached
        // when the first load starts.
        if (isAutoLoad()) loadData();
    }

    @Override
    protected void initView() {

    }

    public abstract void loadData();

    public void showData(@Nullable Data<D> t) {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        // The refresh spinner is stopped for every response, including null or empty ones.
        if ((swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing() ? 1 : 0) != 0) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // A null response only stops the spinner and leaves the paging state as it was.
        if (t == null) return;
        // A total count of zero is handled as empty even if a result list is present.
        if (t.getTotalCount() == 0) {
            handleEmptyData();
            return;
        }

        Collection<D> result = t.getResult();
        if (result != null && !result.isEmpty()) {
            // Example: page 1 with 10 items shows those 10; page 2 with 10 more appends them,
            // giving 20.
            if (getPage() == 1) {
                getDataList().clear();
                getDataList().addAll(result);
                getBaseAdapter().setList(result);
            } else {
                getDataList().addAll(result);
                getBaseAdapter().addData(result);
            }

            // Marks this load-more round as finished so the adapter can trigger the next one.
            getBaseAdapter().getLoadMoreModule().loadMoreComplete();
        } else {
            handleEmptyData();
        }

    }

    private final void handleEmptyData() {

        // On later pages the existing items stay and only load-more is ended.
        if (page == 1) {
            dataList.clear();
            getBaseAdapter().setList(dataList);
            showEmptyView();
        }
        // The flag passed to loadMoreEnd comes from hasMore(), which returns true unless
        // overridden.
        getBaseAdapter().getLoadMoreModule().loadMoreEnd(hasMore());
    }

    public abstract RecyclerView findRecyclerView();

    public SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    public boolean hasMore() {
        return true;
    }

    public boolean isAutoLoad() {
        return true;
    }

    public void onLoadMoreHook() {

    }

    public void onRefreshHook() {

    }

    @Nullable
    public kotlin.Pair<String, Integer> getEmptyLayoutInfo() {
        return null;
    }

    public int getEmptyLayoutId() {
        return R.layout.layout_empty_list_view;
    }

    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @NotNull
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    @NotNull
    public abstract com.chad.library.adapter.base.BaseQuickAdapter<D, BaseViewHolder> createAdapter();

    public final com.chad.library.adapter.base.BaseQuickAdapter<D, BaseViewHolder> getBaseAdapter() {
        return this.baseAdapter;
    }

    @Nullable
    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @NotNull
    public final ArrayList<D> getDataList() {
        return dataList;
    }

    public final int getPage() {
        return page;
    }

    public final int getPageSize() {
        return pageSize;
    }

    private final void showEmptyView() {
        // The layout resource is given to the adapter before its container is fetched; the
        // container is null when there is none.
        getBaseAdapter().setEmptyView(getEmptyLayoutId());
        FrameLayout v = getBaseAdapter().getEmptyLayout();
        if (v == null) return;


        // The empty layout must contain R.id.img and R.id.tv when info is given. info.getSecond() becomes
        // the image resource and info.getFirst() the text.
        kotlin.Pair<String, Integer> info = getEmptyLayoutInfo();
        if (info != null) {
            ((ImageView) v.findViewById(R.id.img)).setImageResource(info.getSecond());
            ((TextView) v.findViewById(R.id.tv)).setText(info.getFirst());
        }
    }
}
