/*
 * Declares a fragment-scoped component, dependent on AppComponent, with one members-injection
 * method per fragment class. FragmentComponentImpl implements it by handing each fragment a new
 * presenter built from AppComponent's bindings. Dagger fills fields on the declared parameter type
 * and its supertypes, so each fragment class needs its own method with its exact type.
 */
package app.di;

import com.lorrenia.tes.di.scope.FragmentScope;
import com.lorrenia.tes.ui.cart.CartFragment;
import com.lorrenia.tes.ui.design.DesignerPortfolioFragment;
import com.lorrenia.tes.ui.design.UDesignFragment;
import com.lorrenia.tes.ui.main.HomeFragment;
import com.lorrenia.tes.ui.main.SearchFragment;
import com.lorrenia.tes.ui.main.SearchResultFragment;
import com.lorrenia.tes.ui.mine.MeFragment;
import com.lorrenia.tes.ui.order.OrderListFragment;
import com.lorrenia.tes.ui.product.Detail1Fragment;
import com.lorrenia.tes.ui.product.Detail2Fragment;
import com.lorrenia.tes.ui.product.Detail3Fragment;
import com.lorrenia.tes.ui.product.Detail4Fragment;
import com.lorrenia.tes.ui.product.FabricType1Fragment;
import com.lorrenia.tes.ui.product.FabricType2Fragment;
import com.lorrenia.tes.ui.product.FabricType3Fragment;
import com.lorrenia.tes.ui.product.FabricType4Fragment;
import com.lorrenia.tes.ui.product.FabricType5Fragment;
import com.lorrenia.tes.ui.product.ProductNewFragment;

import dagger.Component;

import org.jetbrains.annotations.NotNull;

import modules.FragmentModule;

/**
 * FragmentModule is listed as a module, yet FragmentComponentImpl drops any instance passed for
 * it; only the AppComponent dependency supplies what the fragments receive.
 */
@FragmentScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {

    /**
     * Any method added here needs a matching override in FragmentComponentImpl, which implements
     * this interface; that class will not compile otherwise.
     */
    void injectDetail1Fragment(@NotNull Detail1Fragment f);

    void injectDetail2Fragment(@NotNull Detail2Fragment f);

    void injectHomeFragment(@NotNull HomeFragment f);

    void injectOrderListFragment(@NotNull OrderListFragment f);

    void injectProductNewFragment(@NotNull ProductNewFragment f);

    void injectDetail3Fragment(@NotNull Detail3Fragment f);

    void injectFabricType3Fragment(@NotNull FabricType3Fragment f);

    void injectFabricType5Fragment(@NotNull FabricType5Fragment f);

    void injectSearchResultFragment(@NotNull SearchResultFragment f);

    void injectCartFragment(@NotNull CartFragment f);

    void injectFabricType4Fragment(@NotNull FabricType4Fragment f);

    void injectDesignerPortfolioFragment(@NotNull DesignerPortfolioFragment f);

    void injectMeFragment(@NotNull MeFragment f);

    void injectDetail4Fragment(@NotNull Detail4Fragment f);

    void injectSearchFragment(@NotNull SearchFragment f);

    void injectFabricType2Fragment(@NotNull FabricType2Fragment f);

    void injectUDesignFragment(@NotNull UDesignFragment f);

  void injectFabricType1Fragment(@NotNull FabricType1Fragment f);

}
