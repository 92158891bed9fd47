/*
 * On every get, hands out a new, unconfigured OkHttpClient.Builder from NetworkModule;
 * OkHttpClientFactory takes a provider of this kind to build the client.
 */
package modules;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class OkHttpBuilderFactory implements Provider<OkHttpClient.Builder> {

    private final NetworkModule module;

    private OkHttpBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    public static OkHttpBuilderFactory create(NetworkModule module) {
        return new OkHttpBuilderFactory(module);
    }

    @Override
    public OkHttpClient.Builder get() {
        return module.provideOkHttpBuilder();
    }
}
