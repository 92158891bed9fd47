/*
 * Supplies the Retrofit that uses the ProductApis base URL. Each get pulls a builder and a client
 * from their providers and passes both to NetworkModule.provideProductRetrofit, which sets that
 * URL. The result is not kept, so every call builds a separate Retrofit.
 */
package modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProductRetrofitFactory implements Provider<Retrofit> {

    private final NetworkModule module;

    private final Provider<Retrofit.Builder> builder;

    private final Provider<OkHttpClient> client;

    private ProductRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        this.module = module;
        this.builder = builder;
        this.client = client;
    }

    public static ProductRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        return new ProductRetrofitFactory(module, builder, client);
    }

    @Override
    public Retrofit get() {
        return module.provideProductRetrofit(builder.get(), client.get());
    }
}
