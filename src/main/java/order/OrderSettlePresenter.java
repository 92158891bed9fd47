/*
 * Backs an order settlement view: it checks cloth prices, verifies a second amount, creates
 * orders, loads the default address and order details, and settles either an existing cart order
 * or the shop cart. Each method builds an ApiRepository request, unwraps it with RxResponseKt,
 * subscribes an ErrorObserver and registers the disposable. Only createOrder adds applyLoading.
 * Results reach the view through currentView at callback time. Only loadDefaultAddress overrides
 * onError, and it turns any failure into a null address.
 */
package order;

import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.OrderCreate;
import com.lorrenia.tes.model.bean.OrderSettle;
import com.lorrenia.tes.model.bean.UserAddress;
import com.lorrenia.tes.model.bean.VerifyAmountBean;

import base.BasePresenter;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import contract.OrderSettleView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.RxResponseKt;

import app.common.ErrorObserver;

import db.DatabaseHelper;

import kotlin.jvm.internal.Intrinsics;

import prefs.PrefHelper;

import remote.api.ApiRepository;

import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;

public final class OrderSettlePresenter extends BasePresenter<OrderSettleView> {
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public OrderSettlePresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        super();
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        this.httpHelper = httpHelper;
    }

    public static final OrderSettleView currentView(OrderSettlePresenter presenter) {
        return presenter.getView();
    }

    /**
     * Sends clothSkuId and num. The result arrives as a Number and is passed on as a double, so 12
     * becomes 12.0. A null result produces no callback.
     */
    public void calculateClothPrice(long clothSkuId, int num) {
        Map map = new HashMap();
        map.put("clothSkuId", clothSkuId);
        map.put("num", num);
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.verifyClothAmount(map), 0L, 1, null));
        OrderSettleView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Number>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Number response) {
                if (response != null) {
                    OrderSettleView attachedView = currentView(OrderSettlePresenter.this);
                    if (attachedView != null) {
                        attachedView.onClothPriceCalculated(response.doubleValue());
                    }
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun clothPayVer\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    /**
     * Unlike calculateClothPrice, the response is passed to the view even when it is null.
     */
    public void verifyAmount(@NotNull String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.verifyClothSecondAmount(orderId), 0L, 1, null));
        OrderSettleView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<VerifyAmountBean>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable VerifyAmountBean response) {
                OrderSettleView attachedView = currentView(OrderSettlePresenter.this);
                if (attachedView != null) {
                    attachedView.onVerifyAmount(response);
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun clothPayVer\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    public void createOrder(@NotNull HashMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        // The only call here wrapped in applyLoading.
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.createOrder(map), 0L, 1, null)), null, true, true);
        OrderSettleView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<OrderCreate>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable OrderCreate response) {
                OrderSettleView attachedView = currentView(OrderSettlePresenter.this);
                if (attachedView != null) {
                    // A null response yields order id 0L, so the view has to treat 0 as no order.
                    attachedView.onTransferOrderCreated(response == null ? 0L : response.getOrderId());
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun createOrder\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    public void loadDefaultAddress() {
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.getDefaultAddress(), 0L, 1, null));
        OrderSettleView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<UserAddress>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable UserAddress response) {
                OrderSettleView attachedView = currentView(OrderSettlePresenter.this);
                if (attachedView != null) {
                    attachedView.onAddressLoaded(response);
                }

            }

            // Does not call the inherited onError. Any failure reaches the view as a null address,
            // which is the same as an empty result.
            @Override
            public void onError(@NotNull Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "e");
                OrderSettleView attachedView = currentView(OrderSettlePresenter.this);
                if (attachedView != null) {
                    attachedView.onAddressLoaded((UserAddress)null);
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun defaultUser\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    public void loadOrderInfo(@Nullable String orderId) {
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.getOrderInfo(orderId == null ? "" : orderId), 0L, 1, null));
        OrderSettleView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Order>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Order response) {
                OrderSettleView attachedView = currentView(OrderSettlePresenter.this);
                if (attachedView != null) {
                    attachedView.onOrderInfoLoaded(response);
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun orderInfo(o\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    /**
     * terminalType 2 and payType 0 are always sent. orderMainId is put even when null, while
     * addressId is left out when null.
     */
    public void repayCartOrder(int useIntegral, int pickingUpType, @Nullable String addressId, @Nullable String orderMainId) {
        Map map = new HashMap();
        map.put("terminalType", 2);
        map.put("orderMainId", orderMainId);
        map.put("useIntegral", useIntegral);
        map.put("payType", 0);
        if (addressId != null) {
            map.put("addressId", addressId);
        }

        map.put("pickingUpType", pickingUpType);
        // Settles through settleRepayCart. The result goes to the same onOrderSettled callback
        // that settleCart uses.
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.settleRepayCart(map), 0L, 1, null));
        OrderSettleView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<OrderSettle>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable OrderSettle response) {
                OrderSettleView attachedView = currentView(OrderSettlePresenter.this);
                if (attachedView != null) {
                    attachedView.onOrderSettled(response);
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun shopCarRepa\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    public void settleCart(int useIntegral, int pickingUpType, @Nullable String addressId) {
        // Same fields as repayCartOrder except terminalType and orderMainId. addressId is likewise
        // left out when null.
        Map map = new HashMap();
        map.put("useIntegral", useIntegral);
        map.put("payType", 0);
        if (addressId != null) {
            map.put("addressId", addressId);
        }

        map.put("pickingUpType", pickingUpType);
        // Uses the shop-cart settle endpoint. The view still receives the result through
        // onOrderSettled.
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.settleShopCart(map), 0L, 1, null));
        OrderSettleView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<OrderSettle>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable OrderSettle response) {
                OrderSettleView attachedView = currentView(OrderSettlePresenter.this);
                if (attachedView != null) {
                    attachedView.onOrderSettled(response);
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun shopCarSett\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }
}
