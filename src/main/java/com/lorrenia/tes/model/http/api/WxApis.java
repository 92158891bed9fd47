package com.lorrenia.tes.model.http.api;

import com.lorrenia.tes.model.bean.WxAccessToken;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信相关的 api
 */
public interface WxApis {

    final class WxBaseUrl {
        public static final WxBaseUrl INSTANCE = new WxBaseUrl();

        /** 微信基础地址 */
        @NotNull
        private static final String baseUrl = "https://api.weixin.qq.com/";

        private WxBaseUrl() {
        }

        public @NotNull String getBaseUrl() {
            return baseUrl;
        }
    }

    /** 获取微信接口的基地址 */
    @NotNull
    WxBaseUrl urls = WxBaseUrl.INSTANCE;

    /**
     * 获取微信登录后的信息
     *
     * @param appId      应用的 appId
     * @param secret     应用的 secret
     * @param code       调用微信登录后获取到的 code
     * @param grantType  授权类型
     */
    @GET("sns/oauth2/access_token")
    Flowable<WxAccessToken> getAccessToken(
            @Query("appid") @NotNull String appId,
            @Query("secret") @NotNull String secret,
            @Query("code") @NotNull String code,
            @Query("grant_type") @NotNull String grantType);

    /**
     * 刷新令牌
     *
     * @param grandType 授权类型
     * @param appId     应用 appId
     * @param refreshToken 刷新指定的 token
     */
    @GET("sns/oauth2/refresh_token")
    Flowable<WxAccessToken> refreshToken(
            @Query("appid") @NotNull String appId,
            @Query("grant_type") @NotNull String grandType,
            @Query("refresh_token") @NotNull String refreshToken);
}
