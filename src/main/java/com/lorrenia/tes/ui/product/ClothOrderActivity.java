/*
 * Order sheet for one cloth item: the user picks a fabric, a colour and a size, sets a quantity,
 * and goes on to order confirmation. initUi reads the item and its option lists from the launching
 * intent, fills three RecyclerView grids and wires the quantity controls. Each option tap stores
 * the choice and calls queryStock. The presenter answers in onSkuColourSizeLoaded, which requests
 * the stock number once all three choices are set. onStockLoaded then requests a unit price, which
 * arrives in onPriceLoaded. Quantity changes go through refreshCountAndPrice and request the price
 * again, and the confirm button sends the chosen SKU, quantity and price on in a Bundle.
 */
package com.lorrenia.tes.ui.product;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.KeyboardUtils;
import app.constant.IntentKeys;
import app.presenter.goods.ClothStockPresenter;
import app.rx.PriceSpans;
import app.rx.UiExtensions;
import app.shop.adapter.ClothSizeAdapter;
import app.shop.adapter.ClothSkuAdapter;
import app.view.ClothOrderView;

import base.BaseMvpActivity;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.Cloth;
import com.lorrenia.tes.model.bean.ClothSize;
import com.lorrenia.tes.model.bean.ClothSkuBean;
import com.lorrenia.tes.model.bean.SkuColourSizeBean;
import com.lorrenia.tes.ui.order.OrderConfirmActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 订货页面
 **/
public final class ClothOrderActivity extends BaseMvpActivity<ClothOrderView, ClothStockPresenter> implements ClothOrderView {

    /**
     * Created in initFabricList and null before that, so the code checks it for null before each
     * use.
     */
    @Nullable
    private ClothSkuAdapter fabricAdapter;
    @Nullable
    private ClothSkuAdapter colourAdapter;
    @Nullable
    private ClothSizeAdapter sizeAdapter;
    /**
     * 数量
     **/
    private int count = 1;
    /**
     * 选中的数量
     **/
    private int selectedNum;
    /**
     * 最大数量
     **/
    private int maxNum = 99999;
    /**
     * 最小数量
     **/
    private int minNum;
    /**
     * Copies of the option lists from the intent, filled in initUi; each adapter is given a
     * snapshot made with toList.
     */
    @NotNull
    private ArrayList<ClothSkuBean> fabricList = new ArrayList<>();
    @NotNull
    private ArrayList<ClothSkuBean> colourList = new ArrayList<>();
    @NotNull
    private ArrayList<ClothSize> sizeList = new ArrayList<>();
    /**
     * 商品
     **/
    @Nullable
    private Cloth cloth;
    /**
     * 选中的颜色
     **/
    @Nullable
    private String colour;
    /**
     * 选中的面料
     **/
    @Nullable
    private String fabric;
    /**
     * 选中尺码的value
     **/
    @Nullable
    private String sizeValue;
    /**
     * 选中尺码的niame
     **/
    @Nullable
    private String sizeName;
    /**
     * Item id set in bindProductInfo; it stays 0 when no Cloth was passed, and it is sent with
     * every presenter query.
     */
    private long clothId;
    /**
     * 是否无库存
     **/
    private boolean outOfStock;
    /**
     * Unit price from onPriceLoaded. 0 means no price has arrived yet, and refreshCountAndPrice
     * then uses the item's list price instead.
     */
    private double selectedPrice;
    /**
     * SKU from the last onStockLoaded, passed on to the confirm screen; it is null until a stock
     * result arrives.
     */
    @Nullable
    private ClothSkuBean selectedSku;
    /**
     * Maps view ids to views found by findCachedView, so each id is searched for only once while
     * it resolves.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Up to 8 fabrics use a vertical grid with 4 columns. More than 8 use 2 horizontal rows that
     * scroll sideways, so 10 fabrics give 5 columns of 2.
     */
    private void initFabricList(int fabricSize) {
        if (fabricSize <= 8) {
            ((RecyclerView) findCachedView(R.id.mListFabric)).setLayoutManager(new GridLayoutManager(this, 4));
        } else {
            ((RecyclerView) findCachedView(R.id.mListFabric)).setLayoutManager(
                    new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        }
        fabricAdapter = new ClothSkuAdapter("Fabric");
        ((RecyclerView) findCachedView(R.id.mListFabric)).setAdapter(fabricAdapter);
        if (fabricAdapter != null) {
            // A tap marks the item as selected in the adapter, stores its fabric and queries stock
            // for the new combination. A null item is ignored.
            fabricAdapter.setOnItemClickListener((adapter, view, position) -> {
                ClothSkuBean clothSkuBean = (ClothSkuBean) adapter.getItem(position);
                if (clothSkuBean == null) {
                    return;
                }
                if (fabricAdapter != null) {
                    fabricAdapter.setSelectedSku(clothSkuBean);
                }
                ClothOrderActivity.this.fabric = clothSkuBean.getFabric();
                queryStock();
            });
        }
    }

    /**
     * Writes count into the label and the editor, copies it to selectedNum (the quantity sent to
     * the presenter and to the confirm screen), then updates the total and the +/- icons.
     */
    private void refreshCountAndPrice() {
        ((TextView) findCachedView(R.id.mTvSelectCount)).setText(PriceSpans.highlightDecimals("已选数量：" + count));
        ((EditText) findCachedView(R.id.mTvCount)).setText(String.valueOf(count));
        selectedNum = count;
        // Quantities from 6 to 29 show a hint about the bulk price at 30 or more, on every
        // refresh, including refreshes caused by price results. The total is unit price × count.
        // The unit price is selectedPrice, or the item's price while selectedPrice is 0, or 0.0
        // when neither exists; for example 12.5 × 4 gives "50.0" before formatting.
        if (6 <= count && count < 30) {
            UiExtensions.showToast(this, "30件以上可享大货价~");
        }
        ((TextView) findCachedView(R.id.mTvTotalPrice)).setText(PriceSpans.formatPrice$default(
                        String.valueOf((selectedPrice == 0 ? (cloth == null || cloth.getPrice() == null ? 0.0 : cloth.getPrice().doubleValue()) : selectedPrice) * count),
                        0, 1, null
                )
        );
        // The minus and plus icons switch to their alternate drawables at the bounds minNum and
        // maxNum (99999).
        if (count <= minNum) {
            ((ImageView) findCachedView(R.id.mIvMinus)).setImageResource(R.drawable.ic_qita_jian_1);
        } else {
            ((ImageView) findCachedView(R.id.mIvMinus)).setImageResource(R.drawable.ic_jian);
        }
        if (count >= maxNum) {
            ((ImageView) findCachedView(R.id.mIvAdd)).setImageResource(R.drawable.ic_qita_jia_1);
        } else {
            ((ImageView) findCachedView(R.id.mIvAdd)).setImageResource(R.drawable.ic_jia);
        }
    }

    /**
     * Uses the same layout rule as fabrics: up to 8 items in a 4-column grid, otherwise 2
     * horizontal rows. The items come from the SKU list in the intent.
     */
    private void initColourList(int colourSize) {

        if (colourSize <= 8) {
            ((RecyclerView) findCachedView(R.id.mListColor)).setLayoutManager(new GridLayoutManager(this, 4));
        } else {
            ((RecyclerView) findCachedView(R.id.mListColor)).setLayoutManager(
                    new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        }
        colourAdapter = new ClothSkuAdapter("Colour");
        ((RecyclerView) findCachedView(R.id.mListColor)).setAdapter(colourAdapter);
        if (colourAdapter != null) {
            // A tap selects the item, stores its colour and queries stock again. A null item is
            // ignored.
            colourAdapter.setOnItemClickListener((adapter, view, position) -> {
                ClothSkuBean clothSkuBean = (ClothSkuBean) adapter.getItem(position);
                if (clothSkuBean == null) {
                    return;
                }
                if (colourAdapter != null) {
                    colourAdapter.setSelectedSku(clothSkuBean);
                }
                ClothOrderActivity.this.colour = clothSkuBean.getColour();
                queryStock();
            });

        }
    }

    /**
     * Sizes are laid out in one row that scrolls horizontally.
     */
    private void initSizeList(int sizeSize) {
        ((RecyclerView) findCachedView(R.id.mListSize)).setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        sizeAdapter = new ClothSizeAdapter();
        ((RecyclerView) findCachedView(R.id.mListSize)).setAdapter(sizeAdapter);
        if (sizeAdapter != null) {
            sizeAdapter.setOnItemClickListener((adapter, view, position) -> {
                ClothSize clothSize = (ClothSize) adapter.getItem(position);

                if (clothSize == null) {
                    return;
                }
                if (sizeAdapter != null) {
                    sizeAdapter.setSelectedSize(clothSize);
                }
                // Both parts are stored: the value goes to the presenter queries, and the name
                // goes to the confirm screen.
                ClothOrderActivity.this.sizeValue = clothSize.getValue();
                ClothOrderActivity.this.sizeName = clothSize.getName();
                queryStock();
            });
        }
    }

    /**
     * When an item is present, shows its image, list price and stock, sets both the minimum and
     * count to 1, and records the id. The quantity editor is wired in every case.
     */
    private void bindProductInfo() {
        if (cloth != null) {
            UiExtensions.loadImage((ImageView) findCachedView(R.id.mIvProductImg), ClothOrderActivity.this, cloth.getMiniImg());
            ((TextView) findCachedView(R.id.mTvPrice)).setText(PriceSpans.formatPrice$default("¥" + cloth.getPrice(), 0, 1, null));
            ((TextView) findCachedView(R.id.mTvStock)).setText("库存" + cloth.getMargin() + "件");
            minNum = 1;
            count = minNum;
            clothId = cloth.getId();
            refreshCountAndPrice();
        }

        // Tapping the field gives it focus and opens the keyboard.
        findCachedView(R.id.mTvCount).setOnClickListener(v -> {
            findCachedView(R.id.mTvCount).requestFocus();
            KeyboardUtils.INSTANCE.showKeyboard((EditText) findCachedView(R.id.mTvCount), ClothOrderActivity.this);
        });


        // Losing focus commits the typed quantity, so a tap outside the field (see
        // dispatchTouchEvent) also commits it.
        findCachedView(R.id.mTvCount).setOnFocusChangeListener((view, hasFocus) -> {


            if (!hasFocus) {
                commitCountInput();
            }
        });
        ((EditText) findCachedView(R.id.mTvCount)).setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {


            // The Done key commits and then clears focus. Clearing focus also fires the focus
            // listener above, which commits again. Returning false lets the default editor
            // handling continue.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                commitCountInput();
                findCachedView(R.id.mTvCount).clearFocus();
            }
            return false;
        });
    }

    /**
     * Asks the presenter which SKUs exist for the current fabric, colour and size, sending "" for
     * any choice not yet made; the answer arrives in onSkuColourSizeLoaded.
     */
    private void queryStock() {
        getPresenter().querySkuStockBySizeColour(clothId,
                fabric == null ? "" : fabric,
                colour == null ? "" : colour,
                sizeValue == null ? "" : sizeValue);
    }

    /**
     * Runs only when fabric, colour and size are all chosen. It requests the stock number for that
     * combination together with the current quantity.
     */
    private void fetchPrice() {
        if (colour != null && fabric != null && sizeValue != null)
            getPresenter().queryStockNum(clothId, sizeValue, colour, selectedNum, fabric);
    }

    /**
     * Same guard as fetchPrice. It requests the unit price for the combination, with the current
     * quantity sent along.
     */
    private void fetchPriceOnCountChange() {
        if (colour != null && fabric != null && sizeValue != null)
            getPresenter().queryUnitPrice(clothId, sizeValue, colour, selectedNum, fabric);
    }

    /**
     * Text that is not an integer, including empty text, leaves count unchanged. A number is
     * clamped to minNum..maxNum, so with minNum 1, 0 becomes 1 and 120000 becomes 99999. The
     * refresh then writes the clamped value back into the field.
     */
    private void commitCountInput() {
        Integer input = StringsKt.toIntOrNull(((EditText) findCachedView(R.id.mTvCount)).getText().toString());
        if (input != null) {
            count = RangesKt.coerceIn((int) input, minNum, maxNum);
        }
        refreshCountAndPrice();
        fetchPriceOnCountChange();
        KeyboardUtils.INSTANCE.hideKeyboard(ClothOrderActivity.this, findCachedView(R.id.mTvCount));
    }

    /**
     * The two outer areas and the close icon each finish the activity. The content area has an
     * empty listener so its taps do not reach them.
     */
    private void bindClickListeners() {
        findCachedView(R.id.mViewTop).setOnClickListener((view) -> {
            finish();
        });

        findCachedView(R.id.mViewTo2).setOnClickListener((view) -> {
            finish();
        });

        findCachedView(R.id.mIvX).setOnClickListener((view) -> {
            finish();

        });

        // 消费内容区域的点击，避免触发关闭
        findCachedView(R.id.mLayoutContent).setOnClickListener((view) -> {

        });

        // Three checks run in order: below the minimum, then the out-of-stock flag, then an
        // incomplete selection. OrderConfirmActivity opens only when all three pass; otherwise one
        // toast names the first failure.
        findCachedView(R.id.mBtnConfirm).setOnClickListener((view) -> {

            String message = null;
            if (count < minNum) {
                message = "起订量不能小于" + minNum;
            } else if (outOfStock) {
                message = "超过库存数据量,大货订单可直接联系客服!";
            } else if (!(fabric == null || colour == null || sizeValue == null)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isClothOrder", true);
                bundle.putSerializable("clothSkuBean", selectedSku);
                // selectedNum is sent rather than count; refreshCountAndPrice keeps the two equal.
                bundle.putInt("selectedNum", selectedNum);
                bundle.putDouble("selectedPrice", selectedPrice);
                bundle.putString("clothCode", cloth == null ? null : cloth.getJdCode());
                bundle.putString("clothName", cloth == null ? null : cloth.getName());
                bundle.putString("selectedSizeName", sizeName);
                UiExtensions.launchActivity(ClothOrderActivity.this, OrderConfirmActivity.class, bundle);
            } else {
                message = "请选择完整的商品规格信息";
            }
            if (message != null) {
                UiExtensions.showToast(ClothOrderActivity.this, message);
            }
        });

        // Decrements stop at minNum and increments stop at maxNum. Each step refreshes the display
        // and requests the price again.
        findCachedView(R.id.mIvMinus).setOnClickListener((view) -> {
            if (count > minNum) {
                count--;
                refreshCountAndPrice();
                fetchPriceOnCountChange();
            }
        });

        findCachedView(R.id.mIvAdd).setOnClickListener((view) -> {

            if (count < maxNum) {
                count++;
                refreshCountAndPrice();
                fetchPriceOnCountChange();
            }
        });

    }

    /**
     * If all three lists come back non-null, the combination counts as available and the stock
     * lookup follows. Otherwise every selection is cleared in both the adapters and the fields,
     * and a no-stock toast appears. A null result is ignored.
     */
    @Override
    public void onSkuColourSizeLoaded(@Nullable SkuColourSizeBean data) {
        if (data != null) {

            if (data.getClothSkuDtoList() != null && data.getFabricList() != null && data.getClothSizeList() != null) {
                fetchPrice();
            } else {
                if (fabricAdapter != null) {
                    fabricAdapter.setSelectedSku(null);
                }
                if (colourAdapter != null) {
                    colourAdapter.setSelectedSku(null);
                }
                if (sizeAdapter != null) {
                    sizeAdapter.setSelectedSize(null);
                }
                fabric = null;
                colour = null;
                sizeValue = null;
                UiExtensions.showToast(this, "暂无库存了~");
            }
        }
    }


    /**
     * Sets the flag that blocks confirmation; only onPriceLoaded clears it.
     */
    @Override
    public void onOutOfStock() {
        outOfStock = true;
    }

    /**
     * Shows the stock, with a negative number shown as 0, stores the SKU, refreshes the display
     * and requests the unit price.
     */
    @Override
    public void onStockLoaded(@Nullable ClothSkuBean data) {
        if (data != null) {

            long newStock = Math.max(data.getClothNum(), 0L);
            ((TextView) findCachedView(R.id.mTvStock)).setText("库存" + newStock + "件");
            selectedSku = data;
            refreshCountAndPrice();
            fetchPriceOnCountChange();
        }
    }

    /**
     * Clears the out-of-stock flag, stores the price, shows it and recomputes the total from it.
     */
    @Override
    public void onPriceLoaded(double unitPrice) {
        outOfStock = false;
        selectedPrice = unitPrice;
        ((TextView) findCachedView(R.id.mTvPrice)).setText(PriceSpans.formatPrice$default("¥" + unitPrice, 0, 1, null));
        refreshCountAndPrice();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloth_order;
    }

    /**
     * Reads the Cloth and the option DTO from the intent. Fabrics come from getFabricList, colours
     * from getClothSkuDtoList and sizes from getClothSizeList, and any null list is skipped. The
     * lists are cleared first, so running this again does not duplicate entries.
     */
    @Override
    protected void initUi() {

        cloth = (Cloth) getIntent().getSerializableExtra(IntentKeys.INSTANCE.getData());
        SkuColourSizeBean dto = (SkuColourSizeBean) getIntent().getSerializableExtra(IntentKeys.INSTANCE.getDataList());
        fabricList.clear();
        colourList.clear();
        sizeList.clear();

        if (dto != null) {
            if (dto.getFabricList() != null)
                for (ClothSkuBean node : dto.getFabricList()) {

                    fabricList.add(node);
                }
        }
        if (dto != null) {
            if (dto.getClothSkuDtoList() != null)
                for (ClothSkuBean node : dto.getClothSkuDtoList()) {

                    colourList.add(node);
                }
        }
        if (dto != null)
            if (dto.getClothSizeList() != null)
                for (ClothSize node : dto.getClothSizeList()) {

                    sizeList.add(node);
                }
        // bindProductInfo sets clothId, which the queries from later option taps depend on. Each
        // adapter is created by its init method and only then given its data.
        bindProductInfo();
        bindClickListeners();
        initFabricList(fabricList.size());
        if (fabricAdapter != null)
            fabricAdapter.setData(CollectionsKt.toList(fabricList));
        initColourList(colourList.size());
        if (colourAdapter != null)
            colourAdapter.setData(CollectionsKt.toList(colourList));
        initSizeList(sizeList.size());
        if (sizeAdapter != null) {
            sizeAdapter.setData(CollectionsKt.toList(sizeList));
        }
    }

    /**
     * On a touch-down outside the screen bounds of the focused EditText, hides the keyboard and
     * clears focus, which commits the quantity through the focus listener. The event is then
     * dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {

        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null) {
                if (view instanceof EditText) {
                    Rect outRect = new Rect();
                    view.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        KeyboardUtils.INSTANCE.hideKeyboard(ClothOrderActivity.this, view);
                        view.clearFocus();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs dependency injection for this activity through the component returned by
     * buildComponent.
     */
    @Override
    protected void initView() {
        buildComponent().injectClothOrderActivity(this);
    }

    /**
     * Returns the cached view if present, otherwise looks it up with findViewById. Only non-null
     * results are cached, so a missing id returns null and is searched for again on the next call.
     */
    @Nullable
    public View findCachedView(int viewId) {
        Map<Integer, View> map = viewCache;
        View view = map.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view == null) {
                view = null;
            } else {
                map.put(viewId, view);
            }
        }
        return view;
    }
}
