/*
 * On every get, returns a new Retrofit.Builder from NetworkModule, already set up with Gson
 * conversion and RxJava2 call adapters but with no base URL yet.
 */
package modules;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RetrofitBuilderFactory implements Provider<Retrofit.Builder> {

    private final NetworkModule module;

    private RetrofitBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    public static RetrofitBuilderFactory create(NetworkModule module) {
        return new RetrofitBuilderFactory(module);
    }

    @Override
    public Retrofit.Builder get() {
        return module.provideRetrofitBuilder();
    }
}
