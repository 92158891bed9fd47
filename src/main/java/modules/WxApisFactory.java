/*
 * Supplies WxApis. Each get takes a Retrofit from the injected provider and has
 * NetworkModule.provideWxApis create the service; nothing is cached, so every call returns a new
 * instance.
 */
package modules;

import com.lorrenia.tes.model.http.api.WxApis;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WxApisFactory implements Provider<WxApis> {

    private final NetworkModule module;

    private final Provider<Retrofit> dependency;

    private WxApisFactory(NetworkModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static WxApisFactory create(NetworkModule module, Provider<Retrofit> dependency) {
        return new WxApisFactory(module, dependency);
    }

    @Override
    public WxApis get() {
        return module.provideWxApis(dependency.get());
    }
}
