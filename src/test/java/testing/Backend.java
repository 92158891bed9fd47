package testing;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

import backend.ShopServer;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import modules.NetworkModule;

/** Starts the backend stand-in for a test class and points the app at it; waits for answers. */
public final class Backend {

    public static ShopServer server;

    /** Rx work handed to the io or computation scheduler that has not ended yet (an answer on its way). */
    private static final AtomicInteger WORKING = new AtomicInteger();
    private static final ExecutorService THREADS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "counted-rx");
        t.setDaemon(true);
        return t;
    });
    private static final Scheduler COUNTED = Schedulers.from(r -> {
        WORKING.incrementAndGet();
        THREADS.execute(() -> {
            try {
                r.run();
            } finally {
                WORKING.decrementAndGet();
            }
        });
    });

    /** Runs the app's io and computation work on COUNTED, so that quiet() can tell when no answer is on its way. */
    public static void count() {
        RxJavaPlugins.setIoSchedulerHandler(s -> COUNTED);
        RxJavaPlugins.setComputationSchedulerHandler(s -> COUNTED);
    }

    public static ShopServer start() {
        if (server == null) {
            server = ShopServer.start();
        }
        System.setProperty(NetworkModule.HOST_SETTING, server.baseUrl());
        return server;
    }

    /** The last SMS code the server sent. */
    public static String lastCode() {
        List<String> log = server.smsLog();
        String line = log.get(log.size() - 1);
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    /** Signs the seed user with this mobile in through the app's own API calls and keeps the session as the login screens do. */
    public static void login(String mobile) {
        remote.api.ApiRepository api = com.lorrenia.tes.app.App.companion.getInstance().getComponentHelper();
        java.util.Map<String, String> send = new java.util.HashMap<>();
        send.put("mobile", mobile);
        app.rx.RxResponseKt.handleResult(api.sendVerifyCode(send)).blockingFirst();
        java.util.Map<String, Object> login = new java.util.HashMap<>();
        login.put("mobile", mobile);
        login.put("verCode", lastCode());
        login.put("terminalType", 0);
        com.lorrenia.tes.model.bean.UserInfoBean info = app.rx.RxResponseKt.handleResult(api.login(login)).blockingFirst();
        app.common.UserManager.instance.setToken(info.getToken());
        app.common.UserManager.instance.setUser(info.getMobileUser());
    }

    /** Empties the signed-in user's cart and adds these lines ({skuId, count, unitType} each) through the app's own API calls. */
    public static void cart(double[]... lines) {
        remote.api.ApiRepository api = com.lorrenia.tes.app.App.companion.getInstance().getComponentHelper();
        java.util.List<com.lorrenia.tes.model.bean.RequestCartItem> old = new java.util.ArrayList<>();
        for (com.lorrenia.tes.model.bean.Carts c : app.rx.RxResponseKt.handleResult(api.getCartItems()).blockingFirst()) {
            for (com.lorrenia.tes.model.bean.CartItem x : c.getMallCartVos()) {
                com.lorrenia.tes.model.bean.RequestCartItem r = new com.lorrenia.tes.model.bean.RequestCartItem();
                r.setSkuId(String.valueOf(x.getSourceId()));
                r.setUnitType(x.getUnitType());
                old.add(r);
            }
        }
        if (!old.isEmpty()) api.removeFromCart(old).blockingFirst();
        for (double[] line : lines) {
            java.util.Map<String, Object> add = new java.util.HashMap<>();
            add.put("skuId", String.valueOf((long) line[0]));
            add.put("count", line[1]);
            add.put("unitType", (int) line[2]);
            app.rx.RxResponseKt.handleResult(api.addToCart(add)).blockingFirst();
        }
    }

    /** The text of the last toast the app showed (ToastHelper's own view), or null. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        android.widget.TextView v = t.getView() == null ? null : t.getView().findViewById(com.lorrenia.tes.R.id.toastContent);
        return v != null ? v.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds (answers arrive from io threads), at most 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until no answer is on its way: no io or computation work is left and the
     * main looper has nothing due (work is counted first, as what it posts lands before it ends).
     */
    public static void quiet() {
        until(() -> WORKING.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private Backend() {
    }
}
