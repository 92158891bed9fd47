/*
 * Supplies the networking objects that the Provider classes in this package wrap. These are a
 * Retrofit.Builder with Gson conversion and RxJava2 call adapters, and an OkHttpClient that
 * attaches the stored login token to each request. There are also six Retrofit instances, each
 * bound to one Api's base URL, and the six service interfaces created from them. Every base URL
 * first passes through baseUrl, which can redirect its scheme, host and port through a system
 * property.
 */
package modules;

import com.lorrenia.tes.model.http.api.CommonApis;
import com.lorrenia.tes.model.http.api.CompanyApis;
import com.lorrenia.tes.model.http.api.OrderApis;
import com.lorrenia.tes.model.http.api.ProductApis;
import com.lorrenia.tes.model.http.api.UserApis;
import com.lorrenia.tes.model.http.api.WxApis;

import org.jetbrains.annotations.NotNull;

import app.common.UserManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the network layer: one OkHttpClient and one Retrofit.Builder for the six Apis.
 * The system property {@code api.host} (e.g. http://127.0.0.1:8080) points every API host at
 * that address and keeps each base URL's path; without it the URLs in the Apis stay.
 */
public final class NetworkModule {

    public static final String HOST_SETTING = "api.host";

    @NotNull
    static String baseUrl(@NotNull String inCode) {
        // The property is read on each call, so it must be set before the Retrofit instances are
        // built; an unset or empty value returns the URL unchanged.
        String setting = System.getProperty(HOST_SETTING);
        if (setting == null || setting.isEmpty()) {
            return inCode;
        }
        HttpUrl host = HttpUrl.get(setting);
        return HttpUrl.get(inCode).newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).toString();
    }

    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * Each request carries the token that login stored, in the "token" header.
     */
    public OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // The token is read for each request rather than when the client is built, so a later
        // login takes effect without rebuilding the client; with no token the request goes out
        // unchanged.
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            String token = UserManager.instance.getToken();
            if (token != null) {
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }).build();
    }

    /**
     * The provide*Retrofit methods differ only in the URL passed here. baseUrl and client are set
     * on the given builder itself before build, so each Retrofit should get its own builder.
     */
    private Retrofit create(Retrofit.Builder builder, OkHttpClient client, String url) {
        return builder.baseUrl(baseUrl(url)).client(client).build();
    }

    public Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return create(builder, client, CommonApis.BaseUrl.instance.getBaseUrl());
    }

    public Retrofit provideUserRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return create(builder, client, UserApis.ApiBaseUrl.INSTANCE.getBaseUrl());
    }

    public Retrofit provideProductRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return create(builder, client, ProductApis.BaseUrl.instance.getBaseUrl());
    }

    public Retrofit provideOrderRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return create(builder, client, OrderApis.BaseUrl.instance.getBaseUrl());
    }

    public Retrofit provideWxRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return create(builder, client, WxApis.WxBaseUrl.INSTANCE.getBaseUrl());
    }

    public Retrofit provideCompanyRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return create(builder, client, CompanyApis.BaseUrl.instance.getBaseUrl());
    }

    public CommonApis provideCommonApis(Retrofit retrofit) {
        return retrofit.create(CommonApis.class);
    }

    public UserApis provideUserApis(Retrofit retrofit) {
        return retrofit.create(UserApis.class);
    }

    public ProductApis provideProductApis(Retrofit retrofit) {
        return retrofit.create(ProductApis.class);
    }

    public OrderApis provideOrderApis(Retrofit retrofit) {
        return retrofit.create(OrderApis.class);
    }

    public WxApis provideWxApis(Retrofit retrofit) {
        return retrofit.create(WxApis.class);
    }

    public CompanyApis provideCompanyApis(Retrofit retrofit) {
        return retrofit.create(CompanyApis.class);
    }
}
