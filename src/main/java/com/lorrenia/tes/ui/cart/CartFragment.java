/*
 * Shows the shopping cart as groups of items and lets the user select items, change quantities,
 * delete them and go to checkout. The presenter loads the groups into showCarts, which refills
 * cartList and the adapter, then recomputes the selected count and total. User actions change
 * CartItem objects in place, refresh the affected rows and pass the change to the presenter;
 * onCartUpdated and onCartItemsDeleted reload the cart. A global layout listener on the activity
 * content view tracks the soft keyboard and redraws the list when it closes. initView wires
 * everything once the view exists, and onDestroyView removes the listener and clears the view
 * cache.
 */
package com.lorrenia.tes.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.StateFragment;
import com.lorrenia.tes.model.bean.CartItem;
import com.lorrenia.tes.model.bean.Carts;
import com.lorrenia.tes.model.bean.RequestCartItem;
import com.lorrenia.tes.ui.cart.adapter.CartAdapter;
import com.lorrenia.tes.ui.order.OrderConfirmActivity;
import com.lorrenia.tes.ui.view.TipDialog;

import cart.CartView;

import app.rx.PriceFormatter;
import app.rx.PriceSpans;
import app.rx.UiExtensions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenter.CartPresenter;

import app.common2.AppLog;
import app.common2.KeyboardUtils;

public final class CartFragment extends StateFragment<CartView, CartPresenter> implements CartView {
    /**
     * True while the bottom button deletes selected items instead of checking out; the top edit
     * button toggles it and onCartItemsDeleted clears it.
     */
    private boolean editMode;
    @Nullable
    private CartAdapter adapter;
    @Nullable
    private List<Carts> cartList = new ArrayList();
    /**
     * Recomputed only in updateTotal; onMainDoneClick uses it to decide between checkout and a
     * toast.
     */
    private int selectedCount;
    /**
     * Set together with editingView when a row's count text is tapped.
     */
    private int editingPosition;
    @Nullable
    private View editingView;
    /**
     * Keyboard state seen on the previous global layout, so onContentLayoutChanged can spot the
     * change from visible to hidden.
     */
    private boolean keyboardVisible;
    /**
     * Kept with layoutListener so onDestroyView can unregister the listener from the same
     * observer.
     */
    @Nullable
    private View layoutContentView;
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private final int layoutId = R.layout.fragment_cart;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Keyboard tracking is set up only when the fragment has an activity with a content view and
     * observer; otherwise it is skipped and the list is never redrawn on keyboard close.
     */
    private final void bindListeners() {
        findViewCached(R.id.mRecyclerView).setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                return CartFragment.onRecyclerTouch(CartFragment.this, v, event);
            }
        });
        Activity activity = getActivity();
        final View contentView = activity == null ? null : activity.findViewById(android.R.id.content);
        if (contentView != null) {
            ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Stored before the listener is added so onDestroyView has both references it
                // needs to remove it.
                this.layoutContentView = contentView;
                this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    public final void onGlobalLayout() {
                        CartFragment.onContentLayoutChanged(contentView, CartFragment.this);
                    }
                };
                viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
            }
        }
        findViewCached(R.id.mTvTopEdit).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CartFragment.onEditClick(CartFragment.this, view);
            }
        });
        findViewCached(R.id.mLayoutAllCheck).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CartFragment.onAllCheckClick(CartFragment.this, view);
            }
        });
        findViewCached(R.id.mTvMainDone).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CartFragment.onMainDoneClick(CartFragment.this, view);
            }
        });
    }

    /**
     * Hides the keyboard on any touch of the list; returning false leaves the event unconsumed, so
     * the list still scrolls and its rows still get clicks.
     */
    private static final boolean onRecyclerTouch(CartFragment cartFragment, View view, MotionEvent motionEvent) {
        KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
        Context requireContext = cartFragment.requireContext();
        LinearLayout linearLayout = (LinearLayout) cartFragment.findViewCached(R.id.view_main);
        keyboardUtils.hideKeyboard(requireContext, linearLayout);
        return false;
    }

    /**
     * Flips between normal and edit mode; only the button labels and visibilities change here, not
     * the selection.
     */
    private static final void onEditClick(CartFragment cartFragment, View view) {
        cartFragment.editMode = !cartFragment.editMode;
        cartFragment.updateEditUi();
    }

    /**
     * Example: groups A (all selected) and B (one unselected) give selectAll true, so every item
     * in both groups becomes selected; if both were fully selected, every item would be cleared.
     * An empty or null list gives false, which changes nothing.
     */
    private static final void onAllCheckClick(CartFragment cartFragment, View view) {
        List<Carts> list = cartFragment.cartList;
        // A group with an unselected item means "select all", otherwise everything gets unselected
        Carts carts = null;
        if (list != null) {
            for (Carts group : list) {
                if (group.existItemNoSelect()) {
                    carts = group;
                    break;
                }
            }
        }
        boolean selectAll = carts != null;
        List<Carts> list2 = cartFragment.cartList;
        if (list2 != null) {
            for (Carts group : list2) {
                Iterable<CartItem> mallCartVos = group.getMallCartVos();
                if (mallCartVos != null) {
                    for (CartItem cartItem : mallCartVos) {
                        cartItem.setSelected(selectAll);
                    }
                }
            }
        }
        // A null group id here, where onGroupChildClick passes a group's goods id, tells the
        // presenter to apply the choice to the whole cart.
        cartFragment.getPresenter().selectAll(selectAll, (String) null);
        cartFragment.updateTotal();
        RecyclerView.Adapter baseAdapter = cartFragment.adapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In edit mode the button deletes the selected items after confirmation; otherwise it goes to
     * order confirmation, but only if updateTotal last counted at least one selected item.
     */
    private static final void onMainDoneClick(CartFragment cartFragment, View view) {
        if (cartFragment.editMode) {
            final ArrayList arrayList = new ArrayList();
            List<Carts> list = cartFragment.cartList;
            if (list != null) {
                for (Carts carts : list) {
                    Iterable<CartItem> mallCartVos = carts.getMallCartVos();
                    if (mallCartVos != null) {
                        for (CartItem cartItem : mallCartVos) {
                            if (cartItem.isSelected()) {
                                RequestCartItem requestCartItem = new RequestCartItem();
                                // Each delete request carries the item's source id as a string
                                // plus its unit type, the same shape the single-item delete in
                                // setupAdapter builds.
                                requestCartItem.setSkuId(String.valueOf(cartItem.getSourceId()));
                                requestCartItem.setUnitType(cartItem.getUnitType());
                                arrayList.add(requestCartItem);
                            }
                        }
                    }
                }
            }
            // With nothing selected no dialog appears and edit mode stays on.
            if (arrayList.size() > 0) {
                final CartFragment fragment = cartFragment;
                // The presenter delete runs only from the OK action; cancel just closes the
                // dialog.
                TipDialog.TipDialogBuilder builder = new TipDialog.TipDialogBuilder().setContent("是否删除选中的商品？").setOk("确定", () -> {
                    fragment.getPresenter().deleteItems(arrayList);
                    return Unit.INSTANCE;
                }).setCancel("取消", (Function0<Unit>) null);
                FragmentManager childFragmentManager = cartFragment.getChildFragmentManager();
                builder.show(childFragmentManager);
            }
            return;
        }
        if (cartFragment.selectedCount > 0) {
            UiExtensions.launchFromFragment$default(cartFragment, OrderConfirmActivity.class, null, 2, null);
        } else {
            UiExtensions.showToastFromFragment(cartFragment, "购物车没有选中商品");
        }
    }

    /**
     * Runs on every global layout of the activity's content view. Only a change from visible to
     * hidden rebinds the list, so repeated layouts while the keyboard stays down do nothing extra.
     * Example: root height 2000 and visible bottom 1200 leave a gap of 800, so the keyboard counts
     * as visible; a bottom of 2000 leaves 0, so it counts as hidden. A gap under a quarter of the
     * root height (a navigation bar) also counts as hidden.
     */
    private static final void onContentLayoutChanged(View view, CartFragment cartFragment) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The keyboard is hidden when the visible frame reaches near the bottom of the root view
        boolean keyboardHidden = view.getRootView().getHeight() - rect.bottom < view.getRootView().getHeight() / 4;
        if (keyboardHidden) {
            AppLog appLog = AppLog.instance;
            appLog.logDebug("T", "主页键盘被收起1");
            // Only the visible-to-hidden change redraws the list; layouts while the keyboard was
            // already hidden only log.
            if (cartFragment.keyboardVisible) {
                appLog.logDebug("T", "主页键盘被收起2");
                RecyclerView.Adapter baseAdapter = cartFragment.adapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                }
            }
        }
        // Saved for the next layout so the transition test above works; KeyboardUtils gets the
        // same flag.
        cartFragment.keyboardVisible = !keyboardHidden;
        KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
        keyboardUtils.setVisible(!keyboardHidden);
    }

    /**
     * Must run after the view exists, since every findViewCached call here is cast and used
     * without a null check.
     */
    private final void setupAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).setLayoutManager(linearLayoutManager);
        this.adapter = new CartAdapter();
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).setAdapter(this.adapter);
        com.chad.library.adapter.base.BaseQuickAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.setNewInstance(this.cartList);
        }
        com.chad.library.adapter.base.BaseQuickAdapter baseAdapter2 = this.adapter;
        if (baseAdapter2 != null) {
            // Only ids registered this way reach the item child click listener, so the group
            // checkbox works through onGroupChildClick.
            baseAdapter2.addChildClickViewIds(R.id.mIvCheck);
        }
        com.chad.library.adapter.base.BaseQuickAdapter baseAdapter3 = this.adapter;
        if (baseAdapter3 != null) {
            final CartFragment fragment = this;
            baseAdapter3.setOnItemChildClickListener((quickAdapter, view, position) -> CartFragment.onGroupChildClick(fragment, quickAdapter, view, position));
        }
        CartAdapter cartAdapter = this.adapter;
        if (cartAdapter != null) {
            cartAdapter.setItemClickListener(new Function5<View, Integer, Carts, Integer, CartItem, Unit>() {
                @Override
                public Unit invoke(View view, Integer position, Carts carts, Integer childPosition, CartItem cartItem) {
                    RecyclerView.Adapter itemAdapter;
                    switch (view.getId()) {
                        case R.id.mIvAdd:
                            cartItem.setCount(cartItem.getCount() + 1);
                            itemAdapter = CartFragment.this.adapter;
                            if (itemAdapter != null) {
                                itemAdapter.notifyItemChanged(position);
                            }
                            break;
                        case R.id.mIvInnerCheck:
                            cartItem.setSelected(!cartItem.isSelected());
                            itemAdapter = CartFragment.this.adapter;
                            if (itemAdapter != null) {
                                itemAdapter.notifyItemChanged(position);
                            }
                            break;
                        case R.id.mIvMin:
                            // Example: count 3 becomes 2 and is sent; count 1 is left as is and
                            // nothing is sent, so the quantity never drops below 1 here.
                            if (cartItem.getCount() > 1.0) {
                                cartItem.setCount(cartItem.getCount() - 1);
                                itemAdapter = CartFragment.this.adapter;
                                if (itemAdapter != null) {
                                    itemAdapter.notifyItemChanged(position);
                                }
                                break;
                            }
                            return Unit.INSTANCE;
                        // Deletes this one item at once, without confirmation and without edit
                        // mode.
                        case R.id.mLayoutDelete:
                            RequestCartItem requestCartItem = new RequestCartItem();
                            requestCartItem.setSkuId(String.valueOf(cartItem.getSourceId()));
                            requestCartItem.setUnitType(cartItem.getUnitType());
                            CartFragment.this.getPresenter().deleteItems(CollectionsKt.listOf(requestCartItem));
                            return Unit.INSTANCE;
                        // Only records which count field was tapped; the item then goes to
                        // updateCartItem with its count unchanged.
                        case R.id.mTvCount:
                            CartFragment.this.editingPosition = position;
                            CartFragment.this.editingView = view;
                            break;
                        default:
                            return Unit.INSTANCE;
                    }
                    CartFragment.this.getPresenter().updateCartItem(cartItem);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Toggles a group's checkbox. Example: a group with one selected and one unselected item
     * becomes fully selected with select true; a fully selected group becomes fully unselected
     * with select false.
     */
    private static final void onGroupChildClick(CartFragment cartFragment, com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
        Carts carts = (Carts) baseAdapter.getItemOrNull(position);
        if (carts != null && view.getId() == R.id.mIvCheck) {
            boolean select = true;
            if (carts.existItemNoSelect()) {
                Iterable<CartItem> mallCartVos = carts.getMallCartVos();
                if (mallCartVos != null) {
                    for (CartItem selected : mallCartVos) {
                        selected.setSelected(true);
                    }
                }
            } else {
                select = false;
                Iterable<CartItem> mallCartVos2 = carts.getMallCartVos();
                if (mallCartVos2 != null) {
                    for (CartItem selected2 : mallCartVos2) {
                        selected2.setSelected(false);
                    }
                }
            }
            // The goods id limits the presenter's select-all to this group, unlike the null id
            // sent by onAllCheckClick.
            cartFragment.getPresenter().selectAll(select, String.valueOf(carts.getGoodsId()));
            RecyclerView.Adapter baseAdapter2 = cartFragment.adapter;
            if (baseAdapter2 != null) {
                baseAdapter2.notifyItemChanged(position);
            }
            // Totals are recomputed after the row refresh so the all-check icon and bottom bar
            // match the new selection.
            cartFragment.updateTotal();
        }
    }

    private static final void onSwipeRefresh(CartFragment cartFragment) {
        cartFragment.refreshCart();
    }

    /**
     * Called on resume, when unhidden, on swipe refresh and after updates or deletions; results
     * arrive in showCarts.
     */
    private final void refreshCart() {
        getPresenter().loadCarts();
    }

    /**
     * Edit mode hides the count and total and turns the bottom button into delete; normal mode
     * restores them and the checkout label.
     */
    private final void updateEditUi() {
        if (this.editMode) {
            findViewCached(R.id.mTvMainCount).setVisibility(View.GONE);
            findViewCached(R.id.mTvTitleTotal).setVisibility(View.GONE);
            findViewCached(R.id.mTvTotalPrice).setVisibility(View.GONE);
            ((TextView) findViewCached(R.id.mTvTopEdit)).setText("完成");
            ((TextView) findViewCached(R.id.mTvTopEdit)).setTextColor(getResources().getColor(R.color.theme_blue));
            ((TextView) findViewCached(R.id.mTvMainDone)).setText("删除");
            ((TextView) findViewCached(R.id.mTvMainDone)).setTextColor(Color.parseColor("#262626"));
            findViewCached(R.id.mTvMainDone).setBackgroundResource(R.drawable.bg_cart_btn_delete);
            return;
        }
        findViewCached(R.id.mTvMainCount).setVisibility(View.VISIBLE);
        findViewCached(R.id.mTvTitleTotal).setVisibility(View.VISIBLE);
        findViewCached(R.id.mTvTotalPrice).setVisibility(View.VISIBLE);
        ((TextView) findViewCached(R.id.mTvTopEdit)).setText("编辑");
        ((TextView) findViewCached(R.id.mTvTopEdit)).setTextColor(Color.parseColor("#B2B2B2"));
        ((TextView) findViewCached(R.id.mTvMainDone)).setText("去结算");
        ((TextView) findViewCached(R.id.mTvMainDone)).setTextColor(getResources().getColor(R.color.white));
        findViewCached(R.id.mTvMainDone).setBackgroundResource(R.drawable.bg_cart_btn_checkout);
    }

    /**
     * The all-check icon is on only when no group has an unselected item, which includes an empty
     * cart. selectedCount counts selected entries, not quantities.
     */
    private final void updateTotal() {
        Carts unselectedGroup = null;
        List<Carts> list2 = this.cartList;
        if (list2 != null) {
            for (Carts carts : list2) {
                if (carts.existItemNoSelect()) {
                    unselectedGroup = carts;
                    break;
                }
            }
        }
        ((ImageView) findViewCached(R.id.mIvAllCheck)).setImageResource(unselectedGroup == null ? R.mipmap.ic_check_all_on : R.mipmap.ic_check_all_off);
        this.selectedCount = 0;
        BigDecimal total = BigDecimal.ZERO;
        List<Carts> list3 = this.cartList;
        if (list3 != null) {
            for (Carts group : list3) {
                Iterable<CartItem> mallCartVos = group.getMallCartVos();
                if (mallCartVos != null) {
                    for (CartItem cartItem : mallCartVos) {
                        if (cartItem.isSelected()) {
                            this.selectedCount++;
                            // Example: selected items at 2.50 × 3 and 1.00 × 2 give selectedCount
                            // 2 and total 9.50; a selected item with a null unit price is counted
                            // but adds nothing.
                            BigDecimal quantity = BigDecimal.valueOf(cartItem.getCount());
                            BigDecimal unitPrice = cartItem.getUnitPrice();
                            if (unitPrice != null) {
                                total = total.add(unitPrice.multiply(quantity));
                            }
                        }
                    }
                }
            }
        }
        TextView countView = (TextView) findViewCached(R.id.mTvMainCount);
        StringBuilder sb = new StringBuilder();
        sb.append("已选 ");
        sb.append(this.selectedCount);
        sb.append(" 件");
        countView.setText(PriceSpans.colorizeNumbers(sb.toString(), Color.RED));
        TextView totalView = (TextView) findViewCached(R.id.mTvTotalPrice);
        SpannableString spannableString = null;
        // total starts at ZERO and add never returns null, so this branch always runs and the
        // price text is always set.
        if (total != null) {
            String format = PriceFormatter.format(total);
            if (format != null) {
                spannableString = PriceSpans.formatPrice$default(format, 0, 1, null);
            }
        }
        totalView.setText(spannableString);
    }

    /**
     * Reloads the cart and leaves edit mode, so the bottom bar returns to checkout.
     */
    @Override
    public void onCartItemsDeleted() {
        refreshCart();
        this.editMode = false;
        updateEditUi();
    }

    /**
     * Returns the cached view, or looks it up in the current root and caches it. Returns null
     * before the view exists, after it is destroyed or for an id not in the layout; misses are not
     * cached, so a later call tries again.
     */
    @Nullable
    public View findViewCached(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            map.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Reloads the whole cart after any item update, so shown counts and selection come back from
     * the presenter.
     */
    @Override
    public void onCartUpdated() {
        getPresenter().loadCarts();
    }

    /**
     * Stops the refresh spinner, replaces the list contents in place, redraws all rows and
     * recomputes totals. A null or empty list shows the empty state instead of the content.
     */
    @Override
    public void showCarts(@Nullable List<Carts> list) {
        ((SwipeRefreshLayout) findViewCached(R.id.mSwipeRefreshLayout)).setRefreshing(false);
        List<Carts> list2 = this.cartList;
        if (list2 != null) {
            list2.clear();
        }
        if (list != null) {
            List<Carts> list3 = this.cartList;
            if (list3 != null) {
                list3.addAll(list);
            }
        }
        RecyclerView.Adapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        updateTotal();
        if ((list == null ? 0 : list.size()) > 0) {
            showContent();
        } else {
            showEmpty("购物车为空", R.mipmap.ic_empty_cart);
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * The observer belongs to the activity's content view, which outlives this fragment's view, so
     * the listener is removed here; the cache is cleared so no views from the old layout are
     * returned.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.layoutContentView != null && this.layoutListener != null) {
            this.layoutContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        this.layoutContentView = null;
        this.layoutListener = null;
        clearViewCache();
    }

    /**
     * Reloads when the fragment is shown again (hidden is false). Hiding it triggers no load.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshCart();
        }
    }

    /**
     * Reloads on every resume, so the cart reflects changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCart();
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    /**
     * bindListeners and setupAdapter run before updateEditUi so the edit-mode labels are applied
     * to a fully wired view; the swipe listener reloads through the presenter.
     */
    @Override
    protected void initView() {
        super.initView();
        bindListeners();
        setupAdapter();
        updateEditUi();
        ((SwipeRefreshLayout) findViewCached(R.id.mSwipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public final void onRefresh() {
                CartFragment.onSwipeRefresh(CartFragment.this);
            }
        });
    }

    @Override
    protected void injectDependencies() {
        createFragmentComponent().injectCartFragment(this);
    }
}
