/*
 * Loads and changes orders for an order view. Every method follows one pipeline: an ApiRepository
 * call, RxResponseKt's delay and result unwrapping, an optional applyLoading, an ErrorObserver
 * subscription and addSubscription. The four state-changing calls send the long id as a string and
 * ignore the response. All four report the same onOrderStatusChanged, so the view cannot tell
 * which one finished. Only the repository is kept; prefHelper and dbHelper are checked for null
 * and then dropped.
 */
package order;

import com.lorrenia.tes.model.bean.Order;
import com.lorrenia.tes.model.bean.SalerInfo;
import com.lorrenia.tes.model.http.response.Data;

import base.BasePresenter;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.RxResponseKt;

import app.common.ErrorObserver;

import db.DatabaseHelper;

import kotlin.jvm.internal.Intrinsics;

import prefs.PrefHelper;

import remote.api.ApiRepository;

import contract.OrderDetailView;

import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;

public final class OrderListPresenter extends BasePresenter<OrderDetailView> {
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public OrderListPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        super();
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        this.httpHelper = httpHelper;
    }

    /**
     * Read by each observer when a result arrives, so results are dropped once getView returns
     * null.
     */
    public static final OrderDetailView currentView(OrderListPresenter presenter) {
        return presenter.getView();
    }

    /**
     * The numeric id is sent as its decimal string, so 1024L becomes "1024".
     */
    public void cancelPayment(long orderId) {
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.cancelClothPayment(String.valueOf(orderId)), 0L, 1, null)), null, true, true);
        OrderDetailView view = this.getView();
        // The response body is ignored; the callback means only that the request succeeded.
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object response) {
                OrderDetailView attachedView = currentView(OrderListPresenter.this);
                if (attachedView != null) {
                    attachedView.onOrderStatusChanged();
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun cancelPayme\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    public void confirmReceipt(long orderId) {
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.confirmClothReceipt(String.valueOf(orderId)), 0L, 1, null)), null, true, true);
        OrderDetailView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object response) {
                OrderDetailView attachedView = currentView(OrderListPresenter.this);
                if (attachedView != null) {
                    attachedView.onOrderStatusChanged();
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun confirmRece\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    public void loadSalerInfo() {
        // Takes no input. The SalerInfo result, which may be null, is passed to showCallDialog.
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.getSalerInfo(), 0L, 1, null)), null, true, true);
        OrderDetailView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<SalerInfo>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable SalerInfo response) {
                OrderDetailView attachedView = currentView(OrderListPresenter.this);
                if (attachedView != null) {
                    attachedView.showCallDialog(response);
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun mySalerInfo\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    /**
     * Same shape as cancelPayment, but it uses the closeOrder endpoint.
     */
    public void closeOrder(long orderId) {
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.closeOrder(String.valueOf(orderId)), 0L, 1, null)), null, true, true);
        OrderDetailView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object response) {
                OrderDetailView attachedView = currentView(OrderListPresenter.this);
                if (attachedView != null) {
                    attachedView.onOrderStatusChanged();
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun orderClose(\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    /**
     * Same shape as cancelPayment, but it uses the confirmOrder endpoint.
     */
    public void confirmOrder(long orderId) {
        Flowable flowable = applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.confirmOrder(String.valueOf(orderId)), 0L, 1, null)), null, true, true);
        OrderDetailView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Object>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object response) {
                OrderDetailView attachedView = currentView(OrderListPresenter.this);
                if (attachedView != null) {
                    attachedView.onOrderStatusChanged();
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun orderConfir\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    public void loadOrderInfo(@Nullable String orderId) {
        // A null id becomes an empty string. There is no applyLoading wrapper, so this fetch shows
        // no loading state.
        Flowable flowable = RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.getOrderInfo(orderId == null ? "" : orderId), 0L, 1, null));
        OrderDetailView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Order>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Order response) {
                OrderDetailView attachedView = currentView(OrderListPresenter.this);
                if (attachedView != null) {
                    attachedView.showOrderInfo(response);
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun orderInfo(o\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }

    /**
     * showStatus, pageNo and pageSize are always put, and companyId only when it is non-null. For
     * example, (1, 2, 20, null) gives {showStatus=1, pageNo=2, pageSize=20}.
     */
    public void loadOrderList(int showStatus, int pageNo, int pageSize, @Nullable String companyId) {
        Map map = new HashMap();
        map.put("showStatus", showStatus);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        if (companyId != null) {
            map.put("companyId", companyId);
        }

        // Uses handleResultList instead of handleResult, and the observer is typed for a
        // Data<Order> page rather than a single Order.
        Flowable flowable = RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(this.httpHelper.getOrderList(map), 0L, 1, null));
        OrderDetailView view = this.getView();
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Data<Order>>(view, null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<Order> response) {
                OrderDetailView attachedView = currentView(OrderListPresenter.this);
                if (attachedView != null) {
                    // The page may be null; it is passed on unchecked.
                    attachedView.showOrderList(response);
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun orderList(s\u2026       })\n        )\n    }");
        addSubscription((Disposable)disposable);
    }
}
