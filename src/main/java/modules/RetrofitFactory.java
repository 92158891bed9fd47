/*
 * Supplies the Retrofit whose base URL comes from CommonApis. Each get pulls a builder and a
 * client from their providers and passes both to NetworkModule.provideRetrofit. The result is not
 * kept, so every call builds a separate Retrofit.
 */
package modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider<Retrofit> {

    private final NetworkModule module;

    private final Provider<Retrofit.Builder> builder;

    private final Provider<OkHttpClient> client;

    private RetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        this.module = module;
        this.builder = builder;
        this.client = client;
    }

    public static RetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        return new RetrofitFactory(module, builder, client);
    }

    @Override
    public Retrofit get() {
        return module.provideRetrofit(builder.get(), client.get());
    }
}
