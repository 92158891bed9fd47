/*
 * Declares the Retrofit endpoints for company accounts: company info, certification applications
 * and their review, VIP value-added configuration, records and recharge, member and department
 * management, and shop listing. Reads are GETs that take path ids or paging queries. Changes are
 * POSTs whose Map body the Retrofit converter serializes. Each method returns a cold Flowable, so
 * no request is sent until a subscriber attaches.
 */
package com.lorrenia.tes.model.http.api;

import com.lorrenia.tes.model.bean.ApplyInCheck;
import com.lorrenia.tes.model.bean.ApplyInfo;
import com.lorrenia.tes.model.bean.CompanyInfoBean;
import com.lorrenia.tes.model.bean.StaffBean;
import com.lorrenia.tes.model.bean.Stores;
import com.lorrenia.tes.model.bean.VipConfigBean;
import com.lorrenia.tes.model.bean.VipOrderBean;
import com.lorrenia.tes.model.bean.VipRecordBean;
import com.lorrenia.tes.model.http.response.HttpResponse;
import com.lorrenia.tes.model.http.response.HttpResponseList;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paged record lists come back as HttpResponseList, while getVipConfigList wraps a plain List in
 * HttpResponse. pageNo and pageSize are passed through unchanged, so any range rules for them are
 * the server's.
 */
public interface CompanyApis {
  /**
   * Implicitly public static final; the single BaseUrl instance, read as CompanyApis.urls.
   */
  final @NotNull CompanyApis.BaseUrl urls = CompanyApis.BaseUrl.instance;

  final class BaseUrl {
    /**
     * Created eagerly during class initialization, so sharing it needs no locking.
     */
    public final static CompanyApis.BaseUrl instance = new CompanyApis.BaseUrl();

    /**
     * Private constructor keeps instance the only BaseUrl object.
     */
    private BaseUrl() {
    }

    /**
     * Returns the constant, so every call yields the same string.
     */
    public final @NotNull String getBaseUrl() {
      return baseUrl;
    }

    /**
     * Same value as the base URL in the other API interfaces. The trailing slash is required by
     * Retrofit, and the relative paths here omit a leading slash, so they resolve beneath
     * mobileapi/.
     */
    private final static @NotNull String baseUrl = "https://api.example/mobileapi/";
  }

  /*
   * 企业信息
   * */
  @GET("company/info")
  @NotNull Flowable<HttpResponse<CompanyInfoBean>> companyInfo();

  /*
   * 企业申请最新信息
   * */
  @GET("companyApply/applyInCheck")
  @NotNull Flowable<HttpResponse<ApplyInCheck>> applyInCheck();

  /*
   * 查看图文申请
   * */
  @GET("companyApply/info/{id}")
  @NotNull Flowable<HttpResponse<ApplyInfo>> applyInfo(@Path("id") @NotNull String id);

  /*
   * 提交图文申请
   * */
  @POST("companyApply/submitApply")
  @NotNull Flowable<HttpResponse<Object>> submitApply(@Body @NotNull Map<String, Object> query);

  /*
   * 查询申请记录
   * */
  @GET("companyApply/queryApplyRecord")
  @NotNull Flowable<HttpResponseList<ApplyInfo>> queryApplyRecord(@QueryMap @NotNull Map<String, Object> query);

  /*
   * 查询会员增值配置
   * */
  @GET("companyMemberRechargeAppOrder/companyMemberRechargeConfig")
  @NotNull Flowable<HttpResponse<List<VipConfigBean>>> getVipConfigList();

  /*
   * 查询会员增值记录
   * */
  @GET("companyMemberRechargeAppOrder/list")
  @NotNull Flowable<HttpResponseList<VipRecordBean>> getVipRecordList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
  /**
   *选中查询部门成员
   */
  @GET("companyMember/queryMembers")
  @NotNull Flowable<HttpResponseList<StaffBean>> queryMembers(@QueryMap @NotNull Map<String, Object> id);

  /**
   *调整部门
   */
  @POST("companyMember/editMember")
  @NotNull Flowable<HttpResponse<Object>> companyEditMember(@Body @NotNull Map<String, Object> query);

  /**
   *新增部门
   */
  @POST("companyMember/addMember")
  @NotNull Flowable<HttpResponse<Object>> companyAddMember(@Body @NotNull Map<String, Object> query);

  /**
   * 提交京东编码
   * */
  @POST("company/updateJdCode")
  @NotNull Flowable<HttpResponse<Object>> updateJdCode(@Body @NotNull Map<String, Object> query);

  /**
   * VIP增值充值
   * */
  @POST("companyMemberRechargeAppOrder/recharge")
  @NotNull Flowable<HttpResponse<VipOrderBean>> vipRecharge(@Body @NotNull Map<String, Object> query);

  /**
   * 审核认证申请
   * */
  @POST("companyApply/salerAuditApply")
  @NotNull Flowable<HttpResponse<Object>> salerAuditApply(@Body @NotNull Map<String, Object> query);

  /**
   * 修改部门管理员
   * */
  @POST("companyMember/editCompanyAdmin")
  @NotNull Flowable<HttpResponse<Object>> editCompanyAdmin(@Body @NotNull Map<String, Object> query);

  /**
   * 删除成员
   * */
  @POST("companyMember/removeMember")
  @NotNull Flowable<HttpResponse<Object>> removeMember(@Body @NotNull Map<String, Object> query);

  /**
   * 查询门店
   * */
  @GET("companyShop/list")
  @NotNull
  Flowable<HttpResponseList<Stores>> companyShopList(@Query("pageNo")
                                                int pageNo, @Query("pageSize") int pageSize);
}
