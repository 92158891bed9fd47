/*
 * Drives the cart screen. loadCarts fetches the cart for CartView.showCarts, and the change
 * methods post edits to the server. updateCartItem and selectAll both go through sendChange, whose
 * success callback onCartUpdated carries no data; the view learns the new state only by loading
 * again. deleteItems wraps its request with applyLoading, which the other change requests skip,
 * and reports through onCartItemsDeleted instead. Every request hands its errors to an
 * ErrorObserver built with the current view.
 */
package presenter;

import com.lorrenia.tes.model.bean.CartItem;
import com.lorrenia.tes.model.bean.Carts;
import com.lorrenia.tes.model.bean.RequestCartItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import base.BasePresenter;

import cart.CartView;

import com.lorrenia.tes.model.http.response.HttpResponse;

import io.reactivex.Flowable;

import prefs.PrefHelper;

import remote.api.ApiRepository;

/**
 * The cart tab: loads the cart and sends the user's changes; after each change the view reloads.
 */
public final class CartPresenter extends BasePresenter<CartView> {

    /**
     * Every cart request, both reads and changes, goes through this repository.
     */
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public CartPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void loadCarts() {
        // The cart arrives as a plain List of Carts through handleResult, not as a paged Data, so
        // there is no paging here.
        addSubscription(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getCartItems()))
                .subscribeWith(new ErrorObserver<List<Carts>>(getView()) {
                    @Override
                    public void onNext(@Nullable List<Carts> carts) {
                        // The view is fetched at delivery time; if the screen has gone, the list
                        // is dropped.
                        CartView view = getView();
                        if (view != null) {
                            view.showCarts(carts);
                        }
                    }
                }));
    }

    public void deleteItems(@NotNull List<RequestCartItem> items) {
        // Only deletion adds applyLoading to the chain. The success callback gets no data back,
        // just the signal that the delete finished.
        addSubscription(applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.removeFromCart(items))), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView()) {
                    @Override
                    public void onNext(@Nullable Object o) {
                        CartView view = getView();
                        if (view != null) {
                            view.onCartItemsDeleted();
                        }
                    }
                }));
    }

    /**
     * Sends the item's count and selection as they now stand on the screen.
     */
    public void updateCartItem(@NotNull CartItem item) {
        Map<String, Object> map = new HashMap<>();
        // The server's skuId is filled from the item's sourceId.
        map.put("skuId", item.getSourceId());
        map.put("unitType", item.getUnitType());
        map.put("count", item.getCount());
        // Selection is sent as 1 or 0 rather than a boolean; selectAll uses the same encoding.
        map.put("isSelected", item.isSelected() ? 1 : 0);
        sendChange(httpHelper.operateCart(map));
    }

    /**
     * Selects or unselects every item, or only the items of one goods when goodsId is not null.
     */
    public void selectAll(boolean selected, @Nullable String goodsId) {
        Map<String, Object> map = new HashMap<>();
        // For example, selected true with goodsId "g1" sends {isSelected: 1, goodsId: "g1"}, and
        // with goodsId null it sends only {isSelected: 1}.
        map.put("isSelected", selected ? 1 : 0);
        // The goodsId key is left out entirely, not sent as null, when no goods is given.
        if (goodsId != null) {
            map.put("goodsId", goodsId);
        }
        sendChange(httpHelper.checkAllCartItems(map));
    }

    /**
     * The shared success path for updateCartItem and selectAll: any non-error response becomes
     * onCartUpdated, and the response body is ignored.
     */
    private void sendChange(Flowable<HttpResponse<Object>> request) {
        addSubscription(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(request))
                .subscribeWith(new ErrorObserver<Object>(getView()) {
                    @Override
                    public void onNext(@Nullable Object o) {
                        // A detached view makes the change silent on the screen, but the server
                        // still receives it.
                        CartView view = getView();
                        if (view != null) {
                            view.onCartUpdated();
                        }
                    }
                }));
    }
}
