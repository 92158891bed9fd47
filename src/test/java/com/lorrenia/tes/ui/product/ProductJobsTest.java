/*
 * Covers category pages, fabric and cloth detail, the SKU sheet and the price rules, all as user
 * 13800000002, who is signed in before each test. Most tests open a detail screen with a product
 * id in the data extra and wait for its sales count, which marks it as loaded, before tapping
 * anything. Cart and collect checks read the server records with mobileUserId 2, the id these
 * tests use for that login. The SKU helpers open the sheet from the fabric detail and type counts
 * through the editor's DONE action.
 */
package com.lorrenia.tes.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.CommentBean;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.ui.main.SeriesActivity;
import com.lorrenia.tes.ui.order.OrderConfirmActivity;

import org.junit.Before;
import org.junit.Test;

import app.constant.IntentKeys;
import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** Categories, fabric and cloth detail, the SKU sheet (#15, jobs 1 to 4) and the price and stock rules. */
public class ProductJobsTest extends BackendTest {

    @Before
    public void signIn() {
        Backend.login("13800000002");
    }

    private static Intent extra(String value) {
        return new Intent().putExtra(IntentKeys.INSTANCE.getData(), value);
    }

    private static JsonObject cartLine(long skuId) {
        // Returns null when user 2 has no cart line for the SKU, so callers can treat the starting
        // count as 0.
        return Backend.server.records("carts").stream()
                .filter(c -> c.get("mobileUserId").getAsLong() == 2 && c.get("skuId").getAsLong() == skuId).findFirst().orElse(null);
    }

    /** Opens the SKU sheet the way the fabric detail's "add to cart" does. */
    private static SkuActivity skuSheet() {
        // Fabric 101 counts as loaded once it shows "已售980". The sheet is opened with the intent
        // its confirm button started, and is ready once it shows stock 300.
        FabricDetailActivity detail = Screens.open(FabricDetailActivity.class, extra("101"));
        Backend.until(() -> Screens.text(detail, R.id.mTvSellCount).equals("已售980"));
        detail.findViewById(R.id.mBtnConfirm).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        SkuActivity sku = Screens.open(SkuActivity.class, next);
        Backend.until(() -> Screens.text(sku, R.id.mTvStock).startsWith("库存300"));
        return sku;
    }

    private static void typeCount(SkuActivity sku, String count) {
        EditText field = sku.findViewById(R.id.mTvCount);
        field.setText(count);
        // The count is committed through the DONE editor action, the way a keyboard would commit
        // it, and quiet lets the resulting updates settle.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Backend.quiet();
    }

    private static Fragment page(Fragment f) {
        // The page shown is taken to be the last child fragment, the one added by the latest tab
        // tap.
        java.util.List<Fragment> shown = f.getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /** Taps a sub-level on the shown category page and answers the fabric names its search lists. */
    private static java.util.List<String> levelResults(FragmentActivity a, View page, String level) {
        Backend.until(() -> Screens.find(page, level) != null);
        Screens.tap(page, level);
        // The sub-level tap starts SeriesActivity. The test opens it with that intent and returns
        // the names of the search results in list order.
        SeriesActivity series = Screens.open(SeriesActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView found = series.findViewById(R.id.listSearch);
        Backend.until(() -> !Screens.items(found).isEmpty());
        return Screens.<ProductBean>items(found).stream().map(ProductBean::getName).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void eachCategoryShowsThePageOfItsDisplayTypeAndItsSubLevelsOpenTheirGoods() {
        ProductNewFragment f = new ProductNewFragment();
        FragmentActivity a = Screens.host(f);
        RecyclerView tabs = f.requireView().findViewById(R.id.mRecyclerView);
        Backend.until(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 5);
        Class<?>[] pages = {FabricType1Fragment.class, FabricType2Fragment.class, FabricType3Fragment.class,
                FabricType4Fragment.class, FabricType5Fragment.class};
        String[] names = {"女装", "男装", "面料", "辅料", "家纺"};
        // Tapping from the last tab back to the first makes every step switch pages. Each tap must
        // show the fragment class with the same index as the name.
        for (int i = 4; i >= 0; i--) {
            assertTrue(Screens.tap(tabs, names[i]));
            Fragment shown = page(f);
            assertEquals(pages[i], shown.getClass());
        }
        Screens.tap(tabs, "男装");
        // The 男装 sub-level "西装" lists two fabrics, and the 家纺 level "<40" lists five, in the order
        // given.
        assertEquals(java.util.List.of("羊毛华达呢", "羊绒呢"), levelResults(a, page(f).requireView(), "西装"));
        Screens.tap(tabs, "家纺");
        assertEquals(java.util.List.of("精梳棉府绸", "涤纶雪纺", "棉麻混纺", "精梳棉针织", "弹力牛仔"), levelResults(a, page(f).requireView(), "<40"));
    }

    @Test
    public void theFabricDetailShowsPricesSalesAndTabsAndCollects() {
        FabricDetailActivity detail = Screens.open(FabricDetailActivity.class, extra("101"));
        Backend.until(() -> Screens.text(detail, R.id.mTvSellCount).equals("已售980"));
        assertTrue(Screens.text(detail, R.id.mTvPrice).contains("32"));
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("电子色卡"));
        detail.findViewById(R.id.mTvCollect).performClick();
        // The collect counts as stored once some record of user 2 contains "101" anywhere in its
        // JSON.
        Backend.until(() -> Backend.server.records("collects").stream().anyMatch(c -> c.get("mobileUserId").getAsLong() == 2
                && c.toString().contains("101")));
        assertTrue(Backend.server.records("collects").stream().anyMatch(c -> c.get("mobileUserId").getAsLong() == 2));
    }

    @Test
    public void aChosenSkuAndCountGoIntoTheCart() {
        // The existing count, or 0 if there is no line, is used so the test still holds when the
        // cart already has this SKU.
        double before = cartLine(1011) == null ? 0 : cartLine(1011).get("count").getAsDouble();
        SkuActivity sku = skuSheet();
        typeCount(sku, "12");
        sku.findViewById(R.id.mBtnConfirm).performClick();
        Backend.until(() -> cartLine(1011) != null && cartLine(1011).get("count").getAsDouble() > before);
        Backend.quiet(); // the server stores the line before its answer reaches the sheet
        // The line grows by exactly the 12 typed, and the sheet closes with the "已加入购物车" toast.
        assertEquals(before + 12, cartLine(1011).get("count").getAsDouble(), 0);
        assertEquals("已加入购物车", Backend.toast());
        assertTrue(sku.isFinishing());
    }

    @Test
    public void theClothOrderSheetGoesOnToOrderConfirm() {
        ClothDetailActivity detail = Screens.open(ClothDetailActivity.class, extra("201"));
        Backend.until(() -> Screens.text(detail, R.id.mTvSellCount).equals("已售420"));
        detail.findViewById(R.id.mLayoutSelect).performClick();
        ClothOrderActivity sheet = Screens.open(ClothOrderActivity.class, shadowOf(detail).getNextStartedActivity());
        // The first entry of the fabric, colour and size lists is picked, in that order, with a
        // pause after each so the next list can update.
        for (int list : new int[] {R.id.mListFabric, R.id.mListColor, R.id.mListSize}) {
            RecyclerView r = sheet.findViewById(list);
            Backend.until(() -> r.getChildCount() > 0);
            r.getChildAt(0).performClick();
            Backend.quiet();
        }
        Backend.until(() -> Screens.text(sheet, R.id.mTvStock).endsWith("件") && Screens.text(sheet, R.id.mTvPrice).startsWith("¥"));
        // Once all three are chosen, the stock reads 45 pieces. Confirm then goes to order confirm
        // with isClothOrder set.
        assertEquals("库存45件", Screens.text(sheet, R.id.mTvStock));
        sheet.findViewById(R.id.mBtnConfirm).performClick();
        Intent confirm = shadowOf(sheet).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(confirm.getBooleanExtra("isClothOrder", false));
    }

    @Test
    public void aCommentPostedOnAFabricLeadsItsList() {
        FabricDetailActivity detail = Screens.open(FabricDetailActivity.class, extra("101"));
        Backend.until(() -> Screens.text(detail, R.id.mTvSellCount).equals("已售980"));
        assertTrue(Screens.tap(detail.findViewById(R.id.mTabLayout), "留言专区"));
        RecyclerView list = detail.findViewById(R.id.mListComment);
        // The test waits for more than one existing comment, so that finding the new text at index
        // 0 shows it leads the list.
        Backend.until(() -> Screens.items(list).size() > 1);
        ((EditText) detail.findViewById(R.id.mEtInput)).setText("适合做夏装");
        detail.findViewById(R.id.mBtnComment).performClick();
        Backend.until(() -> "适合做夏装".equals(((CommentBean) Screens.items(list).get(0)).getCommentText()));
        assertEquals("适合做夏装", ((CommentBean) Screens.items(list).get(0)).getCommentText());
        // After posting, the input field is cleared.
        assertEquals("", Screens.text(detail, R.id.mEtInput));
    }

    // ---- rules ----

    @Test
    public void tenMetresPayTheVersionPriceElevenTheBulkPriceAndTheCountStopsAtStock() {
        SkuActivity sku = skuSheet();
        typeCount(sku, "10");
        // 10 m give a total of 384, which is 38.4 a metre, while 11 m give 352, which is 32 a
        // metre.
        assertTrue(Screens.text(sku, R.id.mTvTotalPrice).contains("384"));
        typeCount(sku, "11");
        assertTrue(Screens.text(sku, R.id.mTvTotalPrice).contains("352"));
        typeCount(sku, "999");
        // A count of 999 is cut to the stock of 300. The text is normalised from ".00" to ".0"
        // before comparing.
        assertEquals("300.0", Screens.text(sku, R.id.mTvCount).replace(".00", ".0"));
        sku.findViewById(R.id.mIvAdd).performClick();
        // At stock, the add button leaves the count at 300, so the total is 300 x 32 = 9600.
        assertTrue(Screens.text(sku, R.id.mTvTotalPrice).contains("9600"));
    }
}
