/*
 * Paged comment list for one goods item, plus an input box for posting a new comment. setGoodsInfo
 * supplies the goods id and type: loadData sends the id with the current page and a page size of
 * 20, and submitComment sends id, type and the typed text to the presenter. Loaded pages come back
 * through onCommentsLoaded into the base class's handleResponse. After a post succeeds,
 * onCommentSubmitted clears the input, hides the keyboard and reloads from page 1.
 */
package com.lorrenia.tes.ui.product;

import app.shop.adapter.CommentAdapter;

import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BasePullFragment;
import com.lorrenia.tes.model.bean.CommentBean;
import com.lorrenia.tes.model.http.response.Data;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import contract.GoodsCommentView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common2.KeyboardUtils;

import app.presenter.goods.GoodsCommentPresenter;

/**
 * 评论
 */
public final class Detail4Fragment extends BasePullFragment<CommentBean, GoodsCommentView, GoodsCommentPresenter>
        implements GoodsCommentView {

    private final int layoutRes;
    @NotNull
    public Map<Integer, View> viewCache;
    @Nullable
    private String goodsId;
    private int goodsType;
    /**
     * Created in setupListeners and handed out by createAdapter, which throws while it is still
     * null.
     */
    @Nullable
    private CommentAdapter adapter;

    public Detail4Fragment() {
        super();
        this.layoutRes = R.layout.fragment_detail_4;
        this.viewCache = new LinkedHashMap<>();
    }

    private final void setupListeners() {
        // Tapping the button posts whatever the input box holds at that moment.
        this.getCachedView(R.id.mBtnComment).setOnClickListener(v -> submitComment(this, v));

        // View.setOnScrollChangeListener exists only from API 23 (M), so on older devices
        // scrolling the list does not hide the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getCachedView(R.id.mListComment)
                    .setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                            hideKeyboardOnScroll(this, v, scrollX, scrollY, oldScrollX, oldScrollY));
        }

        this.adapter = new CommentAdapter();
    }

    private static final void submitComment(Detail4Fragment fragment, View view) {
        // The request carries the goods id (possibly null), the input text exactly as typed, and
        // the goods type.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", fragment.goodsId);
        map.put("commentText", ((EditText) fragment.getCachedView(R.id.mEtInput)).getText().toString());
        map.put("goodsType", fragment.goodsType);
        fragment.getPresenter().submitComment(map);
    }

    private static final void hideKeyboardOnScroll(Detail4Fragment fragment, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Any scroll of the list, in either direction, hides the keyboard; the scroll values are
        // not used.
        KeyboardUtils.INSTANCE.hideKeyboard(fragment.requireContext(), fragment.getCachedView(R.id.mEtInput));
    }

    @Override
    public void onCommentSubmitted() {
        ((EditText) this.getCachedView(R.id.mEtInput)).setText("");
        KeyboardUtils.INSTANCE.hideKeyboard(this.requireContext(), this.getCachedView(R.id.mEtInput));
        // Paging is reset to the first page before the reload, so the query asks for page 1 rather
        // than the next page.
        this.setPage(1);
        this.loadData();
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        return (RecyclerView) this.getCachedView(R.id.mListComment);
    }

    @Override
    public void loadData() {
        this.getPresenter()
                .queryGoodsComments(this.goodsId, this.getPage(), this.getPageSize());
    }

    @Override
    public int getDefaultPageSize() {
        // Each comment query asks for 20 entries per page.
        return 20;
    }

    @Override
    public void onCommentsLoaded(@Nullable Data<CommentBean> res) {
        this.handleResponse(res);
    }

    @Nullable
    public View getCachedView(int key) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(key);

        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(key);
            if (view == null) {
                return null;
            }
            cache.put(key, view);
        }

        return view;
    }

    @Override
    @NotNull
    public CommentAdapter createAdapter() {
        // Throws NullPointerException if called before setupListeners has created the adapter.
        return Objects.requireNonNull(this.adapter);
    }

    // Public functions
    public final void setGoodsInfo(@Nullable String goodsId, int goodsType) {
        this.goodsId = goodsId;
        this.goodsType = goodsType;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed prevents views of the old hierarchy being
        // returned later.
        this.clearViewCache();
    }

    // Overridden functions
    @Override
    protected int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    protected void initView() {
        // setupListeners runs before the base setup so the adapter exists before anything asks
        // createAdapter for it.
        this.setupListeners();
        super.initView();
    }

    @Override
    protected void injectDependencies() {
        createFragmentComponent().injectDetail4Fragment(this);
    }
}
