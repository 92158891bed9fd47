/*
 * Builds the application-wide object graph. initialize wires a chain of Dagger factories for the
 * networking stack, and wraps each in DoubleCheck so its object is created lazily, at most once
 * per component, on the first get(). One OkHttpClient and one Retrofit.Builder feed six Retrofit
 * instances, and each Retrofit feeds exactly one API interface. apiRepository() pulls all six APIs
 * into a new ApiRepository. The other two accessors build fresh objects without going through any
 * module. The Builder is the only way to construct the component.
 */
package app.di;

import com.lorrenia.tes.model.http.api.CommonApis;
import com.lorrenia.tes.model.http.api.CompanyApis;
import com.lorrenia.tes.model.http.api.OrderApis;
import com.lorrenia.tes.model.http.api.ProductApis;
import com.lorrenia.tes.model.http.api.UserApis;
import com.lorrenia.tes.model.http.api.WxApis;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import modules.AppContextModule;
import modules.AppModule;
import modules.CommonApisFactory;
import modules.CompanyApisFactory;
import modules.CompanyRetrofitFactory;
import modules.NetworkModule;
import modules.OkHttpBuilderFactory;
import modules.OkHttpClientFactory;
import modules.OrderApisFactory;
import modules.OrderRetrofitFactory;
import modules.ProductApisFactory;
import modules.ProductRetrofitFactory;
import modules.RetrofitBuilderFactory;
import modules.RetrofitFactory;
import modules.UserApisFactory;
import modules.UserRetrofitFactory;
import modules.WxApisFactory;
import modules.WxRetrofitFactory;

import remote.api.ApiRepository;

import retrofit2.Retrofit;

import db.DatabaseHelper;

import prefs.PrefHelper;

public final class AppComponentImpl implements AppComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned. DoubleCheck makes
   * even concurrent first calls to get() yield a single shared instance.
   */
  private Provider<Retrofit.Builder> retrofitBuilder;

  private Provider<OkHttpClient.Builder> okHttpBuilder;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<Retrofit> retrofit;

  private Provider<CommonApis> commonApis;

  private Provider<Retrofit> userRetrofit;

  private Provider<UserApis> userApis;

  private Provider<Retrofit> productRetrofit;

  private Provider<ProductApis> productApis;

  private Provider<Retrofit> orderRetrofit;

  private Provider<OrderApis> orderApis;

  private Provider<Retrofit> wxRetrofit;

  private Provider<WxApis> wxApis;

  private Provider<Retrofit> companyRetrofit;

  private Provider<CompanyApis> companyApis;

  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives the provider field as it stands at that moment, so a
   * field must be assigned before any later line passes it on: okHttpBuilder before okHttpClient,
   * and okHttpClient before all six Retrofit factories. Moving a line up would hand a factory
   * null.
   */
  private void initialize(final Builder builder) {
      // The scoped provider is created but not kept by this component.
      DoubleCheck.provider(AppContextModule.provideContext(builder.appModule));
      this.retrofitBuilder = DoubleCheck.provider(RetrofitBuilderFactory.create(builder.networkModule));
      this.okHttpBuilder = DoubleCheck.provider(OkHttpBuilderFactory.create(builder.networkModule));
      this.okHttpClient = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, okHttpBuilder));
      this.retrofit = DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, retrofitBuilder, okHttpClient));
      this.commonApis = DoubleCheck.provider(CommonApisFactory.create(builder.networkModule, retrofit));
      // The user, product, order, wx and company Retrofits get the same builder and client
      // providers as the general one. All six therefore share one OkHttpClient instance and differ
      // only in what each factory configures.
      this.userRetrofit = DoubleCheck.provider(UserRetrofitFactory.create(builder.networkModule, retrofitBuilder, okHttpClient));
      this.userApis = DoubleCheck.provider(UserApisFactory.create(builder.networkModule, userRetrofit));
      this.productRetrofit = DoubleCheck.provider(ProductRetrofitFactory.create(builder.networkModule, retrofitBuilder, okHttpClient));
      this.productApis = DoubleCheck.provider(ProductApisFactory.create(builder.networkModule, productRetrofit));
      this.orderRetrofit = DoubleCheck.provider(OrderRetrofitFactory.create(builder.networkModule, retrofitBuilder, okHttpClient));
      this.orderApis = DoubleCheck.provider(OrderApisFactory.create(builder.networkModule, orderRetrofit));
      this.wxRetrofit = DoubleCheck.provider(WxRetrofitFactory.create(builder.networkModule, retrofitBuilder, okHttpClient));
      this.wxApis = DoubleCheck.provider(WxApisFactory.create(builder.networkModule, wxRetrofit));
      this.companyRetrofit = DoubleCheck.provider(CompanyRetrofitFactory.create(builder.networkModule, retrofitBuilder, okHttpClient));
      this.companyApis = DoubleCheck.provider(CompanyApisFactory.create(builder.networkModule, companyRetrofit));
  }

  @Override
  public ApiRepository apiRepository() {
      // Each call returns a distinct ApiRepository, but the six API objects inside it are the
      // memoized ones. The first call triggers building the whole client, Retrofit and API chain.
      return new ApiRepository(commonApis.get(), userApis.get(), productApis.get(), orderApis.get(), wxApis.get(), companyApis.get());
  }

  @Override
  public DatabaseHelper localStorage() {
      // Not memoized: every call, including each fragment injection, gets a new DatabaseHelper,
      // and navigator() likewise returns a new PrefHelper each time.
      return new DatabaseHelper();
  }

  @Override
  public PrefHelper navigator() {
      return new PrefHelper();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * AppModule is mandatory and checked here. NetworkModule has no setter, so build always
     * supplies a default one. Each build call creates a separate component with its own set of
     * memoized objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }

      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new AppComponentImpl(this);
    }
  }
}
