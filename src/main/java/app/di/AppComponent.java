/*
 * Declares the application-wide singleton component, built from AppModule and NetworkModule, which
 * exposes three bindings to the activity and fragment components that depend on it.
 */
package app.di;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

import modules.AppModule;
import modules.NetworkModule;

import remote.api.ApiRepository;

import db.DatabaseHelper;

import prefs.PrefHelper;

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {

    @NotNull
    PrefHelper navigator();

    @NotNull
    DatabaseHelper localStorage();

    @NotNull
    ApiRepository apiRepository();

}
