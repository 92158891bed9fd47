/*
 * Builds the after-sales request for one sub-order and sends it. initUi reads the extras, fills
 * the sub-order summary, wires the reason counter and the photo picker, and debounces the confirm
 * button onto submit. Photo uploads go through the presenter and come back in onImageUploaded,
 * which fills picMap. submit reads picMap at the moment of the tap, so it sends only uploads that
 * have already answered. The presenter's success callback opens the done page and closes this one.
 */
package com.lorrenia.tes.ui.order;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.OrderSubDto;
import com.lorrenia.tes.ui.order.adapter.ConfirmAdapter;
import com.lorrenia.tes.ui.view.SelectPicLayout;
import com.lorrenia.tes.ui.view.TipDialog;
import com.lorrenia.tes.ui.view.ToolBarLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.constant.IntentKeys;
import app.rx.ClickDebounce;
import app.rx.UiExtensions;

import base.BaseMvpActivity;

import contract.AfterSalesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import order.AfterSalesPresenter;

/**
 * 售后申请: the refund / after-sales form for one sub-order picked in AfterSalesListActivity
 * (extras: the order id under the id key, the OrderSubDto under the data key, "isClothOrder").
 * The sub-order's number, the reason and the photos (each uploaded as soon as it is picked) go
 * to afterSales, or to clothPayAfterSales for a cloth order; a submitted request opens
 * AfterSalesDoneActivity.
 */
public final class AfterSalesDetailActivity extends BaseMvpActivity<AfterSalesView, AfterSalesPresenter> implements AfterSalesView {
    /**
     * Used only as the counter's denominator, for example 37/200.
     */
    private static final int MAX_LENGTH = 200;

    /**
     * Stays 0 when the extra is missing and is sent as orderId unchanged.
     */
    private long orderId;
    private boolean isClothOrder;
    /**
     * Null when the extra is missing; the summary then stays empty and jdOrderNo is sent as null.
     */
    @Nullable
    private OrderSubDto subOrder;
    /**
     * Local path of each picked photo mapped to its uploaded URL (null until the upload answers).
     */
    @NotNull
    private final LinkedHashMap<String, String> picMap = new LinkedHashMap<>();
    /**
     * Views keyed by resource id, filled lazily by findCachedView.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_detail;
    }

    @Override
    protected void initView() {
        buildComponent().injectAfterSalesDetailActivity(this);
    }

    @Override
    protected void initUi() {
        orderId = getIntent().getLongExtra(IntentKeys.INSTANCE.getId(), 0L);
        isClothOrder = getIntent().getBooleanExtra("isClothOrder", false);
        // The cast needs the extra to be an OrderSubDto; any other Serializable type throws
        // ClassCastException here.
        subOrder = (OrderSubDto) getIntent().getSerializableExtra(IntentKeys.INSTANCE.getData());
        ((ToolBarLayout) findCachedView(R.id.mToolBarLayout)).setTextTitle("申请售后");
        showSubOrder();
        initInput();
        initPics();
        ClickDebounce.setOnDebouncedClick(findCachedView(R.id.mBtnConfirm), true, () -> {
            submit();
            return Unit.INSTANCE;
        });
    }

    private void showSubOrder() {
        if (subOrder == null) {
            return;
        }
        ((TextView) findCachedView(R.id.mTvOrderType)).setText(subOrder.showTypeName());
        ((TextView) findCachedView(R.id.mTvOrderNo)).setText("订单编号：" + (subOrder.getJdOrderNo() == null ? "" : subOrder.getJdOrderNo()));
        ((TextView) findCachedView(R.id.mTvMoney)).setText("¥" + subOrder.getPrice());
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.mRecyclerView);
        // Vertical scrolling is turned off so the item list does not scroll on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ConfirmAdapter adapter = new ConfirmAdapter(false);
        recyclerView.setAdapter(adapter);
        // The adapter gets a new mutable copy of the items; if there are no items it gets null.
        adapter.setNewInstance(subOrder.getCartSpuVos() == null ? null : CollectionsKt.toMutableList(subOrder.getCartSpuVos()));
    }

    private void initInput() {
        ((EditText) findCachedView(R.id.mEtContent)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((TextView) findCachedView(R.id.mTvInputCount)).setText((s == null ? 0 : s.length()) + "/" + MAX_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Same flow as ProofActivity: every selection replaces the previous one and each picked path is
     * uploaded; the pick dialog opens once the camera and storage permissions are granted.
     */
    private void initPics() {
        SelectPicLayout selectPicLayout = (SelectPicLayout) findCachedView(R.id.mSelectPicLayout);
        selectPicLayout.setFragmentManager(getSupportFragmentManager());
        selectPicLayout.setOnSelected(paths -> {
            // Once the map is cleared, an upload answer for a path from an earlier pick finds no
            // key and is dropped.
            picMap.clear();
            for (String path : paths) {
                // Null or empty paths are skipped: no dialog, no upload and no entry.
                if (path != null && path.length() > 0) {
                    showDialog("图片上传中...", true, true);
                    getPresenter().uploadImage(path);
                    // The entry starts with a null URL so submit skips it until the upload
                    // answers; a path picked twice keeps one entry.
                    picMap.put(path, null);
                }
            }
            return Unit.INSTANCE;
        });
        selectPicLayout.setOnPermissionRequest(position -> {
            // From Android 13 on the storage permissions are never granted, so only the camera
            // counts there.
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    && (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
                // Permissions are requested only after the user taps 同意 here; tapping 拒绝 closes
                // the dialog and the picker stays closed.
                new TipDialog.TipDialogBuilder()
                        .setTitle(getResources().getString(R.string.ask_open_permission))
                        .setContent(getResources().getString(R.string.open_permission_content))
                        .setCancel("拒绝", null)
                        .setOk("同意", () -> {
                            getPresenter().requestPermissions(position, new RxPermissions(this));
                            return Unit.INSTANCE;
                        })
                        .show(getSupportFragmentManager());
            } else {
                ((SelectPicLayout) findCachedView(R.id.mSelectPicLayout)).showPicDialog(position);
            }
            return Unit.INSTANCE;
        });
    }

    private void submit() {
        // The text is trimmed, so a reason of only spaces counts as empty and stops the submit
        // with a toast.
        String reason = ((EditText) findCachedView(R.id.mEtContent)).getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            UiExtensions.showToast(this, "请填写退款原因");
            return;
        }
        // Request body passed unchanged to whichever presenter call the cloth flag picks.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("jdOrderNo", subOrder == null ? null : subOrder.getJdOrderNo());
        map.put("refundRemark", reason);
        // Photos whose upload has not answered (or failed) are left out.
        List<String> urls = new ArrayList<>();
        for (String url : picMap.values()) {
            if (url != null) {
                urls.add(url);
            }
        }
        if (!urls.isEmpty()) {
            // URLs are sent as one JSON array string, for example ["u1","u2"], in pick order
            // because picMap keeps insertion order. With no URLs the key is left out rather than
            // sent as an empty array.
            map.put("refundImgs", new Gson().toJson(urls));
        }
        // The cloth flag only picks the presenter call; the body is the same for both.
        if (isClothOrder) {
            getPresenter().clothPayAfterSales(map);
        } else {
            getPresenter().afterSales(map);
        }
    }

    @Override
    public void onOrderInfo(@Nullable Order order) {
    }

    @Override
    public void onPermissionGranted(int type) {
        ((SelectPicLayout) findCachedView(R.id.mSelectPicLayout)).showPicDialog(type);
    }

    @Override
    public void onPermissionDenied(boolean showRationale) {
        // After a denial the user gets a toast and the pick dialog stays closed.
        UiExtensions.showToast(this, "请允许相机和存储权限后再上传图片");
    }

    /**
     * Only paths of the current selection are kept; the upload dialog is hidden for every answer.
     */
    @Override
    public void onImageUploaded(@Nullable String url, @NotNull String path) {
        hideDialog();
        if (picMap.containsKey(path)) {
            // A null url overwrites the entry with null, so submit leaves that photo out.
            picMap.put(path, url);
        }
    }

    @Override
    public void onAfterSalesSubmitted() {
        // finish runs after the launch, so going back from the done page does not return to this
        // form.
        UiExtensions.launchActivity(this, AfterSalesDoneActivity.class, null);
        finish();
    }

    // Looks a view up once and keeps it by id.
    @Nullable
    public View findCachedView(int id) {
        // A lookup that returns null is not stored, so an id with no view is searched again on
        // every call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
