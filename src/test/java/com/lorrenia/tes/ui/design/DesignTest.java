/*
 * Opens the design tab as a signed-in user and waits for its designer, cloth-type and same-style
 * lists. It then follows the search and the first designer, and on the designer's page checks the
 * portfolio link and that the second pager page shows the video view.
 */
package com.lorrenia.tes.ui.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrenia.tes.R;
import com.lorrenia.tes.ui.main.SeriesActivity;
import com.lorrenia.tes.ui.product.ClothDetailActivity;

import org.junit.Before;
import org.junit.Test;

import app.constant.IntentKeys;
import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** The design tab and a designer's page (#16, job 10). */
public class DesignTest extends BackendTest {

    @Before
    public void signIn() {
        Backend.login("13800000001");
    }

    private static int count(View root, int id) {
        RecyclerView r = root.findViewById(id);
        // -1 stands for a list that is missing or has no adapter yet, so the waits compare with 0
        // instead of throwing.
        return r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    @Test
    public void designTabOpensADesignerWithPortfolioAndVideo() {
        UDesignFragment f = new UDesignFragment();
        FragmentActivity a = Screens.host(f);
        View v = f.requireView();
        Backend.until(() -> count(v, R.id.mListDesigner) > 0 && count(v, R.id.mListClothType) > 0 && count(v, R.id.mListSameStyle) > 0);
        assertTrue(count(v, R.id.mListDesigner) >= 3);
        v.findViewById(R.id.mLayoutSearch).performClick();
        assertEquals(SeriesActivity.class.getName(), Screens.next(a));
        ((RecyclerView) v.findViewById(R.id.mListDesigner)).getChildAt(0).performClick();
        // The designer intent is taken from the started-activity queue and reused to open
        // ActivityDesigner itself.
        Intent d = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityDesigner.class.getName(), d.getComponent().getClassName());

        ActivityDesigner ad = Screens.open(ActivityDesigner.class, d);
        // The page's main list is looked up before its count is read, so the wait does not throw
        // while the page is still building.
        Backend.until(() -> ad.findViewById(R.id.view_main) != null && count(ad.getWindow().getDecorView(), R.id.view_main) > 0);
        assertTrue(Screens.texts(ad.getWindow().getDecorView()).contains("作品集"));
        ((RecyclerView) ad.findViewById(R.id.view_main)).getChildAt(0).performClick();
        Intent c = shadowOf(ad).getNextStartedActivity();
        assertEquals(ClothDetailActivity.class.getName(), c.getComponent().getClassName());
        // The cloth detail intent must carry its item as a string in the data extra.
        assertNotNull(c.getStringExtra(IntentKeys.INSTANCE.getData()));
        ((ViewPager2) ad.findViewById(R.id.mViewPager)).setCurrentItem(1);
        Backend.quiet();
        assertEquals(View.VISIBLE, ad.findViewById(R.id.mVideo).getVisibility());
    }
}
