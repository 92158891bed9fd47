/*
 * Supplies the Retrofit that uses the CompanyApis base URL. Each get pulls a builder and a client
 * from their providers and passes both to NetworkModule.provideCompanyRetrofit, which sets that
 * URL. The result is not kept, so every call builds a separate Retrofit.
 */
package modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CompanyRetrofitFactory implements Provider<Retrofit> {

    private final NetworkModule module;

    private final Provider<Retrofit.Builder> builder;

    private final Provider<OkHttpClient> client;

    private CompanyRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        this.module = module;
        this.builder = builder;
        this.client = client;
    }

    public static CompanyRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client) {
        return new CompanyRetrofitFactory(module, builder, client);
    }

    @Override
    public Retrofit get() {
        return module.provideCompanyRetrofit(builder.get(), client.get());
    }
}
