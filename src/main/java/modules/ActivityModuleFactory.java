/*
 * On every get, returns the activity held by the wrapped ActivityModule; instances are built only
 * through the static create.
 */
package modules;

import android.app.Activity;

import javax.inject.Provider;

/**
 * Provides the activity from ActivityModule.
 */
public final class ActivityModuleFactory implements Provider<Activity> {

    private final ActivityModule module;

    private ActivityModuleFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityModuleFactory create(ActivityModule module) {
        return new ActivityModuleFactory(module);
    }

    @Override
    public Activity get() {
        return module.provideActivity();
    }
}
