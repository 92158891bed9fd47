package cart;

import com.lorrenia.tes.model.bean.Carts;

import base.MvpView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface CartView extends MvpView {

    void showLoading();

    void hideLoading();

    /**
     * The list may be null, and implementations must accept it.
     */
    void showCarts(@Nullable List<Carts> carts);
}
