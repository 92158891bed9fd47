package cart;

import com.lorrenia.tes.model.bean.Carts;

import base.MvpView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface CartView extends MvpView {

    /** Items were removed: reload the cart and leave edit mode. */
    void onCartItemsDeleted();

    /** An item or a selection changed on the server: reload the cart. */
    void onCartUpdated();

    /**
     * The list may be null, and implementations must accept it.
     */
    void showCarts(@Nullable List<Carts> carts);
}
