/*
 * Exposes methods to script running in a WebView. Each getter takes the name of a JavaScript
 * function and answers asynchronously: it posts to the WebView a call of that function with one
 * double-quoted string, which is the current user id, the token, the app name resource, the
 * version name or a fixed id. The remaining two methods close the hosting Activity. The context
 * and WebView given to the constructor are kept for the bridge's lifetime.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.lorrenia.tes.R;

import org.jetbrains.annotations.NotNull;

import app.common.UserManager;

/**
 * H5调用android的class
 */
public final class JsBridge {

    /**
     * Used for the app-name string resource and, when it is an Activity, as the screen that the
     * last two methods finish.
     */
    private final Context context;
    private final WebView webView;

    public JsBridge(@NotNull Context context, @NotNull WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public final void getUserID(@NotNull String callBack) {
        // Bridge methods are invoked off the UI thread, so the script is posted to the WebView,
        // whose evaluateJavascript must run on the UI thread.
        webView.post(new Runnable() {
            public final void run() {
                // For a callBack of onUid and user id 42, the script becomes
                // javascript:onUid("42"). The result of the evaluation is only logged.
                final String script = "javascript:" + callBack + "(\"" + UserManager.instance.getUserId() + "\")";
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    public final void onReceiveValue(String value) {
                        Log.d("javascript", value);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public final void getToken(@NotNull String callBack) {
        webView.post(new Runnable() {
            public final void run() {
                // The token is read inside run, so the page gets the value current when the UI
                // thread runs the task, not when the page asked.
                final String script = "javascript:" + callBack + "(\"" + UserManager.instance.getToken() + "\")";
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    public final void onReceiveValue(String value) {
                        Log.d("javascript", value);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public final void getAppName(@NotNull String callBack) {
        webView.post(new Runnable() {
            public final void run() {
                final String script = "javascript:" + callBack + "(\"" + context.getResources().getString(R.string.app_name) + "\")";
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    public final void onReceiveValue(String value) {
                        Log.d("javascript", value);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public final void getAppVersion(@NotNull String callBack) {
        webView.post(new Runnable() {
            public final void run() {
                final String script = "javascript:" + callBack + "(\"" + AppUtils.getAppVersionName() + "\")";
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    public final void onReceiveValue(String value) {
                        Log.d("javascript", value);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public final void getAppID(@NotNull String callBack) {
        webView.post(new Runnable() {
            public final void run() {
                final String script = "javascript:" + callBack + "(\"YOUR_APP_ID\")";
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    public final void onReceiveValue(String value) {
                        Log.d("javascript", value);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public final void toNativePage(@NotNull String routePath) {
        // Finishes the hosting Activity when the context is one. Any exception is printed and
        // swallowed so it does not propagate back into the page script.
        try {
            if ((context instanceof Activity)) {
                Activity activity = (Activity) context;
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public final void callAndroid(@NotNull String data) {
        // Same as toNativePage, but catches every Throwable rather than only exceptions.
        try {
            if ((context instanceof Activity)) {
                Activity activity = (Activity) context;
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
