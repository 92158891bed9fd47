/*
 * Supplies the OkHttpClient. Each get takes a builder from its dependency and lets
 * NetworkModule.provideClient add the token interceptor and build it. Nothing is cached, so every
 * call yields a separate client.
 */
package modules;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {

    private final NetworkModule module;

    private final Provider<OkHttpClient.Builder> dependency;

    private OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static OkHttpClientFactory create(NetworkModule module, Provider<OkHttpClient.Builder> dependency) {
        return new OkHttpClientFactory(module, dependency);
    }

    @Override
    public OkHttpClient get() {
        return module.provideClient(dependency.get());
    }
}
