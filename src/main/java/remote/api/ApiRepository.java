/*
 * Wraps the app's server calls in one injected facade. Each public method forwards its arguments
 * unchanged to a single method on one of the API interface fields and returns that result
 * directly, with no mapping, caching or error handling. Every method returns a Flowable except
 * uploadTrace, which returns a retrofit2 Call. This class never subscribes to those results or
 * executes them, so the caller decides when the request runs and on which scheduler. The interface
 * references set in the constructor are the only state, and no method depends on another or on
 * call order.
 */
package remote.api;

import com.lorrenia.tes.model.bean.AddressBean;
import com.lorrenia.tes.model.bean.ApplyInCheck;
import com.lorrenia.tes.model.bean.ApplyInfo;
import com.lorrenia.tes.model.bean.AssetsLogBean;
import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.Carts;
import com.lorrenia.tes.model.bean.Cloth;
import com.lorrenia.tes.model.bean.ClothSkuBean;
import com.lorrenia.tes.model.bean.CommentBean;
import com.lorrenia.tes.model.bean.CompanyInfoBean;
import com.lorrenia.tes.model.bean.DesignerBean;
import com.lorrenia.tes.model.bean.Fabric;
import com.lorrenia.tes.model.bean.FabricType;
import com.lorrenia.tes.model.bean.GoodsLevelBean;
import com.lorrenia.tes.model.bean.HomeBean;
import com.lorrenia.tes.model.bean.MarkBean;
import com.lorrenia.tes.model.bean.Message;
import com.lorrenia.tes.model.bean.NewShot;
import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.OrderCreate;
import com.lorrenia.tes.model.bean.OrderSettle;
import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.bean.RequestCartItem;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.bean.SkuBean;
import com.lorrenia.tes.model.bean.SkuColourSizeBean;
import com.lorrenia.tes.model.bean.StaffBean;
import com.lorrenia.tes.model.bean.Stores;
import com.lorrenia.tes.model.bean.TransferBean;
import com.lorrenia.tes.model.bean.UBean;
import com.lorrenia.tes.model.bean.UserAddress;
import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.bean.UserInfoBean;
import com.lorrenia.tes.model.bean.VerifyAmountBean;
import com.lorrenia.tes.model.bean.VersionBean;
import com.lorrenia.tes.model.bean.VideoBean;
import com.lorrenia.tes.model.bean.VipConfigBean;
import com.lorrenia.tes.model.bean.VipOrderBean;
import com.lorrenia.tes.model.bean.VipRecordBean;
import com.lorrenia.tes.model.bean.WxLoginData;
import com.lorrenia.tes.model.http.api.CommonApis;
import com.lorrenia.tes.model.http.api.CompanyApis;
import com.lorrenia.tes.model.http.api.OrderApis;
import com.lorrenia.tes.model.http.api.ProductApis;
import com.lorrenia.tes.model.http.api.UserApis;
import com.lorrenia.tes.model.http.api.WxApis;
import com.lorrenia.tes.model.http.response.HttpResponse;
import com.lorrenia.tes.model.http.response.HttpResponseList;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

/**
 * Declared final, and every method is final too, so behaviour cannot be changed by subclassing; to
 * alter responses, for example in tests, pass different API implementations to the constructor.
 */
public final class ApiRepository {

   /**
    * Assigned once in the constructor and never reassigned afterwards, so an instance keeps the
    * same API clients for its whole life.
    */
   private ProductApis productApis;

   private UserApis userApis;

   private CommonApis commonApis;

   private OrderApis orderApis;

   private WxApis wxApis;

   private CompanyApis companyApis;

   /**
    * The injection container calls this constructor and must supply all six interfaces. NotNull
    * only documents that none may be null; nothing here checks them, so a null would surface as a
    * NullPointerException only when a method that uses that field is called.
    */
   @Inject
   public ApiRepository(@NotNull CommonApis mCommonApis,@NotNull UserApis mUserApis,
                        @NotNull ProductApis mProductApis, @NotNull OrderApis mOrderApis,
                        @NotNull WxApis mWxApis, @NotNull CompanyApis mCompanyApis) {
      super();
      this.commonApis = mCommonApis;
      this.userApis = mUserApis;
      this.productApis = mProductApis;
      this.orderApis = mOrderApis;
      this.wxApis = mWxApis;
      this.companyApis = mCompanyApis;
   }

   @NotNull
   public final Flowable<HttpResponse<UserInfoBean>> login(@NotNull Map<String,Object> map){
      // The map becomes the request unchanged, so its keys and value types are set by callers and
      // the server contract rather than here.
      return this.userApis.login(map);
   }

   @NotNull
   public final Flowable<HttpResponseList<ProductBean>> getMyCollects(int page, int pageSize){
      // Page and page size go through as plain ints without range checks. Paged results come back
      // as HttpResponseList, while single objects and unpaged lists use HttpResponse.
      return this.userApis.myCollects(page,pageSize);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> submitAfterSales(@NotNull Map<String,Object> map){
      return this.orderApis.afterSales(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> cancelCollection(@NotNull Map<String,Object> map){
      return this.userApis.cancelCollection(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> checkMonthPay(){
      return this.orderApis.payCheckMonth();
   }

   @NotNull
   public final Call<Object> uploadTrace(@NotNull Map<String,Object> map){
      // Unlike every other method, this returns a Retrofit Call rather than a Flowable. Nothing is
      // sent until the caller invokes execute or enqueue, and a Retrofit Call can be run only
      // once, so sending again needs a clone or a fresh call.
      return this.commonApis.uploadTrace(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> collect(@NotNull Map<String,Object> map){
      return this.userApis.collect(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> editCompanyAdmin(@NotNull Map<String,Object> map){
      return this.companyApis.editCompanyAdmin(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> addCompanyMember(@NotNull Map<String,Object> map){
      return this.companyApis.companyAddMember(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> editCompanyMember(@NotNull Map<String,Object> map){
      return this.companyApis.companyEditMember(map);
   }

   @NotNull
   public final Flowable<HttpResponseList<StaffBean>> getSalerCompanyMembers(@NotNull Map<String,Object> map){
      return this.userApis.salerCompanyMember(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> removeMember(@NotNull Map<String,Object> map){
      return this.companyApis.removeMember(map);
   }

   @NotNull
   public final Flowable<HttpResponse<CompanyInfoBean>> getCompanyInfo(){
      return this.companyApis.companyInfo();
   }

   @NotNull
   public final Flowable<HttpResponse<List<FabricType>>> getFabricTypes(){
      return this.productApis.fabricTypeList();
   }

   @NotNull
   public final Flowable<HttpResponse<List<SkuBean>>> queryAllSku(@NotNull String goodsId){
      // The goods id is a String here, while deleteAddress takes ids as longs, so callers must
      // convert ids to the form each method expects.
      return this.productApis.queryAllSku(goodsId);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> cancelClothPayment(@NotNull String orderId){
      return this.orderApis.clothPayCancelPayment(orderId);
   }

   @NotNull
   public final Flowable<HttpResponseList<CommentBean>> getGoodsComments(@NotNull Map<String,Object> map){
      return this.productApis.goodsCommentList(map);
   }

   @NotNull
   public final Flowable<HttpResponseList<CompanyInfoBean>> getSalerCompanies(@NotNull Map<String,Object> map){
      return this.userApis.salerCompanyList(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> auditSalerApply(@NotNull Map<String,Object> map){
      return this.companyApis.salerAuditApply(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> confirmClothReceipt(@NotNull String orderId){
      return this.orderApis.clothPayConfirmReceipt(orderId);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> submitApply(@NotNull Map<String,Object> map){
      return this.companyApis.submitApply(map);
   }

   @NotNull
   public final Flowable<HttpResponse<VersionBean>> checkVersion(@NotNull Map<String,Object> map){
      return this.commonApis.checkVersion(map);
   }

   @NotNull
   public final Flowable<HttpResponse<UBean>> getDesigners(){
      // Calls the no-argument goodsDesigner and yields a UBean. getDesigner calls the overload
      // that takes an id and yields a DesignerBean, so the two differ by argument and by result
      // type.
      return this.productApis.goodsDesigner();
   }

   @NotNull
   public final Flowable<HttpResponse<UserInfoBean>> bindWxMobile(@NotNull Map<String,Object> map){
      return this.userApis.wxBindMobile(map);
   }

   @NotNull
   public final Flowable<HttpResponseList<Message>> getUserMessages(@NotNull Map<String,Object> map){
      return this.userApis.userMsgList(map);
   }

   @NotNull
   public final Flowable<HttpResponse<List<AddressBean>>> getHotCities(){
      return this.commonApis.hotCity();
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> sendWxBindCode(@NotNull Map<String,String> map){
      // Takes Map<String,String> rather than Map<String,Object>, as sendVerifyCode does, so every
      // value must already be a String before the call.
      return this.userApis.sendAppWxLoginBindCode(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> addToCart(@NotNull Map<String,Object> map){
      return this.productApis.shopCarAddCart(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> confirmOrder(@NotNull String id){
      return this.orderApis.orderConfirm(id);
   }

   @NotNull
   public final Flowable<HttpResponse<List<ProductBean>>> searchHistory(@NotNull Map<String,Object> map){
      return this.commonApis.historySearch(map);
   }

   @NotNull
   public final Flowable<HttpResponse<VerifyAmountBean>> verifyClothSecondAmount(@NotNull String orderId){
      // Both cloth amount checks go through productApis, while payment, second payment, cancel,
      // receipt and after-sales go through orderApis. A change to the cloth payment flow may
      // therefore touch both interfaces.
      return this.productApis.clothPayVerifyTwoAmount(orderId);
   }

   @NotNull
   public final Flowable<HttpResponse<OrderSettle>> settleRepayCart(@NotNull Map<String,Object> map){
      // Shares the OrderSettle result type with settleShopCart but calls a different product
      // endpoint, so a settlement screen must choose which of the two to use.
      return this.productApis.shopCarRepaySettle(map);
   }

   @NotNull
   public final Flowable<HttpResponse<VideoBean>> getVideoInfo(@NotNull String id){
      return this.commonApis.videoInfo(id);
   }

   @NotNull
   public final Flowable<HttpResponse<List<Carts>>> getCartItems(){
      return this.productApis.shopCarCarts();
   }

   @NotNull
   public final Flowable<HttpResponse<OrderCreate>> payClothSecondStep(@NotNull Map<String,Object> map){
      return this.orderApis.clothPayPayTwo(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> removeFromCart(@NotNull List<RequestCartItem> list){
      // Sends the list of RequestCartItem objects as is; an empty list is passed on to the server
      // without a check here.
      return this.productApis.shopCarDelCart(list);
   }

   @NotNull
   public final Flowable<HttpResponse<Number>> verifyClothAmount(@NotNull Map<String,Object> map){
      // The result is typed only as Number, so callers must pick a conversion such as doubleValue
      // or intValue; getSkuUnitPrice, by contrast, returns Double.
      return this.productApis.clothPayVerifyAmount(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Order>> getOrderInfo(@NotNull String id){
      return this.orderApis.orderInfo(id);
   }

   @NotNull
   public final Flowable<HttpResponse<List<ProductBean>>> searchProducts(@NotNull String type){
      return this.commonApis.searchProducts(type);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> closeOrder(@NotNull String id){
      return this.orderApis.orderClose(id);
   }

   @NotNull
   public final Flowable<HttpResponse<Fabric>> getGoodsInfo(@NotNull String id){
      return this.productApis.goodsInfo(id);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> updateUserInfo(@NotNull Map<String,Object> map){
      return this.userApis.updateUserInfo(map);
   }

   @NotNull
   public final Flowable<HttpResponse<HomeBean>> getHome(){
      return this.commonApis.home();
   }

   @NotNull
   public final Flowable<HttpResponseList<AssetsLogBean>> getAssetsLogs(int type, @Nullable Integer status, @Nullable Long startTime, @Nullable Long endTime, int page, int pageSize){
      // The three nullable filters are forwarded exactly as given, null included. What a null
      // status or time bound means is left to the API layer and the server. type, page and
      // pageSize are primitives and cannot be null.
      return this.userApis.assetsLogs(type,status,startTime,endTime,page,pageSize);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> likeVideo(@NotNull String videoId){
      return this.commonApis.videoGiveThe(videoId);
   }

   @NotNull
   public final Flowable<HttpResponse<List<UserAddress>>> getUserAddresses(){
      return this.userApis.userAddressList();
   }

   @NotNull
   public final Flowable<HttpResponse<OrderCreate>> repayOrder(@NotNull Map<String,Object> map){
      return this.orderApis.payRepay(map);
   }

   @NotNull
   public final Flowable<HttpResponse<String>> getStartPage(){
      return this.commonApis.startPage();
   }

   @NotNull
   public final Flowable<HttpResponse<UserBean>> getUserInfo(){
      // Calls the same userApis.appUserInfo as getAppUserInfo, so both methods issue the same
      // request and return the same UserBean type.
      return this.userApis.appUserInfo();
   }

   @NotNull
   public final Flowable<HttpResponse<List<GoodsLevelBean>>> getGoodsClassSubLevels(@NotNull String parentId){
      // The parent id goes through as a String. getGoodsClassParents returns the same
      // GoodsLevelBean list type for the top level.
      return this.productApis.goodsClassLevelTow(parentId);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> submitClothAfterSales(@NotNull Map<String,Object> map){
      return this.orderApis.clothPayAfterSales(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> markAllMessagesRead(){
      return this.userApis.userMsgSignReadAll();
   }

   @NotNull
   public final Flowable<HttpResponse<String>> get3dIframeToken(){
      return this.commonApis.style3dIframeToken();
   }

   @NotNull
   public final Flowable<HttpResponse<UserBean>> getAppUserInfo(){
      // Identical in effect to getUserInfo, since both delegate to userApis.appUserInfo with no
      // arguments.
      return this.userApis.appUserInfo();
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> addAddress(@NotNull Map<String,Object> map){
      return this.userApis.addUserAddress(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> deleteAddress(@NotNull  long[] ids){
      // The whole long array goes through unchanged; an empty array is not filtered here and
      // reaches the API layer as is.
      return this.userApis.deleteUserAddress(ids);
   }

   @NotNull
   public final Flowable<HttpResponse<OrderCreate>> payCloth(@NotNull Map<String,Object> map){
      return this.orderApis.clothPayClothPay(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Double>> getSkuUnitPrice(@NotNull Map<String,Object> map){
      // The Double in the response is boxed, so callers should expect that it may be null before
      // unboxing it.
      return this.productApis.skuUnitPrice(map);
   }

   @NotNull
   public final Flowable<HttpResponse<VipOrderBean>> rechargeVip(@NotNull Map<String,Object> map){
      return this.companyApis.vipRecharge(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> updateJdCode(@NotNull Map<String,Object> map){
      return this.companyApis.updateJdCode(map);
   }

   @NotNull
   public final Flowable<HttpResponseList<ProductBean>> getClothList(@NotNull Map<String,Object> map){
      return this.productApis.clothList(map);
   }

   @NotNull
   public final Flowable<HttpResponseList<TransferBean>> queryAllCustomers(@NotNull Map<String,Object> map){
      return this.orderApis.queryAllCustomers(map);
   }

   @NotNull
   public final Flowable<HttpResponse<WxLoginData>> loginWx(@NotNull Map<String,Object> map){
      return this.userApis.wxLogin(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> sendVerifyCode(@NotNull Map<String,String> map){
      return this.userApis.sendVerifyCode(map);
   }

   @NotNull
   public final Flowable<HttpResponseList<VipRecordBean>> getVipRecords(int page, int pageSize){
      return this.companyApis.getVipRecordList(page,pageSize);
   }

   @NotNull
   public final Flowable<HttpResponseList<ApplyInfo>> queryApplyRecords(@NotNull Map<String,Object> map){
      return this.companyApis.queryApplyRecord(map);
   }

   @NotNull
   public final Flowable<HttpResponse<List<MarkBean>>> getByMark(@NotNull String mark){
      // The mark string goes straight through to commonApis.selectByMark.
      return this.commonApis.selectByMark(mark);
   }

   @NotNull
   public final Flowable<HttpResponse<OrderSettle>> settleShopCart(@NotNull Map<String,Object> map){
      return this.productApis.shopCarSettle(map);
   }

   @NotNull
   public final Flowable<HttpResponseList<ProductBean>> getGoodsList(@NotNull Map<String,Object> map){
      return this.productApis.goodsList(map);
   }

   @NotNull
   public final Flowable<HttpResponse<List<ClothSkuBean>>> getSkuStockNum(@NotNull Map<String,Object> map){
      return this.productApis.skuStockNum(map);
   }

   @NotNull
   public final Flowable<HttpResponse<ApplyInCheck>> checkApplyIn(){
      return this.companyApis.applyInCheck();
   }

   @NotNull
   public final Flowable<HttpResponse<ApplyInfo>> getApplyInfo(@NotNull String id){
      return this.companyApis.applyInfo(id);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> checkRepayMonth(@NotNull String orderId){
      // Differs from checkMonthPay, which takes no order id and calls payCheckMonth; this one
      // passes orderId to repayCheckMonth.
      return this.orderApis.repayCheckMonth(orderId);
   }

   @NotNull
   public final Flowable<HttpResponse<Cloth>> getClothInfo(@NotNull String id){
      return this.productApis.clothInfo(id);
   }

   @NotNull
   public final Flowable<HttpResponse<SalerInfo>> getSalerInfo(){
      return this.userApis.mySalerInfo();
   }

   @NotNull
   public final Flowable<HttpResponse<String>> getCreditInfo(@Nullable String id){
      // The only String id parameter marked Nullable here. A null id is forwarded as is, and the
      // API layer decides how it appears in the request.
      return this.userApis.creditInfo(id);
   }

   @NotNull
   public final Flowable<HttpResponse<Double>> querySkuStock(@NotNull String goodsId, @NotNull String goodsSkuId){
      // Returns a single stock value for one goods and SKU id pair. getSkuStockNum instead takes a
      // parameter map and returns a list of ClothSkuBean.
      return this.productApis.querySkuStock(goodsId,goodsSkuId);
   }

   @NotNull
   public final Flowable<HttpResponse<List<AddressBean>>> getRegions(int level, @NotNull String code, @NotNull String name){
      // Level, code and name go through positionally, so swapping code and name would compile
      // without error and still send the wrong request.
      return this.commonApis.regions(level,code,name);
   }

   @NotNull
   public final Flowable<HttpResponseList<Stores>> getCompanyShops(int page, int pageSize){
      return this.companyApis.companyShopList(page,pageSize);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> submitFeedback(@NotNull Map<String,Object> map){
      return this.commonApis.feedback(map);
   }

   @NotNull
   public final Flowable<HttpResponse<OrderCreate>> createOrder(@NotNull Map<String,Object> map){
      return this.orderApis.createOrder(map);
   }

   @NotNull
   public final Flowable<HttpResponseList<Banner>> getBanners(int type, int page, int pageSize){
      // The banner type, page and page size are all primitives, so every call sends all three
      // values.
      return this.commonApis.bannerList(type,page,pageSize);
   }

   @NotNull
   public final Flowable<HttpResponseList<VideoBean>> getVideoList(@NotNull Map<String,Object> map){
      return this.commonApis.videoList(map);
   }

   @NotNull
   public final Flowable<HttpResponse<List<GoodsLevelBean>>> getGoodsClassParents(){
      return this.productApis.goodsClassGetParentList();
   }

   @NotNull
   public final Flowable<HttpResponseList<UBean.ClothTypeResp.SameStypeGoodDto>> getPortfolio(@NotNull String designerId, int page, int pageSize){
      // The nested result type UBean.ClothTypeResp.SameStypeGoodDto ties this method to the bean's
      // internal structure; renaming those nested classes requires changing this signature and the
      // API interface together.
      return this.productApis.portfolio(designerId,page,pageSize);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> updateAddress(@NotNull Map<String,Object> map){
      return this.userApis.updateUserAddress(map);
   }

   @NotNull
   public final Flowable<HttpResponseList<StaffBean>> queryMembers(@NotNull Map<String,Object> map){
      return this.companyApis.queryMembers(map);
   }

   @NotNull
   public final Flowable<HttpResponse<DesignerBean>> getDesigner(@NotNull String id){
      return this.productApis.goodsDesigner(id);
   }

   @NotNull
   public final Flowable<HttpResponseList<Order>> getOrderList(@NotNull Map<String,Object> map){
      // The order list's filters travel only in the map, so paging keys for this call sit inside
      // the map, unlike getMyCollects, which takes explicit ints.
      return this.orderApis.orderList(map);
   }

   @NotNull
   public final Flowable<HttpResponse<String>> signCardImage(){
      return this.userApis.signCardImg();
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> operateCart(@NotNull Map<String,Object> map){
      // operateCart, checkAllCartItems, addToCart and removeFromCart all change cart state on the
      // server. Callers refresh local cart data themselves, for example by calling getCartItems
      // again, because this class keeps no cart copy.
      return this.productApis.shopCarOperateCart(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> checkAllCartItems(@NotNull Map<String,Object> map){
      return this.productApis.shopCarAllCheck(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> transferOrder(@NotNull Map<String,Object> map){
      return this.orderApis.orderTransfer(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> logout(){
      return this.userApis.logout();
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> saveGoodsComment(@NotNull Map<String,Object> map){
      return this.productApis.goodsCommentSave(map);
   }

   @NotNull
   public final Flowable<HttpResponse<Integer>> getUnreadMessageStatus(){
      return this.userApis.userMsgUnreadStatus();
   }

   @NotNull
   public final Flowable<HttpResponse<List<NewShot>>> getProductDisclosure(){
      return this.commonApis.productDisclosure();
   }

   @NotNull
   public final Flowable<HttpResponse<SkuColourSizeBean>> getSkuColourSizes(@NotNull Map<String,Object> map){
      return this.productApis.skuColourSizeList(map);
   }

   @NotNull
   public final Flowable<HttpResponse<String>> uploadImage(@NotNull MultipartBody.Part file){
      // Takes one prebuilt MultipartBody.Part, so the caller sets the form field name, file name
      // and media type. The response carries a String.
      return this.commonApis.upImg(file);
   }

   @NotNull
   public final Flowable<HttpResponse<UserAddress>> getDefaultAddress(){
      return this.userApis.defaultUserAddress();
   }

   @NotNull
   public final Flowable<HttpResponse<String>> queryByConfigKey(){
      // Takes no argument, so the configuration key it reads is fixed by the API interface, not
      // chosen by callers.
      return this.productApis.queryByConfigKey();
   }

   @NotNull
   public final Flowable<HttpResponse<List<VipConfigBean>>> getVipConfigs(){
      return this.companyApis.getVipConfigList();
   }

   @NotNull
   public final Flowable<HttpResponse<Object>> getSignLog(@NotNull Map<String,Object> map){
      // Although named like a getter, it takes a parameter map and returns Object, so callers must
      // cast or inspect the data.
      return this.userApis.signLog(map);
   }
}
