/*
 * Declares the user-facing HTTP endpoints as a Retrofit interface, so each method is one call: GET
 * methods send their arguments as query parameters, while POST methods send a map or array as the
 * request body. Every call returns an RxJava Flowable that wraps a HttpResponse or
 * HttpResponseList around the bean type the endpoint yields. The nested ApiBaseUrl holds the
 * server root that the relative paths in the annotations are resolved against. Nullable query
 * arguments such as the change type or time bounds are left out of the request by Retrofit when
 * null.
 */
package com.lorrenia.tes.model.http.api;

import com.lorrenia.tes.model.bean.AssetsLogBean;
import com.lorrenia.tes.model.bean.CompanyInfoBean;
import com.lorrenia.tes.model.bean.Message;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.bean.StaffBean;
import com.lorrenia.tes.model.bean.UserAddress;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.bean.UserInfoBean;
import com.lorrenia.tes.model.bean.WxLoginData;
import com.lorrenia.tes.model.http.response.HttpResponse;
import com.lorrenia.tes.model.http.response.HttpResponseList;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 用户相关 api
 */
public interface UserApis {

    /**
     * Api 的基础 url
     * 公网地址
     */
    final class ApiBaseUrl {
        /**
         * Eagerly created sole instance, also exposed as the interface constant INSTANCE so
         * callers can read the base URL through UserApis without constructing anything.
         */
        public static final ApiBaseUrl INSTANCE = new ApiBaseUrl();

        /** 服务器基础地址 */
        @NotNull
        private static final String baseUrl = "https://server.example/mobileapi/";

        /**
         * Private so that INSTANCE stays the only object of this type.
         */
        private ApiBaseUrl() {
        }

        /**
         * Supplies the root that Retrofit needs when the client is built; the endpoint paths below
         * carry no leading slash, so they are appended beneath this root's path rather than
         * replacing it.
         */
        public @NotNull String getBaseUrl() {
            // The constant ends with a slash, which Retrofit requires of a base URL; without it,
            // building the client fails.
            return baseUrl;
        }
    }

    /** 服务器基地址 */
    @NotNull
    ApiBaseUrl INSTANCE = ApiBaseUrl.INSTANCE;

    /**
     * 余额变动记录
     *
     * @param info 余额类型
     * @param type 余额变动类型
     * @param startTime 变动查询开始时间
     * @param endTime 变动查询结束时间
     * @param pageNo 第几页
     * @param pageSize 页大小
     */
    @GET("user/assetsLogs")
    Flowable<HttpResponseList<AssetsLogBean>> assetsLogs(
            @Query("type") int info,
            @Query("changeType") @Nullable Integer type,
            @Query("startTime") @Nullable Long startTime,
            @Query("endTime") @Nullable Long endTime,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 刷新登录用户的信息
     */
    @POST("appUser/refresh")
    Flowable<HttpResponse<UserInfoBean>> appUser();

    /**
     * 查询用户自己信息
     */
    @GET("appUser/userInfo")
    Flowable<HttpResponse<UserBean>> appUserInfo();

    /**
     * 添加用户地址
     */
    @POST("userAddress/add")
    Flowable<HttpResponse<Object>> addUserAddress(@Body @NotNull Map<String, Object> entity);

    /**
     * 删除用户地址
     *
     * @param ids 地址id集合
     */
    @POST("userAddress/delete")
    Flowable<HttpResponse<Object>> deleteUserAddress(@Body @NotNull long[] ids);

    /**
     * 获取默认地址
     */
    @GET("userAddress/queryDefault")
    Flowable<HttpResponse<UserAddress>> defaultUserAddress();

    /**
     * 获取用户地址列表
     */
    @GET("userAddress/list")
    Flowable<HttpResponse<List<UserAddress>>> userAddressList();

    /**
     * 更新地址
     */
    @POST("userAddress/update")
    Flowable<HttpResponse<Object>> updateUserAddress(@Body @NotNull Map<String, Object> entity);

    /**
     * 验证码登录
     */
    @POST("appUser/verCodeLogin")
    Flowable<HttpResponse<UserInfoBean>> login(@Body @NotNull Map<String, Object> params);

    /**
     * 用户退出
     */
    @POST("appUser/logout")
    Flowable<HttpResponse<Object>> logout();

    /**
     * 发送验证码
     */
    @POST("appUser/sendVerCodeLoginMsgCode")
    Flowable<HttpResponse<Object>> sendVerifyCode(@Body @NotNull Map<String, String> params);

    /**
     * 获取签到卡图片
     */
    @GET("signCard/img")
    Flowable<HttpResponse<String>> signCardImg();

    /**
     * 保存签到记录
     */
    @POST("signCardQrLog/saveLog")
    Flowable<HttpResponse<Object>> signLog(@Body @NotNull Map<String, Object> params);

    /**
     * 查询信用信息
     *
     * @param companyId 公司 id
     */
    @GET("user/creditInfo")
    Flowable<HttpResponse<String>> creditInfo(@Query("companyId") @Nullable String companyId);

    /**
     * 更新用户资料
     */
    @POST("appUser/updateUserInfo")
    Flowable<HttpResponse<Object>> updateUserInfo(@Body @NotNull Map<String, Object> params);

    /**
     * 绑定的销售信息
     */
    @GET("user/mySalerInfo")
    Flowable<HttpResponse<SalerInfo>> mySalerInfo();

    /**
     * 获取公司列表
     */
    @GET("saler/companyList")
    Flowable<HttpResponseList<CompanyInfoBean>> salerCompanyList(@QueryMap @NotNull Map<String, Object> params);

    /**
     * 获取公司成员
     */
    @GET("saler/companyMember")
    Flowable<HttpResponseList<StaffBean>> salerCompanyMember(@QueryMap @NotNull Map<String, Object> entity);

    /**
     * 通知
     */
    @GET("mobileUserMsg/list")
    Flowable<HttpResponseList<Message>> userMsgList(@QueryMap @NotNull Map<String, Object> params);

    /**
     * 标记已读信息
     */
    @POST("mobileUserMsg/signRead")
    Flowable<HttpResponse<Object>> userMsgSignRead(@Body @NotNull Map<String, Object> params);

    /**
     * 全部消息标记已读
     */
    @POST("mobileUserMsg/signReadAll")
    Flowable<HttpResponse<Object>> userMsgSignReadAll();

    /**
     * 查询是否有未读消息
     */
    @GET("mobileUserMsg/unreadStatus")
    Flowable<HttpResponse<Integer>> userMsgUnreadStatus();

    /**
     * 微信登录
     */
    @POST("appUser/app/wxLogin")
    Flowable<HttpResponse<WxLoginData>> wxLogin(@Body @NotNull Map<String, Object> params);

    /**
     * 发送微信登录短信验证
     */
    @POST("appUser/sendAppWxLoginBindCode")
    Flowable<HttpResponse<Object>> sendAppWxLoginBindCode(@Body @NotNull Map<String, String> params);

    /**
     * 微信绑定手机号
     */
    @POST("appUser/app/wxBindMobile")
    Flowable<HttpResponse<UserInfoBean>> wxBindMobile(@Body @NotNull Map<String, Object> params);

    /**
     * 收藏列表
     *
     * @param pageNo 第几页
     * @param pageSize 页大小
     */
    @GET("mobileUserCollection/myCollects")
    Flowable<HttpResponseList<ProductBean>> myCollects(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 收藏商品
     */
    @POST("mobileUserCollection/collect")
    Flowable<HttpResponse<Object>> collect(@Body @NotNull Map<String, Object> params);

    /**
     * 取消收藏
     */
    @POST("mobileUserCollection/cancelCollection")
    Flowable<HttpResponse<Object>> cancelCollection(@Body @NotNull Map<String, Object> params);

}
