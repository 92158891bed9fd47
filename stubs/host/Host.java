// Stand-in for the phone that hosts the app (no device here): boots the app under Robolectric the way a launcher does, shows each screen as text and a PNG, and takes taps, typing and back from standard input.
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import backend.ShopServer;
import modules.NetworkModule;

/**
 * Commands, one a line: {@code tap <id name or text>}, {@code type <id name> <text>}, {@code back},
 * {@code show}, {@code quit}. Screenshots go to target/screens.
 */
public final class Host {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Session {

        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private int shots;
        private android.widget.Toast lastToast;

        @Test
        public void run() throws IOException {
            ShopServer server = ShopServer.start();
            System.setProperty(NetworkModule.HOST_SETTING, server.baseUrl());
            try {
                Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
                launch.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                open(launch);
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                String line;
                while (!stack.isEmpty() && (line = in.readLine()) != null) {
                    line = line.trim();
                    if (line.equals("quit")) break;
                    if (!command(line)) System.out.println("? tap <id|text> | type <id> <text> | back | show | quit");
                    follow();
                }
            } finally {
                server.stop();
            }
        }

        private boolean command(String line) {
            String[] words = line.split(" ", 3);
            switch (words[0]) {
                case "tap":
                    View target = words.length > 1 ? find(root(), line.substring(4).trim()) : null;
                    // A finger on a label lands on the clickable view around it.
                    View hit = target;
                    while (hit != null && !hit.isClickable()) hit = hit.getParent() instanceof View ? (View) hit.getParent() : null;
                    if (hit != null) target = hit;
                    if (target == null) System.out.println("no such view");
                    else if (!target.isEnabled()) System.out.println("(not enabled)");
                    else target.performClick();
                    return true;
                case "type":
                    View field = words.length > 2 ? find(root(), words[1]) : null;
                    if (field instanceof TextView) ((TextView) field).setText(words[2]);
                    else System.out.println("no such field");
                    return true;
                case "back":
                    Dialog dialog = topDialog();
                    android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                    if (popup != null && popup.isShowing()) popup.dismiss();
                    else if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
                    else top().onBackPressed();
                    return true;
                case "show":
                    return true;
                default:
                    return false;
            }
        }

        private void open(Intent intent) {
            if (intent.getComponent() == null) {
                // Outside the app: the phone's own screens are not here. On the screen that lets an
                // app install packages, the user allows it.
                System.out.println("(outside the app: " + intent.getAction() + " " + (intent.getData() != null ? intent.getData() : "")
                        + (intent.getType() != null ? " " + intent.getType() : "") + ")");
                if (android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(intent.getAction())) {
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
                    shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, null);
                }
                follow();
                return;
            }
            ActivityController<? extends Activity> controller;
            try {
                controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent);
            } catch (ClassNotFoundException e) {
                System.out.println("no activity " + intent.getComponent());
                return;
            }
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(controller.setup());
            follow();
        }

        /** Lets the app's work finish, opens what it started, drops what it finished, and shows the top. */
        private void follow() {
            settle();
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                try {
                    Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                            .asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    System.out.println("no service " + service.getComponent());
                }
                settle();
            }
            Intent next;
            while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivity()) != null) {
                open(next);
                return;
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                Activity finished = top();
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    try { // a screen started for a result gets it back
                        shadowOf(top()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                                shadowOf(finished).getResultIntent());
                    } catch (RuntimeException e) {
                        if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) throw e;
                    }
                    stack.peek().restart().resume();
                    settle();
                }
            }
            if (stack.isEmpty()) {
                System.out.println("(the app has closed)");
                return;
            }
            show();
        }

        private void settle() {
            for (int i = 0; i < 15; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        private Activity top() {
            return stack.peek().get();
        }

        private View root() {
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                return popup.getContentView().getRootView();
            }
            Dialog dialog = topDialog();
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                return dialog.getWindow().getDecorView();
            }
            return top().getWindow().getDecorView();
        }

        /** The last shown dialog that still shows: dialogs stack, the newest on top. */
        private static Dialog topDialog() {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing()) return shown.get(i);
            }
            return null;
        }

        private void show() {
            android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
            if (toast != null && toast != lastToast) {
                lastToast = toast;
                System.out.println("=== toast");
                if (toast.getView() != null) print(toast.getView(), "  ");
                else System.out.println("  " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            View root = root();
            System.out.println("=== " + top().getClass().getSimpleName()
                    + (root != top().getWindow().getDecorView() ? " (dialog)" : ""));
            print(root, "");
            System.out.println("=== screenshot: " + screenshot(root));
        }

        private void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) return;
            String name = idName(view);
            String text = view instanceof EditText ? "[" + ((EditText) view).getText() + "|" + ((EditText) view).getHint() + "]"
                    : view instanceof TextView ? ((TextView) view).getText().toString() : "";
            if (name != null || !text.isEmpty()) {
                System.out.println(indent + (name == null ? "" : "#" + name + " ") + text);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
            }
        }

        private static String idName(View view) {
            if (view.getId() == View.NO_ID) return null;
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** The first visible view whose id name or text is the given one. */
        private static View find(View view, String key) {
            if (view.getVisibility() != View.VISIBLE) return null;
            if (key.equals(idName(view)) || (view instanceof TextView && key.contentEquals(((TextView) view).getText()))) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = find(group.getChildAt(i), key);
                    if (found != null) return found;
                }
            }
            return null;
        }

        /** The activity, and a showing dialog over it, dimmed as a phone shows it. */
        private String screenshot(View root) {
            View base = top().getWindow().getDecorView();
            int width = base.getWidth() > 0 ? base.getWidth() : 1080;
            int height = base.getHeight() > 0 ? base.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            base.draw(canvas);
            if (root != base) {
                canvas.drawColor(0x99000000);
                boolean bottom = (root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)
                        && (((android.view.WindowManager.LayoutParams) root.getLayoutParams()).gravity & android.view.Gravity.BOTTOM) == android.view.Gravity.BOTTOM;
                canvas.translate((width - root.getWidth()) / 2f, bottom ? height - root.getHeight() : (height - root.getHeight()) / 2f);
                root.draw(canvas);
            }
            File file = new File("target/screens", String.format("%02d-%s.png", ++shots, top().getClass().getSimpleName()));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return "failed: " + e.getMessage();
            }
            return file.getPath();
        }
    }
}
