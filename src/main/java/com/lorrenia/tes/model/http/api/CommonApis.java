/*
 * Declares the Retrofit endpoints for shared app features: uploads, home and start-page content,
 * version checks, dictionary lookups, banners, notices, regions, search, video, likes and
 * feedback. Retrofit builds an implementation from the annotations and resolves each relative path
 * against the URL that BaseUrl supplies. Every method except uploadTrace returns a cold RxJava
 * Flowable that sends its request only when subscribed, so the Retrofit instance needs an RxJava 2
 * call adapter.
 */
package com.lorrenia.tes.model.http.api;

import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.HomeBean;
import com.lorrenia.tes.model.bean.MarkBean;
import com.lorrenia.tes.model.bean.NewShot;
import com.lorrenia.tes.model.bean.NewsBean;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.bean.VersionBean;
import com.lorrenia.tes.model.bean.VideoBean;
import com.lorrenia.tes.model.http.response.HttpResponse;
import com.lorrenia.tes.model.http.response.HttpResponseList;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommonApis {
  /**
   * Interface fields are implicitly public static final, so this is one shared reference to the
   * BaseUrl singleton, reachable as CommonApis.urls.
   */
  final @NotNull BaseUrl urls = BaseUrl.instance;

  final class BaseUrl {
    public final static BaseUrl instance = new BaseUrl();

    /**
     * Private, so instance stays the only BaseUrl object.
     */
    private BaseUrl() {
    }

    public final @NotNull String getBaseUrl() {
      return baseUrl;
    }

    /**
     * Ends with a slash, which Retrofit requires of a base URL, and holds the same value as the
     * BaseUrl of the other API interfaces. It is a compile-time constant and getBaseUrl reads it
     * at call time, so declaring it after instance does not change what the getter returns.
     */
    private final static @NotNull String baseUrl = "https://api.example/mobileapi/";
  }

  @Multipart
  @POST("upload/upImg")
  @NotNull Flowable<HttpResponse<String>> upImg(@Part @NotNull MultipartBody.Part image);

  @Multipart
  @POST("upload/upFile")
  @NotNull Flowable<HttpResponse<String>> upFile(@Part @NotNull MultipartBody.Part image);

  /**
   * Same request shape as upImg and upFile; only the endpoint differs, and all three decode the
   * reply as a String inside HttpResponse.
   */
  @Multipart
  @POST("upload/upImgWithCompress")
  @NotNull Flowable<HttpResponse<String>> upImgWithCompress(@Part @NotNull MultipartBody.Part file);

  /**
   * 首页信息
   */
  @GET("homePage/info")
  @NotNull Flowable<HttpResponse<HomeBean>> home();

  /**
   * 版本更新
   */
  @GET("appVersionUpdate/checkVersion")
  @NotNull Flowable<HttpResponse<VersionBean>> checkVersion(@QueryMap @NotNull Map<String, Object> query);

  /**
   * 上传轨迹
   */
  @POST("api/v1/buried/saveBuriedInfo")
  @NotNull retrofit2.Call<Object> uploadTrace(@Body @NotNull Map<String, Object> query);

  /**
   * 获取3D的token
   */
  @GET("common/style3dIframeToken")
  @NotNull Flowable<HttpResponse<String>> style3dIframeToken();
  /**
   * 意见反馈
   */
  @POST("feedback/submit")
  @NotNull Flowable<HttpResponse<Object>> feedback(@Body @NotNull Map<String, Object> query);

  /**
   * 通用接口-根据mark查询字典表
   */
  @GET("sys/code/selectByMark")
  @NotNull Flowable<HttpResponse<List<MarkBean>>> selectByMark(@Query("mark") @NotNull String mark);

  /**
   * 新品披露
   * */
  @GET("productDisclosure/queryAll")
  @NotNull Flowable<HttpResponse<List<NewShot>>> productDisclosure();

  /**
   * 查询banner列表
   * */
  @GET("banner/list")
  @NotNull Flowable<HttpResponseList<Banner>> bannerList(@Query("position")  int position,@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

  /**
   * 查询公告列表
   * */
  @GET("notice/list")
  @NotNull Flowable<HttpResponse<List<NewsBean>>> noticeList(@Query("type") @NotNull String type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

  /**
   *查询热门城市
   */
  @GET("common/hotCity")
  @NotNull Flowable<HttpResponse<List<AddressBean>>> hotCity();

  /**
   *查询地址
   */
  @GET("common/regions")
  @NotNull Flowable<HttpResponse<List<AddressBean>>> regions(@Query("type")  int type,@Query("code")@NotNull String code, @Query("name")@NotNull String name);

  /**
   * 查询历史记录
   */
  @GET("homePage/search")
  @NotNull Flowable<HttpResponse<List<ProductBean>>> historySearch(@QueryMap  @NotNull Map<String, Object> map);

  /**
   * 首页搜索
   */
  @GET("homePage/searchPage/info")
  @NotNull Flowable<HttpResponse<List<ProductBean>>> searchProducts(@Query("type") @NotNull String type);

  /**
   * 视频详情
   */
  @GET("video/info/{id}")
  @NotNull Flowable<HttpResponse<VideoBean>> videoInfo(@Path("id") @NotNull String id);

  /**
   * 视频列表
   */
  @GET("video/list")
  @NotNull Flowable<HttpResponseList<VideoBean>> videoList(@QueryMap @NotNull Map<String, Object> params);

  /**
   * 点赞 / 取消点赞
   */
  @GET("video/giveThe/{videoId}")
  @NotNull Flowable<HttpResponse<Object>> videoGiveThe(@Path("videoId") @NotNull String videoId);

/**
   *启动页
   */
  @GET("startPage/info")
  @NotNull Flowable<HttpResponse<String>> startPage();

}
