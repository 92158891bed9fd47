/*
 * Supplies CompanyApis. Each get takes a Retrofit from the injected provider and has
 * NetworkModule.provideCompanyApis create the service from it. Nothing is cached here, so every
 * call builds a new service instance.
 */
package modules;

import com.lorrenia.tes.model.http.api.CompanyApis;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class CompanyApisFactory implements Provider<CompanyApis> {

    private final NetworkModule module;

    private final Provider<Retrofit> dependency;

    private CompanyApisFactory(NetworkModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static CompanyApisFactory create(NetworkModule module, Provider<Retrofit> dependency) {
        return new CompanyApisFactory(module, dependency);
    }

    @Override
    public CompanyApis get() {
        return module.provideCompanyApis(dependency.get());
    }
}
