package modules;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the activity that an activity component is built for.
 */
public final class ActivityModule {

    @NotNull
    private final Activity activity;

    public ActivityModule(@NotNull Activity activity) {
        this.activity = activity;
    }

    @NotNull
    public Activity provideActivity() {
        return activity;
    }
}
