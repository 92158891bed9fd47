package app.common;

import com.lorrenia.tes.app.App;

import app.di.AppComponent;

import org.jetbrains.annotations.Nullable;

import prefs.PrefHelper;

import w9.a_2;

import x9.i_2;

final class UserSessionProvider extends i_2<PrefHelper> implements a_2<PrefHelper> {
    final static UserSessionProvider instance = new UserSessionProvider();


    UserSessionProvider() {
        super(0);
    }

    /**
     * Returns null when the app component is not yet available; UserManager treats that as having
     * no session.
     */
    @Override
    @Nullable
    public final PrefHelper a() {
        AppComponent component = App.companion.getInstance().getComponent();
        // The component's navigator supplies the preference store that holds the session.
        PrefHelper prefHelper = component == null ? null : component.navigator();
        return prefHelper;
    }

}
