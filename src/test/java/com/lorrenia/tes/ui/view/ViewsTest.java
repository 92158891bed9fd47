/*
 * Checks two reusable views in a plain FragmentActivity under Robolectric. CodeEditText must
 * report to its finish listener only once the text reaches full length. TipDialog's confirm button
 * must run its callback and close the dialog.
 */
package com.lorrenia.tes.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorrenia.tes.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;

/** The rules of the reusable views that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a freshly set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void codeEditTextReportsOnlyTheFullCode() {
        CodeEditText code = new CodeEditText(activity, null);
        List<String> finished = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        code.setOnTextFinishListener((text, length) -> {
            finished.add(text + "/" + length);
            return Unit.INSTANCE;
        });
        // Five characters is one short, so the listener must not fire yet.
        code.setText("12345");
        assertTrue(finished.isEmpty());
        code.setText("123456");
        // At six characters the listener fires exactly once, with the text and its length joined
        // as "123456/6".
        assertEquals(List.of("123456/6"), finished);
    }

    @Test
    public void tipDialogConfirmCallsBackAndCloses() {
        List<String> calls = new ArrayList<>();
        new TipDialog.TipDialogBuilder().setContent("确认删除?")
                .setOk("确定", () -> {
                    calls.add("ok");
                    return Unit.INSTANCE;
                })
                .show(((FragmentActivity) activity).getSupportFragmentManager());
        // The builder's show() goes through the fragment manager, so the dialog it opens is the
        // latest one ShadowDialog recorded.
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.mBtnOk);
        ok.performClick();
        assertEquals(List.of("ok"), calls);
        // The same latest dialog is checked again, and it must no longer be showing once the
        // confirm callback has run.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
