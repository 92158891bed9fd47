/*
 * Declares the Retrofit endpoints for orders and payment: creating and repaying orders through
 * appPay, and the clothPay order, second-payment, refund, receipt and cancellation calls. It also
 * covers order listing and detail, transfer to another customer, and monthly-settlement checks.
 * Calls that create a payment return OrderCreate, while state changes return HttpResponse<Object>
 * with an untyped payload. Each Flowable is cold and sends its request only when subscribed.
 */
package com.lorrenia.tes.model.http.api;

import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.OrderCreate;
import com.lorrenia.tes.model.bean.TransferBean;
import com.lorrenia.tes.model.http.response.HttpResponse;
import com.lorrenia.tes.model.http.response.HttpResponseList;

import io.reactivex.Flowable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Order state changes use different verbs per channel: order/confirmReceipt and order/close are
 * POSTs without a body, while the clothPay confirmReceipt and cancelPayment calls are GETs.
 * Retrofit URL-encodes the id in each path before sending.
 */
public interface OrderApis {
  /**
   * Implicit static final reference to the BaseUrl singleton.
   */
  final @NotNull OrderApis.BaseUrl urls = OrderApis.BaseUrl.instance;

  final class BaseUrl {
    public final static OrderApis.BaseUrl instance = new OrderApis.BaseUrl();

    /**
     * Private, so instance is the only BaseUrl object.
     */
    private BaseUrl() {
    }

    public final @NotNull String getBaseUrl() {
      return baseUrl;
    }

    /**
     * Identical to the base URL of the other interfaces. Its trailing slash lets the relative
     * paths below append after mobileapi/, so order/list, for example, becomes
     * mobileapi/order/list.
     */
    private final static @NotNull String baseUrl = "https://api.example/mobileapi/";
  }

  /**
   * 下单
   */
  @POST("appPay/createOrder")
  @NotNull Flowable<HttpResponse<OrderCreate>> createOrder(@Body @NotNull Map<String, Object> query);

  /**
   * clothPay下单
   * */
  @POST("clothPay/clothPay")
  @NotNull Flowable<HttpResponse<OrderCreate>> clothPayClothPay(@Body @NotNull Map<String, Object> query);

  /**
   * 第二次支付
   * */
  @POST("clothPay/payTwo")
  @NotNull Flowable<HttpResponse<OrderCreate>> clothPayPayTwo(@Body @NotNull Map<String, Object> query);

  /**
   * 查询订单列表
   */
  @GET("order/list")
  @NotNull Flowable<HttpResponseList<Order>> orderList(@QueryMap @NotNull Map<String, Object> map);

  /**
   * 查询订单详情
   */
  @GET("order/info/{id}")
  @NotNull Flowable<HttpResponse<Order>> orderInfo(@Path("id") @NotNull String id);

  /**
   * 确认收货
   */
  @POST("order/confirmReceipt/{id}")
  @NotNull Flowable<HttpResponse<Object>> orderConfirm(@Path("id") @NotNull String id);

  /**
   * 关闭订单
   */
  @POST("order/close/{id}")
  @NotNull Flowable<HttpResponse<Object>> orderClose(@Path("id") @NotNull String id);

  /**
   * 转发给指定用户
   */
  @POST("order/transferOrder")
  @NotNull Flowable<HttpResponse<Object>> orderTransfer(@Body @NotNull Map<String, Object> query);

  /**
   * 查询所有用户
   */
  @GET("order/queryAllCustomers")
  @NotNull Flowable<HttpResponseList<TransferBean>> queryAllCustomers(@QueryMap @NotNull Map<String, Object> map);

  /**
   * 去支付(判断月结权限)
   */
  @GET("appPay/checkMonth")
  @NotNull Flowable<HttpResponse<Object>> payCheckMonth();

  /**
   * 去补款(判断月结权限)
   */
  @GET("appPay/repayCheckMonth")
  @NotNull Flowable<HttpResponse<Object>> repayCheckMonth(@Query("orderId")  @NotNull String orderId);

  /**
   * 重新付款
   */
  @POST("appPay/repay")
  @NotNull Flowable<HttpResponse<OrderCreate>> payRepay(@Body @NotNull Map<String, Object> query);

  /**
   * 退款
   */
  @POST("order/afterSales")
  @NotNull Flowable<HttpResponse<Object>> afterSales(@Body @NotNull Map<String, Object> query);

  /**
   * clothPay退款
   */
  @POST("clothPay/afterSales")
  @NotNull Flowable<HttpResponse<Object>> clothPayAfterSales(@Body @NotNull Map<String, Object> query);

  /**
   * clothPay确认收货
   */
  @GET("clothPay/confirmReceipt/{orderId}")
  @NotNull Flowable<HttpResponse<Object>> clothPayConfirmReceipt(@Path("orderId") @NotNull String orderId);

  /**
   * clothPay取消支付
   */
  @GET("clothPay/cancelPayment/{orderId}")
  @NotNull Flowable<HttpResponse<Object>> clothPayCancelPayment(@Path("orderId") @NotNull String orderId);

}
