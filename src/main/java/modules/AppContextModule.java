/*
 * On every get, returns the application context held by the wrapped AppModule; the static
 * provideContext builds this provider and does not itself return a context.
 */
package modules;

import android.content.Context;

import javax.inject.Provider;

/**
 * Provides the application context from AppModule.
 */
public final class AppContextModule implements Provider<Context> {

    private final AppModule module;

    private AppContextModule(AppModule module) {
        this.module = module;
    }

    public static AppContextModule provideContext(AppModule module) {
        return new AppContextModule(module);
    }

    @Override
    public Context get() {
        return module.provideContext();
    }
}
