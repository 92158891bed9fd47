/*
 * Supplies the Retrofit that uses the WxApis base URL. Each get pulls a builder and a client from
 * their providers and passes both to NetworkModule.provideWxRetrofit, which sets that URL. Nothing
 * is kept, so every call builds a separate Retrofit.
 */
package modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class WxRetrofitFactory implements Provider<Retrofit> {

    private final NetworkModule module;

    private final Provider<Retrofit.Builder> builder;

    private final Provider<OkHttpClient> client;

    private WxRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        this.module = module;
        this.builder = builder;
        this.client = client;
    }

    public static WxRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        return new WxRetrofitFactory(module, builder, client);
    }

    @Override
    public Retrofit get() {
        return module.provideWxRetrofit(builder.get(), client.get());
    }
}
