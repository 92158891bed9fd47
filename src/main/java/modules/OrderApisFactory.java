/*
 * Supplies OrderApis. Each get takes a Retrofit from the injected provider and has
 * NetworkModule.provideOrderApis create the service; nothing is cached, so every call returns a
 * new instance.
 */
package modules;

import com.lorrenia.tes.model.http.api.OrderApis;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class OrderApisFactory implements Provider<OrderApis> {

    private final NetworkModule module;

    private final Provider<Retrofit> dependency;

    private OrderApisFactory(NetworkModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static OrderApisFactory create(NetworkModule module, Provider<Retrofit> dependency) {
        return new OrderApisFactory(module, dependency);
    }

    @Override
    public OrderApis get() {
        return module.provideOrderApis(dependency.get());
    }
}
