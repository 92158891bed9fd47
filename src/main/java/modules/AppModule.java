package modules;

import android.content.Context;

import com.lorrenia.tes.app.App;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the application that the app component is built for.
 */
public final class AppModule {

    @NotNull
    private final App app;

    public AppModule(@NotNull App app) {
        this.app = app;
    }

    @NotNull
    public Context provideContext() {
        return app;
    }
}
