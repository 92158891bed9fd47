/*
 * Implements FragmentComponent directly. Each inject method forwards to a fill method that builds
 * a new presenter and passes it, with the fragment, to FragmentInjector.injectMembers. Presenter
 * arguments come from the stored AppComponent's navigator() and apiRepository(), plus
 * localStorage() for some presenters. Each argument is wrapped in Preconditions.checkNotNull, so a
 * null from the component throws NullPointerException before the presenter is built. Nothing is
 * cached here: every injection, even of the same fragment twice, creates a separate presenter and
 * asks the component again for each argument. The Builder must be given an AppComponent before
 * build.
 */
package app.di;

import com.lorrenia.tes.base.FragmentInjector;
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

import presenter.HomePresenter;
import presenter.SearchPresenter;

import app.presenter.goods.DetailPresenter;
import app.presenter.goods.GoodsCommentPresenter;
import app.presenter.goods.GoodsPresenter;

import presenter.CartPresenter;
import presenter.DesignPresenter;
import presenter.DesignerPortfolioPresenter;

import order.OrderListPresenter;

import dagger.internal.Preconditions;

import modules.FragmentModule;

public final class FragmentComponentImpl implements FragmentComponent {
  /**
   * The only state in this class. It is set once in initialize and read by every fill method, and
   * it is never null after construction because build rejects a missing AppComponent.
   */
  private AppComponent appComponent;

  private FragmentComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the AppComponent reference, not its bindings, so every later fill method asks that
   * component afresh for each argument.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Java evaluates the arguments left to right, so navigator() runs before apiRepository(). With
   * AppComponentImpl as the component, the first fragment injected triggers the lazy network setup
   * inside apiRepository(). Each call also yields a new PrefHelper and a new ApiRepository, so
   * every presenter gets its own pair. Detail1, Detail2 and Detail3 all receive a DetailPresenter
   * built this same way.
   */
  private Detail1Fragment fillDetail1Fragment(Detail1Fragment instance) {
    FragmentInjector.injectMembers(instance, new DetailPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private Detail2Fragment fillDetail2Fragment(Detail2Fragment instance) {
    FragmentInjector.injectMembers(instance, new DetailPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private HomeFragment fillHomeFragment(HomeFragment instance) {
    // HomePresenter takes DatabaseHelper as its last argument. OrderListPresenter, SearchPresenter
    // and MeFragment's app.presenter.HomePresenter take it second. Follow each constructor's own
    // order when editing these calls.
    FragmentInjector.injectMembers(instance, new HomePresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The three checkNotNull calls are three separate component calls. With AppComponentImpl each
   * returns a fresh object, so this presenter's DatabaseHelper is not the one given to
   * HomeFragment or MeFragment.
   */
  private OrderListFragment fillOrderListFragment(OrderListFragment instance) {
    FragmentInjector.injectMembers(instance, new OrderListPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * ProductNewFragment and FabricType1 to FabricType5Fragment all get a GoodsPresenter, but each
   * fill call constructs its own. Six such fragments injected at once hold six presenters that
   * share nothing through this class.
   */
  private ProductNewFragment fillProductNewFragment(ProductNewFragment instance) {
    FragmentInjector.injectMembers(instance, new GoodsPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private Detail3Fragment fillDetail3Fragment(Detail3Fragment instance) {
    FragmentInjector.injectMembers(instance, new DetailPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private FabricType3Fragment fillFabricType3Fragment(FabricType3Fragment instance) {
    FragmentInjector.injectMembers(instance, new GoodsPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private FabricType5Fragment fillFabricType5Fragment(FabricType5Fragment instance) {
    FragmentInjector.injectMembers(instance, new GoodsPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * SearchFragment and SearchResultFragment are filled by identical code yet receive separate
   * SearchPresenter instances; this class gives them no shared presenter.
   */
  private SearchResultFragment fillSearchResultFragment(SearchResultFragment instance) {
    FragmentInjector.injectMembers(instance, new SearchPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private CartFragment fillCartFragment(CartFragment instance) {
    FragmentInjector.injectMembers(instance, new CartPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private FabricType4Fragment fillFabricType4Fragment(FabricType4Fragment instance) {
    FragmentInjector.injectMembers(instance, new GoodsPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private DesignerPortfolioFragment fillDesignerPortfolioFragment(
      DesignerPortfolioFragment instance) {
    FragmentInjector.injectMembers(instance, new DesignerPortfolioPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The fully qualified name is needed because the simple name HomePresenter is already taken by
   * the import of presenter.HomePresenter used for HomeFragment. MeFragment gets the other class,
   * app.presenter.HomePresenter.
   */
  private MeFragment fillMeFragment(MeFragment instance) {
    FragmentInjector.injectMembers(instance, new app.presenter.HomePresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Unlike the other three detail fragments, Detail4Fragment receives a GoodsCommentPresenter,
   * built from the same two arguments as DetailPresenter.
   */
  private Detail4Fragment fillDetail4Fragment(Detail4Fragment instance) {
    FragmentInjector.injectMembers(instance, new GoodsCommentPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private SearchFragment fillSearchFragment(SearchFragment instance) {
    FragmentInjector.injectMembers(instance, new SearchPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private FabricType2Fragment fillFabricType2Fragment(FabricType2Fragment instance) {
    FragmentInjector.injectMembers(instance, new GoodsPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private UDesignFragment fillUDesignFragment(UDesignFragment instance) {
    FragmentInjector.injectMembers(instance, new DesignPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private FabricType1Fragment fillFabricType1Fragment(FabricType1Fragment instance) {
    FragmentInjector.injectMembers(instance, new GoodsPresenter(Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiRepository(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The value each fill method returns is discarded here, so all the work lies in the
   * FragmentInjector.injectMembers call on the fragment the caller passed in.
   */
  @Override
  public void injectDetail1Fragment(Detail1Fragment instance) {
    fillDetail1Fragment(instance);
  }

  @Override
  public void injectDetail2Fragment(Detail2Fragment instance) {
    fillDetail2Fragment(instance);
  }

  @Override
  public void injectHomeFragment(HomeFragment instance) {
    fillHomeFragment(instance);
  }

  @Override
  public void injectOrderListFragment(OrderListFragment instance) {
    fillOrderListFragment(instance);
  }

  @Override
  public void injectProductNewFragment(ProductNewFragment instance) {
    fillProductNewFragment(instance);
  }

  @Override
  public void injectDetail3Fragment(Detail3Fragment instance) {
    fillDetail3Fragment(instance);
  }

  @Override
  public void injectFabricType3Fragment(FabricType3Fragment instance) {
    fillFabricType3Fragment(instance);
  }

  @Override
  public void injectFabricType5Fragment(FabricType5Fragment instance) {
    fillFabricType5Fragment(instance);
  }

  @Override
  public void injectSearchResultFragment(SearchResultFragment instance) {
    fillSearchResultFragment(instance);
  }

  @Override
  public void injectCartFragment(CartFragment instance) {
    fillCartFragment(instance);
  }

  @Override
  public void injectFabricType4Fragment(FabricType4Fragment instance) {
    fillFabricType4Fragment(instance);
  }

  @Override
  public void injectDesignerPortfolioFragment(DesignerPortfolioFragment instance) {
    fillDesignerPortfolioFragment(instance);
  }

  @Override
  public void injectMeFragment(MeFragment instance) {
    fillMeFragment(instance);
  }

  @Override
  public void injectDetail4Fragment(Detail4Fragment instance) {
    fillDetail4Fragment(instance);
  }

  @Override
  public void injectSearchFragment(SearchFragment instance) {
    fillSearchFragment(instance);
  }

  @Override
  public void injectFabricType2Fragment(FabricType2Fragment instance) {
    fillFabricType2Fragment(instance);
  }

  @Override
  public void injectUDesignFragment(UDesignFragment instance) {
    fillUDesignFragment(instance);
  }

  @Override
  public void injectFabricType1Fragment(FabricType1Fragment instance) {
    fillFabricType1Fragment(instance);
  }

  /**
   * Collects the one required dependency. Each build call returns a new component bound to the
   * AppComponent set at that moment.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Accepts a FragmentModule only to null-check it, so null throws NullPointerException. The
     * module is then dropped, because no fill method reads anything from FragmentModule, and
     * calling this changes nothing about injection.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * A null argument fails here at once rather than later in build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Without appComponent, every fill method would dereference null on the first injection. A
     * missing one is therefore rejected here with an IllegalStateException naming AppComponent.
     */
    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponentImpl(this);
    }
  }
}
