/*
 * Supplies UserApis. Each get takes a Retrofit from the injected provider and has
 * NetworkModule.provideUserApis create the service; nothing is cached, so every call returns a new
 * instance.
 */
package modules;

import com.lorrenia.tes.model.http.api.UserApis;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class UserApisFactory implements Provider<UserApis> {

    private final NetworkModule module;

    private final Provider<Retrofit> dependency;

    private UserApisFactory(NetworkModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static UserApisFactory create(NetworkModule module, Provider<Retrofit> dependency) {
        return new UserApisFactory(module, dependency);
    }

    @Override
    public UserApis get() {
        return module.provideUserApis(dependency.get());
    }
}
