/*
 * Adds or edits one company member on a single screen: a StaffBean in the launching intent under
 * the data key selects edit mode, otherwise the form creates a new member. initUi reads that bean,
 * attaches debounced click handlers, then fills the form. The permission dialog, the delete
 * confirmation and the confirm button share the fields staffBean, assetsUse and permissionName.
 * Confirm validates phone and duty and sends a map to the presenter's add or update call, and
 * delete sends the member id. The presenter callbacks showStaffEmpty and hideStaffLoading both
 * close the screen.
 */
package com.lorrenia.tes.ui.company;

import android.view.View;

import base.BaseMvpActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.SelectItem;
import com.lorrenia.tes.model.bean.StaffBean;
import com.lorrenia.tes.model.http.response.Data;
import com.lorrenia.tes.ui.view.CommonSelectDialog;
import com.lorrenia.tes.ui.view.ItemLayout;
import com.lorrenia.tes.ui.view.TipDialog;
import com.lorrenia.tes.ui.view.ToolBarLayout;

import app.constant.IntentKeys;

import app.view.contract.StaffView;

import app.rx.ClickDebounce;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenter.StaffPresenter;

import kotlin.jvm.functions.Function0;

import app.widget.ToastHelper;

/**
 * 增删改
 */
public final class AddStaffActivity extends BaseMvpActivity<StaffView, StaffPresenter> implements StaffView {
    @Nullable
    private StaffBean staffBean;

    /**
     * Two permission choices, codes 0 and 1; assetsUse keeps the chosen code and permissionName
     * the matching display name, which the dialog receives as its current selection.
     */
    @NotNull
    private final List<SelectItem> permissionItems = CollectionsKt.listOf(new SelectItem[]{
            new SelectItem("无", 0, false),
            new SelectItem("有", 1, false)
    });
    /**
     * Stays 0 on a new form until a choice is made, so an untouched new member is submitted with
     * isAssetsUse 0.
     */
    private int assetsUse;
    @Nullable
    private String permissionName;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void showStaffList(@Nullable Data<StaffBean> staffBeans) {
    }

    @Override
    public void showStaffEmpty() {
        // Closes the screen whenever the presenter calls this, without reading any data.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_staff;
    }

    @Override
    public void hideStaffLoading() {
        finish();
    }

    @Override
    protected void initUi() {
        Serializable serializableExtra = getIntent().getSerializableExtra(IntentKeys.INSTANCE.getData());
        // A missing extra or any value that is not a StaffBean leaves staffBean null, which means
        // add mode.
        staffBean = serializableExtra instanceof StaffBean ? (StaffBean) serializableExtra : null;

        // Handlers are attached in both modes and read the fields only when clicked, so attaching
        // them before the form is filled is fine.
        initClickListeners();

        StaffBean staffBean = this.staffBean;
        if (staffBean != null) {
            ((ToolBarLayout) findCachedView(R.id.mToolBarLayout)).setTextTitle("企业成员编辑");

            assetsUse = staffBean.isAssetsUse();

            // Picks the choice whose code equals the member's isAssetsUse; a code outside 0 and 1
            // leaves permissionName null, and the dialog then gets an empty selected name.
            permissionName = permissionItems.stream()
                    .filter(item -> item.getNo() == staffBean.isAssetsUse())
                    .findFirst()
                    .map(SelectItem::getName)
                    .orElse(null);
            // Only code 1 shows the permission label; code 0 or any other code leaves the row
            // blank.
            if (assetsUse == 1) {
                ((ItemLayout) findCachedView(R.id.mItemPermission)).setTextContent("采购权限");
            } else {
                ((ItemLayout) findCachedView(R.id.mItemPermission)).setTextContent("");
            }
            ((ItemLayout) findCachedView(R.id.mItemPhone)).setEditContent(staffBean.getMobile() == null ? "" : staffBean.getMobile());
        
            ((ItemLayout) findCachedView(R.id.mItemDuty)).setEditContent(staffBean.getDuty() == null ? "普通成员" : staffBean.getDuty());

            // Delete is offered only in edit mode, where there is a member id to send.
            findCachedView(R.id.mBtnDelete).setVisibility(View.VISIBLE);
        }



        // Add mode: new-member title and the delete button hidden.
        if (staffBean == null) {
            ((ToolBarLayout) findCachedView(R.id.mToolBarLayout)).setTextTitle("企业成员新增");

            findCachedView(R.id.mBtnDelete).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        buildComponent().injectAddStaffActivity(this);
    }

    /**
     * Looks an id up once and keeps the view for later calls; an id with no view returns null and
     * is not cached, so it is searched again next time.
     */
    @Nullable
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    private void initClickListeners() {
        // Opens a single-choice dialog over the permission names with the current name
        // preselected.
        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mItemPermission), false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showPermissionDialog();
                return Unit.INSTANCE;
            }

            private void showPermissionDialog() {
                List<SelectItem> list = permissionItems;
                new CommonSelectDialog.Builder()
                        .setTitle("采购权限").setSelected(permissionName == null ? "" : permissionName).setItems(
                                list.stream().map(selectItem -> selectItem.getName() == null ? "" : selectItem.getName())
                                        .collect(Collectors.toList())
                        )
                        .setOnItemSelected((item, position) -> {
                            // The tapped position indexes the same list the names were built from,
                            // so code and name stay matched; the label is then refreshed by the
                            // same rule as in initUi.
                            assetsUse = list.get(position).getNo();
                            permissionName = list.get(position).getName();
                            if (assetsUse == 1) {
                                ((ItemLayout) findCachedView(R.id.mItemPermission)).setTextContent("采购权限");
                            } else {
                                ((ItemLayout) findCachedView(R.id.mItemPermission)).setTextContent("");
                            }
                            return Unit.INSTANCE;
                        })
                        .show(getSupportFragmentManager());
            }
        }, 1, null);

        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mBtnDelete), false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showDeleteDialog();
                return Unit.INSTANCE;
            }

            private void showDeleteDialog() {
                new TipDialog.TipDialogBuilder()
                        .setTitle("提示").setContent("是否删除？").setOk("确认", new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        deleteStaff();
                                        return Unit.INSTANCE;
                                    }

                                    private void deleteStaff() {
                                        // With no member loaded the id sent is 0, though the
                                        // delete button is hidden in that mode.
                                        getPresenter().deleteStaff(staffBean == null ? 0 : staffBean.getId());
                                    }
                                }).setCancel("取消", null)
                        .show(getSupportFragmentManager());
            }
        }, 1, null);

        ClickDebounce.setOnDebouncedClick$default(findCachedView(R.id.mBtnConfirm), false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                submitStaff();
                return Unit.INSTANCE;
            }

            private void submitStaff() {
                // Phone and duty must both be non-empty; only the length is checked, so spaces
                // alone pass.
                if (((ItemLayout) findCachedView(R.id.mItemPhone)).getEditContent().length() == 0) {
                    ToastHelper.companion.show("员工手机号手机号码不能为空！");
                    return;
                }
                if (((ItemLayout) findCachedView(R.id.mItemDuty)).getEditContent().length() == 0) {
                    ToastHelper.companion.show("请填写职位");
                    return;
                }
                // Body keys are duty, isAssetsUse and mobile; in edit mode companyMemberId carries
                // the member's id and the map goes to updateStaff instead of addStaff.
                HashMap<String, Object> map = new HashMap<>();
                map.put("duty", ((ItemLayout) findCachedView(R.id.mItemDuty)).getEditContent());
                map.put("isAssetsUse", assetsUse);
                map.put("mobile", ((ItemLayout) findCachedView(R.id.mItemPhone)).getEditContent());
                if (staffBean == null) {
                    getPresenter().addStaff(map);
                } else {
                    map.put("companyMemberId", staffBean.getId());
                    getPresenter().updateStaff(map);
                }
            }
        }, 1, null);
    }

}
