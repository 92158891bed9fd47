/*
 * Submits a VIP recharge and reports its payment outcome to a TransferCallback. vipRecharge stores
 * payType, sends the map to rechargeVip and routes the response through handlePayResult by
 * operateType, which records the order id. For type 2 the payment is handed to WxApiManager. The
 * WX_PAY listener registered in attachView later reports the stored order id and payType together.
 */
package presenter2;

import com.lorrenia.tes.model.bean.EventEnum;
import com.lorrenia.tes.model.bean.OrderCreate;
import com.lorrenia.tes.model.bean.VipOrderBean;

import base.BasePresenter;

import io.reactivex.Flowable;

import java.util.HashMap;

import javax.inject.Inject;

import order.callback.TransferCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;
import app.common.RxBus;
import app.common.WxApiManager;

import app.rx.RxResponseKt;

import io.reactivex.disposables.Disposable;

import db.DatabaseHelper;
import data.EventMessage;

import prefs.PrefHelper;

import remote.api.ApiRepository;

public final class VipRechargePresenter extends BasePresenter<TransferCallback> {

    private final ApiRepository httpHelper;

    /**
     * Set by vipRecharge before its request. Type 3 results and WX_PAY events read it; the switch
     * does not.
     */
    private int payType;
    /**
     * Order id of the last routed response, or 0 when it was null. It is reported when a WX_PAY
     * event arrives.
     */
    private long orderId;

    @Inject
    public VipRechargePresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * The switch runs on the operateType that vipRecharge passes in, not on the payType field. A
     * VipOrderBean is accepted here because it is assignable to OrderCreate.
     */
    private void handlePayResult(int payType, OrderCreate orderInfo) {
        orderId = orderInfo == null ? 0 : orderInfo.getOrderId();
        switch (payType) {
            // Type 3 reports the id, getAlipayReqString and the stored payType through
            // onReviewResult.
            case 3:
                TransferCallback callback = getView();
                if (callback != null) {
                    callback.onReviewResult(orderInfo == null ? 0 : orderInfo.getOrderId()
                            , orderInfo == null ? null : orderInfo.getAlipayReqString(), VipRechargePresenter.this.payType);
                }
                break;
            // Type 2 makes no view call; its outcome comes from the bus listener.
            case 2:
                if (orderInfo != null) {
                    OrderCreate.PayData payData = orderInfo.getAppUniOrderInfo();
                    if (payData != null) {
                        WxApiManager.instance.pay(payData);
                    }
                }
                break;
            default:
                callback = getView();
                if (callback != null) {
                    // Every other operate type reports the order id through onOrderDeleted right
                    // away.
                    callback.onOrderDeleted(orderInfo == null ? 0 : orderInfo.getOrderId());
                }
                break;
        }
    }

    /**
     * Forwards WX_PAY events as onStatusChanged with the stored id and payType. Other events and
     * null messages are ignored.
     */
    private void registerWxPayEvent() {
        Disposable subscribe = (Disposable) RxResponseKt.delayAndDeliverWithDefault(RxBus.instance.getInstance().toObservable(EventMessage.class), 0L, 1, null).subscribeWith(
                new ErrorObserver<EventMessage>(null, null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable EventMessage message) {
                        EventEnum event = message == null ? null : message.getEvent();
                        if (event == EventEnum.WX_PAY) {
                            TransferCallback callback = VipRechargePresenter.this.getView();
                            if (callback != null) {
                                callback.onStatusChanged(orderId, payType);
                            }
                        }
                    }

                    // An error ends the stream, so after the base handling the listener subscribes
                    // again.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        registerWxPayEvent();
                    }
                }
        );
        addSubscription(subscribe);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(@NotNull TransferCallback view) {
        super.attachView(view);
        registerWxPayEvent();
    }

    public void vipRecharge(int payType, int operateType, @NotNull HashMap<String, Object> map) {
        // Stored before the request so that a later WX_PAY event or type 3 result reports this
        // call's payType.
        this.payType = payType;
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.rechargeVip(map), 0L, 1, null)), null, null, false);
        TransferCallback callback = VipRechargePresenter.this.getView();
        Disposable disposable = (Disposable) flowable.subscribeWith(new ErrorObserver<VipOrderBean>(callback, null, false, 6, null) {
            @Override
            public void onNext(@Nullable VipOrderBean bean) {
                VipRechargePresenter.this.handlePayResult(operateType, bean);
            }
        });
        addSubscription(disposable);
    }
}
