/*
 * Supplies the Retrofit that uses the UserApis base URL. Each get pulls a builder and a client
 * from their providers and passes both to NetworkModule.provideUserRetrofit, which sets that URL.
 * The result is not kept, so every call builds a separate Retrofit.
 */
package modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class UserRetrofitFactory implements Provider<Retrofit> {

    private final NetworkModule module;

    private final Provider<Retrofit.Builder> builder;

    private final Provider<OkHttpClient> client;

    private UserRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        this.module = module;
        this.builder = builder;
        this.client = client;
    }

    public static UserRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        return new UserRetrofitFactory(module, builder, client);
    }

    @Override
    public Retrofit get() {
        return module.provideUserRetrofit(builder.get(), client.get());
    }
}
