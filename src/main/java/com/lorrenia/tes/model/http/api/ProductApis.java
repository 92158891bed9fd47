/*
 * Declares the Retrofit endpoints for the catalogue and cart: cloth SKU colour, size, price and
 * stock lookups, fabric and class hierarchies, goods and cloth lists and detail, and fabric
 * comments. It also covers designer pages, cart operations through settlement, system config, and
 * clothPay amount checks and pre-orders. Paged lists return HttpResponseList, single values come
 * wrapped in HttpResponse, and writes send a Map or List body through the Retrofit converter.
 * Prices and stock decode as Double and the clothPay amount as Number, not as beans. Each method
 * returns a cold Flowable that runs its request only when subscribed.
 */
package com.lorrenia.tes.model.http.api;

import com.lorrenia.tes.model.bean.Carts;
import com.lorrenia.tes.model.bean.Cloth;
import com.lorrenia.tes.model.bean.ClothSkuBean;
import com.lorrenia.tes.model.bean.CommentBean;
import com.lorrenia.tes.model.bean.DesignerBean;
import com.lorrenia.tes.model.bean.Fabric;
import com.lorrenia.tes.model.bean.FabricType;
import com.lorrenia.tes.model.bean.GoodsLevelBean;
import com.lorrenia.tes.model.bean.OrderSettle;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.bean.RequestCartItem;
import com.lorrenia.tes.model.bean.SkuBean;
import com.lorrenia.tes.model.bean.SkuColourSizeBean;
import com.lorrenia.tes.model.bean.UBean;
import com.lorrenia.tes.model.bean.VerifyAmountBean;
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

public interface ProductApis {
  /**
   * Implicitly public static final; the shared BaseUrl singleton, read as ProductApis.urls.
   */
  final @NotNull ProductApis.BaseUrl urls = ProductApis.BaseUrl.instance;

  /**
   * Holds the base URL for this interface as a final class with one eager instance and no mutable
   * state.
   */
  final class BaseUrl {
    /**
     * Created during class initialization; because baseUrl is a compile-time constant, instance
     * never sees it unset.
     */
    public final static ProductApis.BaseUrl instance = new ProductApis.BaseUrl();

    /**
     * Private, so instance is the only BaseUrl object.
     */
    private BaseUrl() {
    }

    /**
     * Returns the same constant on every call.
     */
    public final @NotNull String getBaseUrl() {
      return baseUrl;
    }

    /**
     * Equal to the base URL of the other API interfaces, and it ends with a slash as Retrofit
     * requires. Because the relative paths here have no leading slash, goods/list, for example,
     * resolves to mobileapi/goods/list on the same host.
     */
    private final static @NotNull String baseUrl = "https://api.example/mobileapi/";
  }

  /**
   * skuColourSizeList   型号尺寸列表
   */
  @GET("clothSku/colourSizeList")
  @NotNull Flowable<HttpResponse<SkuColourSizeBean>> skuColourSizeList(@QueryMap @NotNull Map<String, Object> params);

  /**
   * skuUnitPrice  查询sku 价格
   */
  @GET("clothSku/unitPrice")
  @NotNull Flowable<HttpResponse<Double>> skuUnitPrice(@QueryMap @NotNull Map<String, Object> params);

  /**
   * skuStockNum  查询sku 库存
   */
  @GET("clothSku/stockNum")
  @NotNull Flowable<HttpResponse<List<ClothSkuBean>>> skuStockNum(@QueryMap @NotNull Map<String, Object> params);

  /**
   * 面料分类列表
   */
  @GET("goods/fabricTypeList")
  @NotNull Flowable<HttpResponse<List<FabricType>>> fabricTypeList();

  /**
   * 查询一级分类
   */
  @GET("goodsClass/getParentList")
  @NotNull Flowable<HttpResponse<List<GoodsLevelBean>>> goodsClassGetParentList();

  /**
   * 查询二级分类
   */
  @GET("goodsClass/levelTow/{parentId}")
  @NotNull Flowable<HttpResponse<List<GoodsLevelBean>>> goodsClassLevelTow(@Path("parentId") @NotNull String parentId);

  /**
   * 查询产品列表
   */
  @GET("goods/list")
  @NotNull Flowable<HttpResponseList<ProductBean>> goodsList(@QueryMap @NotNull Map<String, Object> params);

  /**
   * 查询产品详情
   */
  @GET("goods/info/{id}")
  @NotNull Flowable<HttpResponse<Fabric>> goodsInfo(@Path("id") @NotNull String id);

  /**
   * 查询服装列表
   */
  @GET("cloth/list")
  @NotNull Flowable<HttpResponseList<ProductBean>> clothList(@QueryMap @NotNull Map<String, Object> params);

  /**
   * 查询服装详情
   */
  @GET("cloth/info/{id}")
  @NotNull Flowable<HttpResponse<Cloth>> clothInfo(@Path("id") @NotNull String id);

  /**
   * 面料评论列表
   */
  @GET("goodsComment/list")
  @NotNull Flowable<HttpResponseList<CommentBean>> goodsCommentList(@QueryMap @NotNull Map<String, Object> query);

  /**
   * 面料删除评论
   */
  @POST("goodsComment/delete/{id}")
  @NotNull Flowable<HttpResponse<Object>> deleteGoodsComment(@Path("id") @NotNull String id);

  /**
   * 面料保存评论
   */
  @POST("goodsComment/save")
  @NotNull Flowable<HttpResponse<Object>> goodsCommentSave(@Body @NotNull Map<String, Object> query);

  /**
   * 我的设计案例
   */
  @GET("goodsDesigner/info")
  @NotNull Flowable<HttpResponse<UBean>> goodsDesigner();

  /**
   * 设计账户
   */
  @GET("designer/info/{id}")
  @NotNull Flowable<HttpResponse<DesignerBean>> goodsDesigner(@Path("id") @NotNull String id);

  /**
   * 设计账户-同款作品
   */
  @GET("designer/portfolio")
  @NotNull Flowable<HttpResponseList<UBean.ClothTypeResp.SameStypeGoodDto>> portfolio(@Query("designerId") @NotNull String designerId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

  /**
   *购物车添加
   */
  @POST("appShopCar/addCart")
  @NotNull Flowable<HttpResponse<Object>> shopCarAddCart(@Body @NotNull Map<String, Object> query);

  /**
   *购物车信息
   */
  @GET("appShopCar/carts")
  @NotNull Flowable<HttpResponse<List<Carts>>> shopCarCarts();
  /**
   *购物车删除
   */
  @POST("appShopCar/delCart")
  @NotNull Flowable<HttpResponse<Object>> shopCarDelCart(@Body @NotNull List<RequestCartItem> query);
  /**
   *购物车-操作(选择，数量修改)
   */
  @POST("appShopCar/operateCart")
  @NotNull Flowable<HttpResponse<Object>> shopCarOperateCart(@Body @NotNull Map<String, Object> query);
  /**
   *购物车-全选
   */
  @POST("appShopCar/allCheck")
  @NotNull Flowable<HttpResponse<Object>> shopCarAllCheck(@Body @NotNull Map<String, Object> query);

  /**
   *购物车-去结算
   */
  @POST("appShopCar/settle")
  @NotNull Flowable<HttpResponse<OrderSettle>> shopCarSettle(@Body @NotNull Map<String, Object> query);
  /**
   *购物车-重新去结算
   */
  @POST("appShopCar/repaySettle")
  @NotNull Flowable<HttpResponse<OrderSettle>> shopCarRepaySettle(@Body @NotNull Map<String, Object> query);
  /**
   *购物车-去直通结算
   */
  @POST("appShopCar/directPaymentSettle")
  @NotNull Flowable<HttpResponse<Object>> shopCarDirectPaymentSettle(@Body @NotNull Map<String, Object> query);

  /**
   *购物车-获取企业判断企业下单总数
   */
  @GET("shopCar/countSimpleCompanyOrderCount")
  @NotNull Flowable<HttpResponse<Object>> shopCarCountSimpleCompanyOrderCount();
  /**
   *获取所有sku类型
   */
  @GET("goods/queryAllSku")
  @NotNull Flowable<HttpResponse<List<SkuBean>>> queryAllSku(@Query("goodsId")  @NotNull String goodId);

  /**
   *获取系统配置参数
   */
  @GET("sysConfig/queryByConfigKey?configKey=discountValue")
  @NotNull Flowable<HttpResponse<String>> queryByConfigKey();

  /**
   * 查询面料库存数量
   */
  @GET("goods/querySkuStock")
  @NotNull Flowable<HttpResponse<Double>> querySkuStock(@Query("goodsId") @NotNull String goodId, @Query("goodsSkuId") @NotNull String goodsSkuId);

  /**
   * clothPay验证金额
   */
  @POST("clothPay/verifyAmount")
  @NotNull Flowable<HttpResponse<Number>> clothPayVerifyAmount(@Body @NotNull Map<String, Object> query);

  /**
   * 验证金额 （第二次结算）
   */
  @GET("clothPay/verifyTwoAmount/{orderId}")
  @NotNull Flowable<HttpResponse<VerifyAmountBean>> clothPayVerifyTwoAmount(@Path("orderId") @NotNull String orderId);

  /**
   * clothPay提交定制预下单
   */
  @POST("clothPreOrder/save")
  @NotNull Flowable<HttpResponse<Object>> clothPreOrder(@Body @NotNull Map<String, Object> query);

}
