/*
 * Supplies CommonApis. Each get takes a Retrofit from the injected provider and has
 * NetworkModule.provideCommonApis create the service from it. Nothing is cached here, so every
 * call builds a new service instance.
 */
package modules;

import com.lorrenia.tes.model.http.api.CommonApis;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class CommonApisFactory implements Provider<CommonApis> {

    private final NetworkModule module;

    private final Provider<Retrofit> dependency;

    private CommonApisFactory(NetworkModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static CommonApisFactory create(NetworkModule module, Provider<Retrofit> dependency) {
        return new CommonApisFactory(module, dependency);
    }

    @Override
    public CommonApis get() {
        return module.provideCommonApis(dependency.get());
    }
}
