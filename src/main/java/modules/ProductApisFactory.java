/*
 * Supplies ProductApis. Each get takes a Retrofit from the injected provider and has
 * NetworkModule.provideProductApis create the service from it. Nothing is cached here, so every
 * call builds a new instance.
 */
package modules;

import com.lorrenia.tes.model.http.api.ProductApis;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ProductApisFactory implements Provider<ProductApis> {

    private final NetworkModule module;

    private final Provider<Retrofit> dependency;

    private ProductApisFactory(NetworkModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static ProductApisFactory create(NetworkModule module, Provider<Retrofit> dependency) {
        return new ProductApisFactory(module, dependency);
    }

    @Override
    public ProductApis get() {
        return module.provideProductApis(dependency.get());
    }
}
