/*
 * Lists asset change records for one asset kind chosen by the intent, using the base list screen
 * for paging. Three tabs set the in/out filter, and a month picker sets a start and end time. Each
 * change resets to page 1 and calls loadData, which sends the kind, filter, time range and page to
 * AssetsPresenter; the result comes back through showAssetsLog into showData. The tab and date
 * handlers are Kotlin-style function objects, registered with DateSelectListener,
 * DateCancelListener and PointsRuleAction as debounced clicks in initUi.
 */
package com.lorrenia.tes.ui.mine;

import app.adapter2.AssetsLogAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseListActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.AssetsLogBean;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.view.ToolBarLayout;

import app.constant.IntentKeys;

import ui.view.contract.AssetsLogView;

import app.rx.ClickDebounce;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.common.UserManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

import app.presenter.AssetsPresenter;

// 资产日志页面
public final class AssetsLogsActivity extends BaseListActivity<AssetsLogBean, AssetsLogView, AssetsPresenter>
        implements AssetsLogView {
    // 资产类型（默认为5-积分）
    private int assetsType = 5;
    
    @Nullable
    private Integer inOutType; // 收支类型（0-支出 1-收入，null-显示所有）
    @Nullable
    private Long startTime; // 查询开始时间
    @Nullable
    private Long endTime; // 查询结束时间
    
    // 创建适配器
    @NotNull
    @Override
    public AssetsLogAdapter createAdapter() {
        return new AssetsLogAdapter();
    }

    // 初始化页面组件
    @Override
    protected void initView() {
        buildComponent().injectAssetsLogsActivity(this);
    }
    
    // 查找刷新布局
    @Nullable
    @Override
    public SwipeRefreshLayout findRefreshLayout() {
        // Supplies the refresh layout from the view cache; null if the layout has no such view.
        return (SwipeRefreshLayout) findViewCached(R.id.mSwipeRefreshLayout);
    }
    
    
    // 加载数据
    @Override
    public void loadData() {
        // 调用presenter加载资产日志数据
        getPresenter().loadAssetsLog(assetsType, inOutType, startTime, endTime, getPage(), getPageSize());
    }
    
    /**
     * Hands each loaded page straight to the base showData.
     */
    @Override
     public void showAssetsLog(@Nullable Data<AssetsLogBean> data) {
        // 显示数据
        showData(data);
    }
    // 布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets_logs;
    }
    
    @Override
     protected void initUi() {
        // A missing extra falls back to 5, the points view. Kinds other than 2, 3 and 5 keep the
        // layout's own title and total but still load with that kind.
        assetsType = getIntent().getIntExtra(IntentKeys.INSTANCE.getAssets(), 5);
        switch (assetsType){
            case 2:{
                ((ToolBarLayout) findViewCached(R.id.mToolBarLayout)).setTextTitle("企业优币");
                // The total comes from the current user; with no user the text reads "null",
                // because %.2f prints "null" for a null argument.
                UserBean user = UserManager.instance.getUser();
                ((TextView)findViewCached(R.id.mTvTotal)).setText(
                        String.valueOf(String.format("%.2f", user != null ? user.getIntegral() : null))
                );
                findViewCached(R.id.mTvTip).setVisibility(View.GONE);
                break;
            }
        	case 3:{
                ((ToolBarLayout) findViewCached(R.id.mToolBarLayout)).setTextTitle("企业版券");
                UserBean user = UserManager.instance.getUser();
                ((TextView)findViewCached(R.id.mTvTotal)).setText(
                        String.valueOf(String.format("%.2f", user != null ? user.getVersionAmount() : null))
                );
                findViewCached(R.id.mTvTip).setVisibility(View.GONE);
                break;
            }
        	case 5:{
                ((ToolBarLayout) findViewCached(R.id.mToolBarLayout)).setTextTitle("积分明细");
                UserBean user = UserManager.instance.getUser();
                ((TextView)findViewCached(R.id.mTvTotal)).setText(
                        String.valueOf(String.format("%.2f", user != null ? user.getMobileUserIntegral() : null))
                );
                // Only the points view shows the rules tip.
                findViewCached(R.id.mTvTip).setVisibility(View.VISIBLE);
                break;
            }
        }
        // The tip shows the points rule, the three tabs set the in/out filter, and the date label
        // opens the month picker.
        ClickDebounce.setOnDebouncedClick$default(findViewCached(R.id.mTvTip),false,PointsRuleAction.INSTANCE,1,null);
        ClickDebounce.setOnDebouncedClick$default(findViewCached(R.id.mTvAll),false,new com.lorrenia.tes.ui.mine.AssetsLogsActivity.AllTabClick(),1,null);
        ClickDebounce.setOnDebouncedClick$default(findViewCached(R.id.mTvIn),false,new com.lorrenia.tes.ui.mine.AssetsLogsActivity.InTabClick(),1,null);
        ClickDebounce.setOnDebouncedClick$default(
                findViewCached(R.id.mTvOut),
                false,new com.lorrenia.tes.ui.mine.AssetsLogsActivity.OutTabClick(),
                1,
                null);
        ClickDebounce.setOnDebouncedClick$default(
                findViewCached(R.id.mTvDate),
                false,
                new com.lorrenia.tes.ui.mine.AssetsLogsActivity.DatePickClick(),
                1,
                null
                );
        // The base list setup runs only after assetsType and all click handlers are in place.
        super.initUi();
    }

	// 视图缓存表
    @NotNull
    // 缓存已经绑定的view
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    
    @Nullable
    public View findViewCached(int id) {
        // Same cache as above: found views are kept by id, and an id with no view is looked up
        // again each call.
        View view = viewCache.get(id);
        if (view == null) {
            view = null;
            View findView = findViewById(id);
            if (findView != null)
                viewCache.put(id, findView);
            view = findView;
        }
    
        return view;
    }

    /**
     * Gives the inner click classes the host activity for the date dialog.
     */
    public static final Activity getActivity(AssetsLogsActivity activity) {
        return activity.getHostActivity();
    }

    // 查找RecyclerView组件
  	@Nullable
    @Override
    public RecyclerView findRecyclerView() {
        return (RecyclerView) findViewCached(R.id.mRecyclerView);
    }

/**
 * Month bounds in milliseconds, set by DateSelectListener; startTime also seeds the picker's
 * default date.
 */
@Nullable
public final Long getStartTime() {
    return startTime;
}

public final void setStartTime(@Nullable Long startTime) {
    this.startTime = startTime;
}

public final void setEndTime(@Nullable Long endTime) {
    this.endTime = endTime;
}


// 全部标签点击事件类
final class AllTabClick extends Lambda implements Function0 {

    /**
     * Passes arity 0 to Kotlin's Lambda base; invoke returns Unit as Function0 requires.
     */
    AllTabClick() {
        super(0);
    }

    @Override
    public Object invoke() {
        selectAll();
        return Unit.INSTANCE;
    }

    /**
     * Null clears the in/out filter so all records load; selectTab then resets to page 1 and
     * reloads.
     */
    public final void selectAll() {
        setType(null);
        TextView textView = (TextView) findViewCached(R.id.mTvAll);
        Intrinsics.checkNotNullExpressionValue(textView, "mTvAll");
        selectTab(textView);
    }
}

// 收入标签点击事件类
final class InTabClick extends Lambda implements Function0 {

    InTabClick() {
        super(0);
    }

    @Override
    public Object invoke() {
        selectIn();
        return Unit.INSTANCE;
    }

    public final void selectIn() {
        // 1 limits the list to income records.
        setType(1);
        TextView textView = (TextView) findViewCached(R.id.mTvIn);
        Intrinsics.checkNotNullExpressionValue(textView, "mTvIn");
        selectTab(textView);
    }
}

// 支出标签点击事件类
final class OutTabClick extends Lambda implements Function0 {

    OutTabClick() {
        super(0);
    }

    @Override
    public Object invoke() {
        selectOut();
        return Unit.INSTANCE;
    }

    public final void selectOut() {
        // 0 limits the list to expense records.
        setType(0);
        TextView textView = (TextView) findViewCached(R.id.mTvOut);
        Intrinsics.checkNotNullExpressionValue(textView, "mTvOut");
        selectTab(textView);
    }
}

// 日期选择器点击事件类
final class DatePickClick extends Lambda implements Function0 {

    DatePickClick() {
        super(0);
    }

    @Override
    public Object invoke() {
        showDatePicker();
        return Unit.INSTANCE;
    }

    public final void showDatePicker() {
        // Builds a month picker capped at the current time. It opens on the previously chosen
        // month start, or on now the first time. Confirm goes to DateSelectListener, cancel to the
        // empty DateCancelListener, and a touch outside can dismiss it.
        com.loper7.date_time_picker.dialog.CardDatePickerDialog.Builder builder = com.loper7.date_time_picker.dialog.CardDatePickerDialog.Companion.builder(getActivity(AssetsLogsActivity.this))
            .setTitle("")
            .setPickerLayout(R.layout.layout_month_picker)
            .showBackNow(false)
            .showFocusDateInfo(false)
            .setThemeColor(Color.parseColor("#222222"))
            .setAssistColor(Color.parseColor("#A6A6A6"))
            .setDividerColor(Color.parseColor("#1a000000"))
            .setMaxTime(DateTime.now().getMillis())
            .setWrapSelectorWheel(false);

        // 未选择过日期时默认显示当前时间
        com.loper7.date_time_picker.dialog.CardDatePickerDialog.Builder.setLabelText$default(
            builder.setDefaultTime(getStartTime() != null ? getStartTime() : DateTime.now().getMillis())
            .setBackGroundModel(R.drawable.bg_date_picker_dialog)
            .setDisplayType(0, 1),
            "年", "月", null, null, null, null, 60, null
        )
        .setOnChoose("确定", new com.lorrenia.tes.ui.mine.DateSelectListener(com.lorrenia.tes.ui.mine.AssetsLogsActivity.this))
        .setOnCancel("取消", DateCancelListener.INSTANCE)
        .setTouchHideable(true)
        .build().show();
    }
}

// 设置收支类型
    public final void setType(@Nullable Integer type) {
        // Only stores the filter; nothing reloads until selectTab or a date choice calls loadData.
        this.inOutType = type;
    }

    // 选择标签
    public final void selectTab(@NotNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        // Page returns to 1 before loadData so the new filter starts from the first page;
        // startTime and endTime stay as chosen.
        setPage(1);
        // Resets all three tabs to the normal look before highlighting the given one, so exactly
        // one stays highlighted.
        findViewCached(R.id.mTvAll).setBackgroundResource(R.drawable.bg_assets_tab_normal);
        findViewCached(R.id.mTvIn).setBackgroundResource(R.drawable.bg_assets_tab_normal);
        findViewCached(R.id.mTvOut).setBackgroundResource(R.drawable.bg_assets_tab_normal);
        
        ((TextView) findViewCached(R.id.mTvAll)).setTextColor(Color.parseColor("#730F2145"));
        ((TextView) findViewCached(R.id.mTvIn)).setTextColor(Color.parseColor("#730F2145"));
        ((TextView) findViewCached(R.id.mTvOut)).setTextColor(Color.parseColor("#730F2145"));
        
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackgroundResource(R.drawable.bg_assets_tab_selected);
        loadData();
    }

}
