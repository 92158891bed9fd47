/*
 * Supplies the Retrofit that uses the OrderApis base URL. Each get pulls a builder and a client
 * from their providers and passes both to NetworkModule.provideOrderRetrofit, which sets that URL.
 * The result is not kept, so every call builds a separate Retrofit.
 */
package modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class OrderRetrofitFactory implements Provider<Retrofit> {

    private final NetworkModule module;

    private final Provider<Retrofit.Builder> builder;

    private final Provider<OkHttpClient> client;

    private OrderRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        this.module = module;
        this.builder = builder;
        this.client = client;
    }

    public static OrderRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        return new OrderRetrofitFactory(module, builder, client);
    }

    @Override
    public Retrofit get() {
        return module.provideOrderRetrofit(builder.get(), client.get());
    }
}
