/*
 * Places and pays orders and loads settlement data, reporting to an OrderActionCallback. The pay,
 * repay and create methods send a parameter map, then route the returned OrderCreate by type
 * through handlePayResult, which records its order id. Type 2 hands off to WxApiManager with no
 * view call. Its outcome arrives later as a WX_PAY event on RxBus, and the listener registered in
 * attachView answers it with the recorded id. The check, credit and settle methods each map one
 * response straight to a single callback.
 */
package presenter2;

import com.lorrenia.tes.model.bean.EventEnum;
import com.lorrenia.tes.model.bean.OrderCreate;
import com.lorrenia.tes.model.bean.OrderSettle;

import base.BasePresenter;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import order.callback.OrderActionCallback;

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

public final class OrderPayPresenter extends BasePresenter<OrderActionCallback> {

    private final ApiRepository httpHelper;

    /**
     * Id of the last order routed through handlePayResult, or 0 when the response was null. The
     * WX_PAY listener reads it, so it must be set before the payment is handed off.
     */
    private long orderId;

    @Inject
    public OrderPayPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Shared result handler for createOrder, clothPay2, clothRepay2 and payRepay2. orderId is
     * stored before branching, so every type leaves it current.
     */
    private void handlePayResult(int payType, OrderCreate orderInfo) {
        orderId = orderInfo == null ? 0 : orderInfo.getOrderId();
        switch (payType) {
            // Type 3 passes the id and getAlipayReqString to onOperateFailed. A null response
            // gives 0 and null.
            case 3:
                OrderActionCallback callback = getView();
                if (callback != null) {
                    callback.onOperateFailed(orderInfo == null ? 0 : orderInfo.getOrderId()
                            , orderInfo == null ? null : orderInfo.getAlipayReqString());
                }
                break;
            // Type 2 reports nothing to the view here. If the response or its PayData is null,
            // nothing happens beyond storing orderId.
            case 2:
                if (orderInfo != null) {
                    com.lorrenia.tes.model.bean.OrderCreate.PayData payData = orderInfo.getAppUniOrderInfo();
                    if (payData != null) {
                        WxApiManager.instance.pay(payData);
                    }
                }
                break;
            // Any other type reports the order id through onOrderDeleted at once. For example, a
            // type 1 response with id 42 calls onOrderDeleted(42).
            default:
                callback = getView();
                if (callback != null) {
                    callback.onOrderDeleted(orderInfo == null ? 0 : orderInfo.getOrderId());
                }
                break;
        }
    }

    /**
     * Listens to every EventMessage on the bus, reacts only to WX_PAY, and reports the order id
     * stored by the latest handlePayResult. A null message is ignored.
     */
    private void registerWxPayEvent() {
        Disposable subscribe = (Disposable) RxResponseKt.delayAndDeliverWithDefault(RxBus.instance.getInstance().toObservable(EventMessage.class), 0L, 1, null).subscribeWith(
                new ErrorObserver<EventMessage>(null, null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable EventMessage message) {
                        EventEnum event = message == null ? null : message.getEvent();
                        if (event == EventEnum.WX_PAY) {
                            OrderActionCallback callback = OrderPayPresenter.this.getView();
                            if (callback != null) {
                                callback.onOrderDeleted(orderId);
                            }
                        }
                    }

                    // An error ends the stream, so after the base handling the listener subscribes
                    // again to keep receiving payment events.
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

    /**
     * Each attach registers a new bus listener, held through addSubscription.
     */
    @Override
    public void attachView(@NotNull OrderActionCallback view) {
        super.attachView(view);
        registerWxPayEvent();
    }

    /**
     * Pays through payCloth with the caller's map. The result goes to handlePayResult with the
     * given payType, and request errors go to the view captured at subscribe time.
     */
    public void clothPay2(int payType, @NotNull HashMap<String, Object> map) {
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.payCloth(map), 0L, 1, null)), null, null, false);
        OrderActionCallback callback = OrderPayPresenter.this.getView();
        Disposable disposable = (Disposable) flowable.subscribeWith(new ErrorObserver<com.lorrenia.tes.model.bean.OrderCreate>(callback, null, false, 6, null) {

            @Override
            public void onNext(@Nullable com.lorrenia.tes.model.bean.OrderCreate bean) {
                OrderPayPresenter.this.handlePayResult(payType, bean);
            }
        });
        addSubscription(disposable);
    }

    /**
     * Same flow as clothPay2, but posts to payClothSecondStep.
     */
    public void clothRepay2(int payType, @NotNull HashMap<String, Object> map) {
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.payClothSecondStep(map), 0L, 1, null)), null, null, false);
        OrderActionCallback callback = OrderPayPresenter.this.getView();
        Disposable disposable = (Disposable) flowable.subscribeWith(new ErrorObserver<com.lorrenia.tes.model.bean.OrderCreate>(callback, null, false, 6, null) {

            @Override
            public void onNext(@Nullable com.lorrenia.tes.model.bean.OrderCreate bean) {
                OrderPayPresenter.this.handlePayResult(payType, bean);
            }
        });
        addSubscription(disposable);
    }

    /**
     * Same flow as clothPay2, but posts to createOrder, so the new order's id becomes the tracked
     * orderId.
     */
    public void createOrder(int payType, @NotNull HashMap<String, Object> map) {
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.createOrder(map), 0L, 1, null)), null, null, false);
        OrderActionCallback callback = OrderPayPresenter.this.getView();
        Disposable disposable = (Disposable) flowable.subscribeWith(new ErrorObserver<com.lorrenia.tes.model.bean.OrderCreate>(callback, null, false, 6, null) {

            @Override
            public void onNext(@Nullable com.lorrenia.tes.model.bean.OrderCreate bean) {
                OrderPayPresenter.this.handlePayResult(payType, bean);
            }
        });
        addSubscription(disposable);
    }

    /**
     * Fetches the credit info without the loading wrapper that the pay calls use, and passes the
     * string to onPayResult.
     */
    public void loadCreditInfo() {
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getCreditInfo(null), 0L, 1, null));
        OrderActionCallback callback = OrderPayPresenter.this.getView();
        Disposable disposable = (Disposable) flowable.subscribeWith(new ErrorObserver<String>(callback, null, false, 6, null) {
            @Override
            public void onNext(@Nullable String creditInfo) {
                OrderActionCallback callback = OrderPayPresenter.this.getView();
                if (callback != null) {
                    callback.onPayResult(creditInfo);
                }
            }
        });
        addSubscription(disposable);
    }


    /**
     * 月结支付校验
     */
    public void checkPayMoney() {
        // Success carries no data used here and triggers onRetry. On failure the base error
        // handling runs first, then the exception's message, which may be null, goes to
        // onPayFailed.
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.checkMonthPay(), 0L, 1, null)), null, null, false);
        OrderActionCallback callback = OrderPayPresenter.this.getView();
        Disposable disposable = (Disposable) flowable.subscribeWith(new ErrorObserver<Object>(callback, null, false, 6, null) {
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                OrderActionCallback callback = OrderPayPresenter.this.getView();
                if (callback != null) {
                    callback.onPayFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(@Nullable Object result) {
                OrderActionCallback callback = OrderPayPresenter.this.getView();
                if (callback != null) {
                    callback.onRetry();
                }
            }
        });
        addSubscription(disposable);
    }

    /**
     * Same flow as clothPay2, but posts to repayOrder.
     */
    public void payRepay2(int payType, @NotNull HashMap<String, Object> map) {
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.repayOrder(map), 0L, 1, null)), null, null, false);
        OrderActionCallback callback = OrderPayPresenter.this.getView();
        Disposable disposable = (Disposable) flowable.subscribeWith(new ErrorObserver<com.lorrenia.tes.model.bean.OrderCreate>(callback, null, false, 6, null) {

            @Override
            public void onNext(@Nullable com.lorrenia.tes.model.bean.OrderCreate bean) {
                OrderPayPresenter.this.handlePayResult(payType, bean);
            }

        });
        addSubscription(disposable);
    }


    /**
     * 再次支付月结订单校验
     */
    public void checkRepayMoney(@NotNull String orderId) {
        // The orderId argument is sent to checkRepayMonth and is separate from the orderId field.
        // Success calls onRefresh; failure calls onPayFailed with the message.
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.checkRepayMonth(orderId), 0L, 1, null)), null, null, false);
        OrderActionCallback callback = OrderPayPresenter.this.getView();
        Disposable disposable = (Disposable) flowable.subscribeWith(new ErrorObserver<Object>(callback, null, false, 6, null) {
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                OrderActionCallback callback = OrderPayPresenter.this.getView();
                if (callback != null) {
                    callback.onPayFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(@org.jetbrains.annotations.Nullable Object result) {
                OrderActionCallback callback = OrderPayPresenter.this.getView();
                if (callback != null) {
                    callback.onRefresh();
                }
            }
        });
        addSubscription(disposable);
    }

    /**
     * Builds the repay settlement map. orderMainId is entered as given, null included, while
     * addressId is left out entirely when null. The result goes to onSettleLoaded without a
     * loading wrapper.
     */
    public void shopCarRepay(int useIntegral, int pickingUpType, @Nullable String addressId, int payType, @Nullable String orderMainId) {
        Map hashMap = new HashMap();
        hashMap.put("terminalType", Integer.valueOf(2));
        hashMap.put("orderMainId", orderMainId);
        hashMap.put("useIntegral", Integer.valueOf(useIntegral));
        hashMap.put("payType", Integer.valueOf(payType));
        if (addressId != null) {
            hashMap.put("addressId", addressId);
        }
        hashMap.put("pickingUpType", Integer.valueOf(pickingUpType));
        Flowable handleResult = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.settleRepayCart(hashMap), 0, 1, null));
        OrderActionCallback view = getView();
        Disposable subscribe = (Disposable) handleResult.subscribeWith(new ErrorObserver<OrderSettle>(view, null, false, 6, null) {

            @Override
            public void onNext(@Nullable OrderSettle data) {
                OrderActionCallback view = OrderPayPresenter.this.getView();
                if (view != null) {
                    view.onSettleLoaded(data);
                }
            }
        });
        addSubscription(subscribe);
    }

    /**
     * Sends the same settlement request as shopCarRepay, without terminalType and orderMainId, to
     * settleShopCart.
     */
    public void settleShopCart(int useIntegral, int pickType, @Nullable String addr, int payType) {
        Map map = new HashMap();
        map.put("useIntegral", Integer.valueOf(useIntegral));
        map.put("payType", Integer.valueOf(payType));
        if (addr != null) {
            map.put("addressId", addr);
        }
        map.put("pickingUpType", Integer.valueOf(pickType));
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.settleShopCart(map), 0L, 1, null));
        OrderActionCallback callback = OrderPayPresenter.this.getView();
        Disposable disposable = (Disposable) flowable.subscribeWith((new ErrorObserver<OrderSettle>(callback, null, false, 6, null) {
            @Override
            public void onNext(@Nullable OrderSettle data) {
                OrderActionCallback callback = OrderPayPresenter.this.getView();
                if (callback != null) {
                    callback.onSettleLoaded(data);
                }
            }
        }));
        addSubscription(disposable);
    }

}
