/*
 * Application root: it keeps itself as a static singleton and sets up Realm, UMeng analytics and
 * WeChat registration in onCreate. It also lazily builds and caches a dependency-injection
 * AppComponent, and getComponentHelper uses that component to hand out the ApiRepository. It
 * tracks live activities in a set so that all of them except MainActivity can be finished
 * together. getComponent and Companion.getInstance depend on onCreate having stored the instance
 * first.
 */
package com.lorrenia.tes.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.lorrenia.tes.ui.main.MainActivity;

import io.realm.Realm;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.common.WxApiManager;
import modules.AppModule;
import remote.api.ApiRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.multidex.MultiDex;

public final class App extends Application {

    /**
     * Set only in onCreate; getInstance returns null before that, while Companion.getInstance and
     * getComponent throw instead.
     */
    private static App instance;
    /**
     * Stays null until the first addActivity call creates it, so removeActivity and
     * finishOtherActivities must handle a null set.
     */
    @Nullable
    private Set<Activity> activities;
    /**
     * Built on the first getComponent call and reused for the rest of the process.
     */
    @Nullable
    private AppComponent appComponent;

    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * 添加Actity
     */
    public final void addActivity(@NotNull Activity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        // The set is created lazily, and because it is a HashSet, adding the same activity twice
        // keeps a single entry.
        if (this.activities == null) {
            this.activities = new HashSet();
        }
        Set<Activity> set = this.activities;
        if (set != null) {
            set.add(act);
        }
    }

    @NotNull
    public final ApiRepository getComponentHelper() {
        AppComponent component = getComponent();
        Intrinsics.checkNotNull(component);
        return component.apiRepository();
    }

    public final void removeActivity(@NotNull Activity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        Set<Activity> set = this.activities;
        if (set != null && set != null) {
            set.remove(act);
        }
    }

    public final static class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final App getInstance() {
            // Before onCreate this throws UninitializedPropertyAccessException rather than
            // returning null, so callers always get a live App.
            App app = App.getInstance();
            if (app == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                app = null;
            }
            return app;
        }
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(@Nullable Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
        // before any startup code touches them.
        MultiDex.install(base);
    }

    @Nullable
    public final AppComponent getComponent() {
        // The component is built once with an AppModule wrapping the stored instance, which means
        // the first call must come after onCreate.
        if (this.appComponent == null) {
            AppComponentImpl.Builder builder = AppComponentImpl.builder();
            App app = instance;
            if (app == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                app = null;
            }
            this.appComponent = builder.appModule(new AppModule(app)).build();
        }
        return this.appComponent;
    }

    public final void finishOtherActivities() {
        Set<Activity> set = this.activities;
        if (set != null) {
            Intrinsics.checkNotNull(set);
            // Holds the set's lock while it iterates, then finishes every tracked activity that is
            // not a MainActivity; it removes no entries itself.
            synchronized (set) {
                Set<Activity> activities = this.activities;
                Intrinsics.checkNotNull(activities);
                for (Activity activity : activities) {
                    if (!(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before any other setup so that code reached from the later calls
        // can already use getInstance.
        instance = this;
        Realm.init(getApplicationContext());
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "default");

        // AUTO mode lets the analytics SDK record page views by itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        WxApiManager.instance.register(this);
    }

}
