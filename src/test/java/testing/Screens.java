package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.lorrenia.tes.app.App;

import app.rx.ClickRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Opens screens and reads or taps what they show, for the screen tests. */
public final class Screens {

    /** The screens built in this test, which close() ends. */
    private static final List<ActivityController<?>> BUILT = new ArrayList<>();

    /** Robolectric.buildActivity, kept for close(). */
    public static <A extends Activity> ActivityController<A> build(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent);
        BUILT.add(c);
        return c;
    }

    public static <A extends Activity> ActivityController<A> build(Class<A> cls) {
        return build(cls, null);
    }

    /** Takes each screen built in this test through its end (pause, stop, destroy), the newest first. */
    public static void close() {
        for (int i = BUILT.size() - 1; i >= 0; i--) BUILT.get(i).close();
        BUILT.clear();
    }

    /** Opens an activity with these extras (or none) and lets it settle. */
    public static <A extends Activity> A open(Class<A> cls, Intent extras) {
        Intent i = extras == null ? new Intent() : new Intent(extras);
        i.setClass(App.companion.getInstance(), cls);
        A a = build(cls, i).setup().get();
        Backend.quiet();
        return a;
    }

    /** Shows a fragment in a plain host activity and returns the host. */
    public static FragmentActivity host(Fragment f) {
        FragmentActivity a = build(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        root.setId(View.generateViewId());
        a.setContentView(root);
        a.getSupportFragmentManager().beginTransaction().add(root.getId(), f, "screen").commit();
        Backend.quiet();
        return a;
    }

    /** The newest dialog's view. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.getWindow().getDecorView();
    }

    /** Taps the first shown view under root whose text is t (or its nearest clickable parent). */
    public static boolean tap(View root, String t) {
        View v = find(root, t);
        if (v == null) return false;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Backend.quiet();
        return true;
    }

    public static View find(View v, String t) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && t.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), t);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** All texts shown under v. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The items of a list bound by a BaseQuickAdapter (empty while it has no adapter). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> items(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /**
     * Whether the list's load-more has ended (always, for lists without one), so no later page is
     * still on its way to land after a new filter's first page.
     */
    public static boolean settled(RecyclerView list) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        return adapter != null && !(adapter instanceof LoadMoreModule && adapter.getLoadMoreModule().hasLoadMoreView());
    }

    /** The class name of the next activity a started, or null. */
    public static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Answers a's newest start-for-result (a picture picker) with a small picture file. */
    public static void pickPicture(Activity a) throws java.io.IOException {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File img = File.createTempFile("pic", ".png");
        Files.write(img.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        Backend.quiet();
    }

    /** Waits out the app's click debounce (a second tap on one view within 500 ms is dropped). */
    public static void debounce() {
        ClickRecord r = ClickRecord.INSTANCE;
        Backend.until(() -> System.currentTimeMillis() - r.getLastClickTime() > r.getClickInterval());
    }

    private Screens() {
    }
}
