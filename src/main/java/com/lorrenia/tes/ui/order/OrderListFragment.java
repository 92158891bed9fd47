/*
 * Shows a paged, pull-to-refresh list of orders filtered by a list type and a keyword read from
 * the fragment arguments, and routes each row's taps and action buttons. setupAdapterListeners
 * builds the adapter from type and keyword before the base initView runs, and createAdapter hands
 * that same instance to the base class. Loading starts in onResume, which resets to page 1 and
 * sends type, page, page size and keyword to the presenter; results return through showOrderList.
 * Action buttons either open other screens with Bundles or show TipDialogs whose OK callbacks call
 * the presenter through presenterOf.
 */
package com.lorrenia.tes.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.collections.CollectionsKt;

import app.common2.DeviceUtils;
import app.common2.OrderButtonBinder;

import app.constant.IntentKeys;

import contract.OrderDetailView;

import app.rx.UiExtensions;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BasePullFragment;
import com.lorrenia.tes.model.bean.ClothSubOrderDto;
import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.company.TransferActivity;
import com.lorrenia.tes.ui.main.MainActivity;
import com.lorrenia.tes.ui.order.adapter.OrderListAdapter;
import com.lorrenia.tes.ui.view.TipDialog;

import order.OrderListPresenter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 功能：订单列表页面，支持下拉刷新与订单操作。
 */
public final class OrderListFragment extends BasePullFragment<Order, OrderDetailView, OrderListPresenter> implements OrderDetailView {
    /**
     * Holds views already found by id under the current root view. findCachedView fills it and
     * onDestroyView clears it, so no view from a destroyed layout is handed out.
     */
    @NotNull public Map<Integer, View> viewCache = new LinkedHashMap();

    private final int layoutId = R.layout.fragment_order_list;

    /**
     * Null until setupAdapterListeners runs. If createAdapter is called before that, its null
     * check throws.
     */
    @Nullable
    private OrderListAdapter adapter;
    /**
     * List type taken from the arguments' center-type key, or 0 when there are no arguments. It is
     * sent with every list request and also given to the adapter.
     */
    private int type;
    /**
     * Filter value taken from the arguments' id key, and may be null. It is passed to the list
     * request, to the adapter and to the detail screen.
     */
    @Nullable
    private String keyword;

    /**
     * Lets the separate dialog action classes, which keep only a fragment reference, reach this
     * fragment's presenter.
     */
    public static final OrderListPresenter presenterOf(OrderListFragment fragment) {
        return fragment.getPresenter();
    }

    /**
     * Static route to the private openOrderDetail for callers that hold only the fragment.
     */
    public static final void openDetail(OrderListFragment fragment, long id) {
        fragment.openOrderDetail(id);
    }

    /**
     * 功能：请求列表数据并应用筛选条件。
     * 参数：无。
     * 返回值：无返回值。
     */
    @Override
    public void loadData() {
        // Page and page size come from the base class. onResume sets the page to 1 before calling
        // this, so each resume restarts from the first page.
        getPresenter().loadOrderList(type, getPage(), getPageSize(), keyword);
    }

    /**
     * 功能：重新加载列表。
     */
    @Override
    public void onOrderStatusChanged() {
        // Reloads with the page as it currently stands. Unlike onResume, it does not reset the
        // page to 1.
        loadData();
    }

    /**
     * 功能：获取列表数据适配器。
     */
    @NotNull
    @Override
    public OrderListAdapter createAdapter() {
        // Returns the adapter built in setupAdapterListeners instead of making a new one, so the
        // listeners attached there stay in place. The check throws if initView has not run yet.
        OrderListAdapter adapter2 = adapter;
        Intrinsics.checkNotNull(adapter2);
        return adapter2;
    }

    /**
     * 功能：处理列表数据加载结果。
     * 参数：data：列表数据。
     * 返回值：无返回值。
     */
    @Override
    public void showOrderList(@Nullable Data<Order> data) {
        // Passes the response, null included, to the base class's handleResponse.
        handleResponse(data);
    }

    /**
     * Left empty because this list has no single-order view to fill.
     */
    @Override
    public void showOrderInfo(@Nullable Order item) {
    }

    /**
     * 功能：返回页面布局资源。
     */
    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * 功能：设置适配器监听后执行父类初始化。
     * 参数：无。
     * 返回值：无返回值。
     */
    @Override
    protected void initView() {
        // The adapter is built before super.initView so that any createAdapter call made during
        // base initialization finds it non-null.
        setupAdapterListeners();
        super.initView();
    }

    /**
     * 功能：返回列表控件。
     */
    @Nullable
    @Override
    public RecyclerView findRecyclerView() {
        // Null while the fragment has no view yet, because findCachedView finds no root.
        return (RecyclerView) findCachedView(R.id.view_main);
    }

    /**
     * 功能：创建适配器并设置点击监听。
     */
    private final void setupAdapterListeners() {
        // Creates a fresh adapter each time, using the type and keyword that onViewCreated stored
        // beforehand.
        adapter = new OrderListAdapter(type, keyword);
        OrderListAdapter adapter2 = adapter;
        adapter2.addChildClickViewIds(R.id.action_bottom_layout);
        // A tap on a whole row opens that order's detail page through the static onItemClick.
        if (adapter2 != null) adapter2.setOnItemClickListener((adapter, view, position) -> onItemClick(OrderListFragment.this, adapter, view, position));
        OrderListAdapter adapter3 = adapter;
        if (adapter3 != null) {
            // Function1 given to the adapter as its order-click callback. It opens the detail page
            // for the clicked order's id.
            final class OrderClickListener extends Lambda implements Function1 {
                OrderClickListener() {
                    super(1);
                }

                public final void onOrderClick(@NotNull Order it) {
                    openOrderDetail(it.getId());
                }

                @Override
                public Object invoke(Object order) {
                    onOrderClick((Order) order);
                    return Unit.INSTANCE;
                }
            }
            adapter3.setOrderClickListener(new OrderClickListener());
        }
        OrderListAdapter adapter4 = adapter;
        if (adapter4 != null) {
            // Function2 the adapter calls with an action id and its order. onActionClick compares
            // the id with each OrderButtonBinder action in turn and handles only the first match,
            // since every branch returns or is the last one.
            final class ActionClickListener extends Lambda implements Function2 {
                ActionClickListener() {
                    super(2);
                }

                public final void onActionClick(int actionId, @NotNull Order order) {
                    OrderButtonBinder binder = OrderButtonBinder.instance;
                    // Pay opens OrderConfirmActivity with the order id and the type-2 flag. It
                    // also passes the first cloth sub-order, or null when that list is null or
                    // empty.
                    if (actionId == binder.getPayAction()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong(IntentKeys.INSTANCE.getData(), order.getId());
                        bundle.putBoolean("isClothOrder", order.getOrderType() == 2);
                        List<ClothSubOrderDto> clothSubOrders = order.getClothSubOrderDtoList();
                        bundle.putSerializable("clothSubOrderDtoList", clothSubOrders == null ? null : CollectionsKt.firstOrNull(clothSubOrders));
                        Unit unit = Unit.INSTANCE;
                        UiExtensions.launchFromFragment(OrderListFragment.this, OrderConfirmActivity.class, bundle);
                        return;
                    }
                    // Close only shows a confirmation dialog. The request is sent by
                    // CloseOrderAction on OK, and Cancel has no callback.
                    if (actionId == binder.getCloseOrderAction()) {
                        new TipDialog.TipDialogBuilder()
                                .setContent("确认关闭吗？")
                                .setCancel("取消", null)
                                .setOk("确定", new CloseOrderAction(order, OrderListFragment.this))
                                .show(getChildFragmentManager());
                        return;
                    }
                    // Contact-salesman also waits for OK, where ContactStaffAction loads the
                    // salesperson info.
                    if (actionId == binder.getContactSalesmanAction()) {
                        new TipDialog.TipDialogBuilder()
                                .setTitle("友情提示")
                                .setContent("您即将联系的您的业务员")
                                .setCancel("取消", null)
                                .setOk("立即联系", new ContactStaffAction(OrderListFragment.this))
                                .show(getChildFragmentManager());
                        return;
                    }
                    // Continue-purchase opens MainActivity with index 0 in its bundle.
                    if (actionId == binder.getContinuePurchaseAction()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(IntentKeys.INSTANCE.getIndex(), 0);
                        Unit unit = Unit.INSTANCE;
                        UiExtensions.launchFromFragment(OrderListFragment.this, MainActivity.class, bundle);
                        return;
                    }
                    // After-sale opens AfterSalesListActivity with the order id under the id key
                    // and the same type-2 flag that pay uses.
                    if (actionId == binder.getAfterSaleAction()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong(IntentKeys.INSTANCE.getId(), order.getId());
                        bundle.putBoolean("isClothOrder", order.getOrderType() == 2);
                        Unit unit = Unit.INSTANCE;
                        UiExtensions.launchFromFragment(OrderListFragment.this, AfterSalesListActivity.class, bundle);
                        return;
                    }
                    // Confirm-receipt shows a dialog whose OK callback, ConfirmReceiptAction,
                    // picks the presenter request by order type. An id matching none of these
                    // actions does nothing.
                    if (actionId == binder.getConfirmReceiptAction()) {
                        new TipDialog.TipDialogBuilder()
                                .setContent("确认收货吗？")
                                .setCancel("取消", null)
                                .setOk("确定", new ConfirmReceiptAction(order, OrderListFragment.this))
                                .show(getChildFragmentManager());
                    } else if (actionId == binder.getTransferCustomerAction()) {
                        // Transfer opens TransferActivity with the order id and center type 1.
                        Bundle bundle = new Bundle();
                        IntentKeys intentKeys = IntentKeys.INSTANCE;
                        bundle.putLong(intentKeys.getId(), order.getId());
                        bundle.putInt(intentKeys.getCenterType(), 1);
                        Unit unit = Unit.INSTANCE;
                        UiExtensions.launchFromFragment(OrderListFragment.this, TransferActivity.class, bundle);
                    }
                }

                @Override
                public Object invoke(Object actionId, Object order) {
                    // The adapter passes boxed arguments, so the action id is unboxed through
                    // Number before dispatch.
                    onActionClick(((Number) actionId).intValue(), (Order) order);
                    return Unit.INSTANCE;
                }
            }
            adapter4.setPayClickListener(new ActionClickListener());
        }
    }

    /**
     * 功能：点击列表项时打开对应订单详情。
     */
    private static final void onItemClick(OrderListFragment fragment, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // getItemOrNull gives null for a position outside the data, so a stale position is ignored
        // instead of failing.
        Order order = (Order) adapter.getItemOrNull(position);
        if (order == null) {
            return;
        }
        fragment.openOrderDetail(order.getId());
    }

    /**
     * 功能：打开详情页并携带必要参数。
     * 参数：id：订单 id。
     * 返回值：无返回值。
     */
    private final void openOrderDetail(long id) {
        Bundle bundle = new Bundle();
        IntentKeys intentKeys = IntentKeys.INSTANCE;
        // The order id goes under the data key, while the keyword goes under the id key, the same
        // key onViewCreated reads it from.
        bundle.putLong(intentKeys.getData(), id);
        bundle.putString(intentKeys.getId(), keyword);
        Unit unit = Unit.INSTANCE;
        UiExtensions.launchFromFragment(this, OrderDetailActivity.class, bundle);
    }

    /**
     * 功能：返回下拉刷新控件。
     * 参数：无。
     * 返回值：SwipeRefreshLayout?：下拉刷新控件。
     */
    @Nullable
    @Override
    public SwipeRefreshLayout findRefreshLayout() {
        return (SwipeRefreshLayout) findCachedView(R.id.mSwipeRefreshLayout);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 功能：返回订单页空态标题与图标。
     */
    @Nullable
    @Override
    public Pair<String, Integer> getEmptyViewInfo() {
        // Title and image the base class shows when the list has no orders.
        return new Pair<>("暂无订单", R.mipmap.ic_empty_order);
    }

    /**
     * 功能：弹出拨打业务员电话的确认框。
     * 参数：partner：业务员信息。
     * 返回值：无返回值。
     */
    @Override
    public void showCallDialog(@Nullable SalerInfo partner) {
        // OK callback that dials the captured salesperson's mobile through DeviceUtils. It uses an
        // empty string when the info or its mobile is null.
        final class CallSalerAction extends Lambda implements Function0 {
            private final SalerInfo info;

            CallSalerAction(SalerInfo info) {
                super(0);
                this.info = info;
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }

            public final void call() {
                DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
                // requireContext throws if the fragment is no longer attached when OK is pressed.
                Context context = requireContext();
                String mobile = "";
                if (info != null) {
                    String infoMobile = info.getMobile();
                    if (infoMobile != null) {
                        mobile = infoMobile;
                    }
                }
                deviceUtils.callPhone(context, mobile);
            }
        }
        // The prompt shows the same number, or nothing between the two words when it is absent, so
        // the text matches what call dials.
        new TipDialog.TipDialogBuilder()
                .setContent("拨打" + (partner == null || partner.getMobile() == null ? "" : partner.getMobile()) + '?')
                .setCancel("取消", null)
                .setOk("确认", new CallSalerAction(partner))
                .show(getChildFragmentManager());
    }

    /**
     * 功能：提供轻量级缓存，减少重复的 findViewById 调用。
     * 参数：id：控件 id。
     * 返回值：缓存或查找到的控件，找不到时为 null。
     */
    @Nullable
    public View findCachedView(int id) {
        // Checks the map first. On a miss it searches the current root view and returns null
        // without caching when there is no root or no such id, so a later call can try again.
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) return null;
            map.put(id, view);
        }
        return view;
    }

    /**
     * 功能：释放findCachedView相关缓存资源。
     * 参数：无。
     * 返回值：无返回值。
     */
    @Override
    public void clearViewCache() {
        // Empties the whole cache. The next lookup searches whatever root view exists at that
        // time.
        viewCache.clear();
    }

    /**
     * 功能：释放组件视图缓存资源。
     * 参数：无。
     * 返回值：无返回值。
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so the next view starts with an empty cache rather
        // than views from the old layout.
        clearViewCache();
    }

    /**
     * 功能：页面可见时刷新列表。
     * 参数：无。
     * 返回值：无返回值。
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes each return to this screen reload from the start. Changes made
        // in the screens opened from here therefore show up on return.
        setPage(1);
        loadData();
    }

    @Override
    public boolean shouldLoadOnCreate() {
        // Returning false leaves the first load to onResume.
        return false;
    }

    /**
     * 功能：注入订单列表依赖。
     * 参数：无。
     * 返回值：无返回值。
     */
    @Override
    protected void injectDependencies() {
        // Fills this fragment's dependencies, the presenter included, from the fragment component.
        createFragmentComponent().injectOrderListFragment(this);
    }

    /**
     * 功能：读取页面参数中的列表类型与筛选值。
     * 参数：无。
     * 返回值：无返回值。
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        // When the arguments are missing, type becomes 0 and keyword stays null.
        type = arguments == null ? 0 : arguments.getInt(IntentKeys.INSTANCE.getCenterType());
        Bundle arguments2 = getArguments();
        keyword = arguments2 == null ? null : arguments2.getString(IntentKeys.INSTANCE.getId());
        // Read before super, whose initView builds the adapter with type and keyword.
        super.onViewCreated(view, bundle);
    }
}
