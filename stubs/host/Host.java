// Stand-in for the phone that hosts the app (no device here): boots the app under Robolectric the way a launcher does, shows each screen as text and a PNG, and takes taps, typing and back from standard input.
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.youth.banner.Banner;

import backend.ShopServer;
import modules.NetworkModule;

/**
 * Commands, one a line: {@code tap <id name or text>}, {@code type <id name> [text]}, {@code swipe <id name> <page>},
 * {@code pick [file]} (in the gallery), {@code scan <text>} (at the scanner), {@code back}, {@code show}, {@code quit};
 * {@code <key>@n} names the n-th view of that id name or text.
 * Screenshots go to target/screens.
 */
public final class Host {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {Keyboard.class, Screen.class, Places.class})
    public static final class Session {

        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private final Deque<Intent> started = new ArrayDeque<>();
        private int shots;
        private android.widget.Toast lastToast;
        private Intent gallery;

        @Test
        public void run() throws IOException {
            ShopServer server = ShopServer.start();
            System.setProperty(NetworkModule.HOST_SETTING, server.baseUrl());
            shadowOf((InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .setSoftInputVisibilityHandler(this::keyboard);
            // The phone's position, from the host.location setting (latitude,longitude,city): its network provider reports it.
            String[] place = System.getProperty("host.location", "").split(",", 3);
            if (place.length == 3) {
                Places.here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
                Places.here.setLatitude(Double.parseDouble(place[0]));
                Places.here.setLongitude(Double.parseDouble(place[1]));
                Places.city = place[2];
                org.robolectric.shadows.ShadowLocationManager phone = shadowOf((android.location.LocationManager)
                        RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE));
                phone.setLocationEnabled(true);
                phone.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
                phone.setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, Places.here);
            }
            try {
                Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
                launch.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                open(launch);
                follow();
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                String line;
                while (!stack.isEmpty() && (line = in.readLine()) != null) {
                    line = line.trim();
                    if (line.equals("quit")) break;
                    if (!command(line)) System.out.println("? tap <id|text>[@n] | type <id>[@n] [text] | swipe <id> <page> | pick [file] | scan <text> | back | show | quit");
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
                    // A finger on a label lands on the clickable view around it, or on its row of a list.
                    View hit = target;
                    while (hit != null && !hit.isClickable() && !(hit.getParent() instanceof AdapterView)) {
                        hit = hit.getParent() instanceof View ? (View) hit.getParent() : null;
                    }
                    if (hit != null) target = hit;
                    if (target == null) System.out.println("no such view");
                    else if (!target.isEnabled()) System.out.println("(not enabled)");
                    else if (!target.isClickable() && target.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) target.getParent();
                        int position = list.getPositionForView(target);
                        list.performItemClick(target, position, list.getItemIdAtPosition(position));
                    } else target.performClick();
                    return true;
                case "type":
                    // A form row takes the typing in its own field; the typing ends with the keyboard's Done.
                    View field = words.length > 1 ? find(root(), words[1]) : null;
                    if (field instanceof ViewGroup) {
                        List<View> fields = collect(field, EditText.class::isInstance, new ArrayList<>());
                        field = fields.isEmpty() ? null : fields.get(0);
                    }
                    if (field instanceof TextView) {
                        if (!field.isFocused()) touch(field);
                        // The keyboard types into the window that has the focus.
                        Shadow.<ShadowViewRootImpl>extract(field.getViewRootImpl()).callWindowFocusChanged(true);
                        ((TextView) field).setText(words.length > 2 ? words[2] : "");
                        ((TextView) field).onEditorAction(EditorInfo.IME_ACTION_DONE);
                    } else System.out.println("no such field");
                    return true;
                case "swipe":
                    // As a finger swipes a pager or banner to the given page (1 is the first).
                    View pager = words.length > 2 ? find(root(), words[1]) : null;
                    int page = words.length > 2 && words[2].matches("\\d+") ? Integer.parseInt(words[2]) - 1 : -1;
                    if (page < 0) System.out.println("no such page");
                    else if (pager instanceof ViewPager) ((ViewPager) pager).setCurrentItem(page);
                    else if (pager instanceof ViewPager2) ((ViewPager2) pager).setCurrentItem(page);
                    else if (pager instanceof Banner) ((Banner<?, ?>) pager).setCurrentItem(page);
                    else System.out.println("no such pager");
                    return true;
                case "pick":
                    // The gallery answers the app's pick with the named picture, or a plain one of its own.
                    File picture = gallery == null ? null : words.length > 1 ? new File(line.substring(5).trim()) : plainPicture();
                    if (picture == null) System.out.println("(no gallery open)");
                    else if (!picture.isFile()) System.out.println("no such file");
                    else {
                        shadowOf(top()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
                        gallery = null;
                    }
                    return true;
                case "scan":
                    // A code held in front of the open scanner's camera.
                    List<View> scanners = collect(root(), DecoratedBarcodeView.class::isInstance, new ArrayList<>());
                    if (words.length < 2 || scanners.isEmpty() || !((DecoratedBarcodeView) scanners.get(0)).see(line.substring(5).trim())) {
                        System.out.println("(no scanner waiting)");
                    }
                    return true;
                case "back":
                    // Back in the gallery cancels its pick.
                    if (gallery != null) {
                        shadowOf(top()).receiveResult(gallery, Activity.RESULT_CANCELED, null);
                        gallery = null;
                        return true;
                    }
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

        /** A finger on the view, as on a phone: a field takes the focus and brings up the keyboard, or is clicked. */
        private void touch(View view) {
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
                view.dispatchTouchEvent(event);
                event.recycle();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        /**
         * The keyboard goes up or down: while it is up, the part of the screen that windows show in ends above
         * it (Screen); each change lays the top window out again, as a phone does.
         */
        private void keyboard(boolean up) {
            if (stack.isEmpty()) return;
            keyboardUp = up;
            root().getRootView().requestLayout();
        }

        private void open(Intent intent) {
            if (intent.getComponent() == null) {
                // Outside the app: the phone's own screens are not here. On the screen that lets an
                // app install packages, and on a permission ask, the user allows what is asked.
                System.out.println("(outside the app: " + intent.getAction() + " " + (intent.getData() != null ? intent.getData() : "")
                        + (intent.getType() != null ? " " + intent.getType() : "") + ")");
                if (android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(intent.getAction())) {
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
                    shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, null);
                } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                    System.out.println("(allowed: " + String.join(", ", names) + ")");
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                    shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent()
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
                } else if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
                    gallery = intent;
                    System.out.println("(the gallery is open: pick [file] or back)");
                }
                return;
            }
            ActivityController<? extends Activity> controller;
            try {
                // A singleTask screen that is open comes to the front with the intent: the screens above it close.
                if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                        == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    for (ActivityController<? extends Activity> screen : stack) {
                        if (screen.get().getComponentName().equals(intent.getComponent()) && !screen.get().isFinishing()) {
                            if (stack.peek() == screen) {
                                screen.newIntent(intent);
                            } else {
                                stack.peek().pause().stop();
                                while (stack.peek() != screen) stack.pop().destroy();
                                screen.newIntent(intent).restart().resume();
                            }
                            return;
                        }
                    }
                }
                controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent);
            } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
                System.out.println("no activity " + intent.getComponent());
                return;
            }
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(controller.setup());
        }

        /**
         * Lets the app's work finish, runs the services and opens the screens it started, in order,
         * closes the screens it finished, and shows the top.
         */
        private void follow() {
            while (true) {
                settle();
                Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                // Robolectric hands out the newest start first; the screens open in the order they were started.
                List<Intent> newest = new ArrayList<>();
                for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    newest.add(0, intent);
                }
                started.addAll(newest);
                Intent next = service == null ? started.poll() : null;
                // The lowest finished screen closes first, so none comes back on the way.
                ActivityController<? extends Activity> finished = null;
                for (ActivityController<? extends Activity> screen : stack) {
                    if (screen.get().isFinishing()) finished = screen;
                }
                if (service != null) {
                    try {
                        Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                                .asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
                    } catch (ClassNotFoundException e) {
                        System.out.println("no service " + service.getComponent());
                    }
                } else if (next != null) {
                    open(next);
                } else if (finished != null) {
                    close(finished);
                } else {
                    break;
                }
            }
            if (stack.isEmpty()) {
                System.out.println("(the app has closed)");
                return;
            }
            show();
        }

        /** Closes a screen; when it was the top, a screen that started it for a result gets it, and the one under it comes back. */
        private void close(ActivityController<? extends Activity> screen) {
            boolean wasTop = screen == stack.peek();
            stack.remove(screen);
            (wasTop ? screen.pause().stop() : screen).destroy();
            if (wasTop && !stack.isEmpty()) {
                Activity finished = screen.get();
                try {
                    shadowOf(top()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                } catch (RuntimeException e) {
                    if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) throw e;
                }
                stack.peek().restart().resume();
            }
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

        /** The visible view whose id name or text is the key: the first one, or the n-th for "key@n". */
        private static View find(View root, String key) {
            java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)@(\\d+)").matcher(key);
            String name = nth.matches() ? nth.group(1) : key;
            List<View> found = collect(root, view -> name.equals(idName(view))
                    || (view instanceof TextView && name.contentEquals(((TextView) view).getText())), new ArrayList<>());
            int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
            return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
        }

        /** The visible views under view (itself included) that match, in the order they show. */
        private static List<View> collect(View view, java.util.function.Predicate<View> match, List<View> found) {
            if (view.getVisibility() != View.VISIBLE) return found;
            if (match.test(view)) found.add(view);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), match, found);
            }
            return found;
        }

        /** The gallery's own picture: a plain 200 × 200 PNG. */
        private static File plainPicture() {
            File file = new File("target/gallery/plain.png");
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF9DB8D2);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return file;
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

    /** Whether the keyboard is up. */
    static boolean keyboardUp;

    /** The part of the screen that windows show in ends above the keyboard while it is up. */
    @Implements(Display.class)
    public static class Screen extends ShadowDisplay {
        @RealObject
        private Display display;

        @Implementation
        protected void getRectSize(Rect size) {
            reflector(Sizes.class, display).getRectSize(size);
            if (keyboardUp) size.bottom -= size.height() * 2 / 5;
        }
    }

    @ForType(Display.class)
    interface Sizes {
        @Direct
        void getRectSize(Rect size);
    }

    /** The phone's keyboard closes on Done, as a text field asks of it. */
    @Implements(InputMethodManager.class)
    public static class Keyboard extends ShadowInputMethodManager {
        @Implementation
        protected boolean hideSoftInputFromView(View view, int flags) {
            return hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }

    /** Stand-in for the phone's geocoder (a server): it knows the place the phone is at, by the city the setting names. */
    @Implements(android.location.Geocoder.class)
    public static final class Places {
        static android.location.Location here;
        static String city;

        @Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<android.location.Address> found = new ArrayList<>();
            if (here != null && maxResults > 0 && here.getLatitude() == latitude && here.getLongitude() == longitude) {
                android.location.Address address = new android.location.Address(java.util.Locale.CHINA);
                address.setLocality(city);
                found.add(address);
            }
            return found;
        }
    }
}
