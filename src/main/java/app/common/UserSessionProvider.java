/*
 * Supplies the PrefHelper session for UserManager's lazy holder. It asks the application's
 * component for its navigator and returns null when no component exists.
 */
package app.common;

import com.lorrenia.tes.app.App;

import app.di.AppComponent;

import org.jetbrains.annotations.Nullable;

import prefs.PrefHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class UserSessionProvider extends Lambda<PrefHelper> implements Function0<PrefHelper> {
    final static UserSessionProvider instance = new UserSessionProvider();


    UserSessionProvider() {
        // Arity 0 marks a function that takes no arguments.
        super(0);
    }

    @Override
    @Nullable
    public final PrefHelper invoke() {
        AppComponent component = App.companion.getInstance().getComponent();
        return component == null ? null : component.navigator();
    }

}
