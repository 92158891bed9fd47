/*
 * Implements ActivityComponent by attaching a new presenter to each screen activity passed to one
 * of its inject methods. A Builder collects an ActivityModule and an AppComponent, and build
 * refuses to go on until both are set. initialize then keeps the AppComponent in the module field.
 * Each public inject method forwards to a private counterpart, which builds a presenter from some
 * of the navigator, localStorage and apiRepository values the AppComponent returns, then hands it
 * to PresenterBinder.setPresenter. Nothing is cached, so every injection, even a repeated one on
 * the same activity, constructs a fresh presenter. A null from any of those getters stops that
 * injection with a NullPointerException before the presenter exists.
 */
package app.di;

import base.PresenterBinder;

import com.lorrenia.tes.ui.company.AddStaffActivity;
import com.lorrenia.tes.ui.company.AuditActivity;
import com.lorrenia.tes.ui.company.AuditRecordActivity;
import com.lorrenia.tes.ui.company.PromotionCompanyActivity;
import com.lorrenia.tes.ui.company.StaffActivity;
import com.lorrenia.tes.ui.company.TransferActivity;
import com.lorrenia.tes.ui.design.ActivityDesigner;
import com.lorrenia.tes.ui.login.GetCodeActivity;
import com.lorrenia.tes.ui.login.LoginActivity;
import com.lorrenia.tes.ui.main.AddressActivity;
import com.lorrenia.tes.ui.main.DailySignActivity;
import com.lorrenia.tes.ui.main.LaunchActivity;
import com.lorrenia.tes.ui.main.MainActivity;
import com.lorrenia.tes.ui.main.MessageActivity;
import com.lorrenia.tes.ui.main.NewShotActivity;
import com.lorrenia.tes.ui.main.PdfActivity;
import com.lorrenia.tes.ui.main.SearchActivity;
import com.lorrenia.tes.ui.main.SeriesActivity;
import com.lorrenia.tes.ui.main.UShopActivity;
import com.lorrenia.tes.ui.main.WebActivity;
import com.lorrenia.tes.ui.mine.AddAddressActivity;
import com.lorrenia.tes.ui.mine.AssetsLogsActivity;
import com.lorrenia.tes.ui.mine.FeedbackActivity;
import com.lorrenia.tes.ui.mine.MyAddressActivity;
import com.lorrenia.tes.ui.mine.MyCollectActivity;
import com.lorrenia.tes.ui.mine.OrdinaryVipApplyActivity;
import com.lorrenia.tes.ui.mine.SeniorVipApplyActivity;
import com.lorrenia.tes.ui.mine.SettingActivity;
import com.lorrenia.tes.ui.mine.StoresActivity;
import com.lorrenia.tes.ui.mine.UserInfoActivity;
import com.lorrenia.tes.ui.mine.VerificationActivity;
import com.lorrenia.tes.ui.mine.VipApplyStatusActivity;
import com.lorrenia.tes.ui.mine.VipDetailsActivity;
import com.lorrenia.tes.ui.mine.VipRecordActivity;
import com.lorrenia.tes.ui.order.AfterSalesDetailActivity;
import com.lorrenia.tes.ui.order.AfterSalesListActivity;
import com.lorrenia.tes.ui.order.OrderActivity;
import com.lorrenia.tes.ui.order.OrderConfirmActivity;
import com.lorrenia.tes.ui.order.OrderDetailActivity;
import com.lorrenia.tes.ui.pay.PayActivity;
import com.lorrenia.tes.ui.pay.PayVipActivity;
import com.lorrenia.tes.ui.pay.ProofActivity;
import com.lorrenia.tes.ui.product.ClothDetailActivity;
import com.lorrenia.tes.ui.product.ClothOrderActivity;
import com.lorrenia.tes.ui.product.FabricBrandLabelActivity;
import com.lorrenia.tes.ui.product.FabricDetailActivity;
import com.lorrenia.tes.ui.product.SkuActivity;
import com.lorrenia.tes.ui.video.VideoInfoActivity;
import com.lorrenia.tes.ui.video.VideoPicActivity;
import com.lorrenia.tes.ui.video.VideoPlayActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import presenter.BlankPresenter;
import presenter.CityPickerPresenter;
import presenter.MessagePresenter;
import presenter.NewShotPresenter;
import presenter.ProfilePresenter;
import presenter.SearchPresenter;
import presenter.TokenCheckPresenter;
import presenter.VerifyCodePresenter;
import presenter.VideoPresenter;

import presenter.AuditPresenter;
import presenter.PromotionCompanyPresenter;
import presenter.StaffPresenter;
import presenter.TransferPresenter;

import app.presenter.AddressPresenter;
import app.presenter.ApplyPresenter;
import app.presenter.AssetsPresenter;
import app.presenter.CollectPresenter;
import app.presenter.FeedbackPresenter;
import app.presenter.LogoutPresenter;
import app.presenter.StorePresenter;
import app.presenter.UserPresenter;
import app.presenter.VipPresenter;
import app.presenter.ViewBindPresenter;

import app.login.LoginPresenter;
import app.login.WxLoginPresenter;

import order.AfterSalesPresenter;
import order.OrderListPresenter;
import order.OrderSettlePresenter;

import presenter2.ImageUploadPresenter;
import presenter2.OrderPayPresenter;
import presenter2.VipRechargePresenter;

import app.presenter.goods.ClothDetailPresenter;
import app.presenter.goods.ClothStockPresenter;
import app.presenter.goods.FabricPresenter;
import app.presenter.goods.SkuPresenter;

import presenter.DesignerPortfolioPresenter;

import modules.ActivityModule;
import modules.ActivityModuleFactory;

/**
 * Callers only ever see this class through ActivityComponent, because build is declared to return
 * that interface. The constructor is private, so Builder.build is the only way to get an instance.
 */
public final class DaggerAppComponent implements ActivityComponent {

    /**
     * Holds the AppComponent given to the Builder, whatever the field name suggests. The private
     * inject methods call its getters at injection time instead of storing their results here. It
     * is written only in initialize, and build has already made sure it is non-null by then.
     */
    private AppComponent module;

    /**
     * Private so that the only way in is through a Builder whose two inputs build has already
     * checked.
     */
    private DaggerAppComponent(Builder builder) {
        // Runs during construction, so the component can inject as soon as build returns it.
        this.initialize(builder);
    }

    /**
     * Entry point. Set activityModule and appComponent, then call build. Calling a setter again
     * replaces the earlier value, as long as it happens before build.
     */
    public static Builder builder() {
        // Each call returns a separate Builder with both fields unset, so two callers never share
        // pending settings.
        return new Builder();
    }

    /**
     * Reads the builder only once, here. A setter called later on the same Builder does not reach
     * a component that is already built, because only the AppComponent reference is copied across.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The scoped provider is created but its result is not kept.
        DoubleCheck.provider(ActivityModuleFactory.create(builder.activityModule));
        // Copies the reference, not the object. Later injections therefore see whatever the
        // AppComponent's getters return at that moment.
        this.module = builder.appComponent;
    }

    /**
     * Forwards to the private injectGetCodeActivity2, which does the binding and returns the same
     * object it was given. Every public inject method below follows this same one-line forwarding
     * pattern.
     */
    @Override
    public void injectGetCodeActivity(GetCodeActivity instance) {
        injectGetCodeActivity2(instance);
    }

    @Override
    public void injectNewShotActivity(NewShotActivity instance) {
        injectNewShotActivity2(instance);
    }

    /**
     * The presenter type for each screen is fixed only in the private method. Changing which
     * presenter MainActivity gets means editing injectMainActivity2, not this method.
     */
    @Override
    public void injectMainActivity(MainActivity instance) {
        injectMainActivity2(instance);
    }

    @Override
    public void injectLaunchActivity(LaunchActivity instance) {
        injectLaunchActivity2(instance);
    }

    @Override
    public void injectAddressActivity(AddressActivity instance) {
        injectAddressActivity2(instance);
    }

    @Override
    public void injectSettingActivity(SettingActivity instance) {
        injectSettingActivity2(instance);
    }

    @Override
    public void injectSeriesActivity(SeriesActivity instance) {
        injectSeriesActivity2(instance);
    }

    @Override
    public void injectFabricBrandLabelActivity(FabricBrandLabelActivity instance) {
        injectFabricBrandLabelActivity2(instance);
    }

    @Override
    public void injectVideoPicActivity(VideoPicActivity instance) {
        injectVideoPicActivity2(instance);
    }

    @Override
    public void injectVerificationActivity(VerificationActivity instance) {
        injectVerificationActivity2(instance);
    }

    @Override
    public void injectProofActivity(ProofActivity instance) {
        injectProofActivity2(instance);
    }

    @Override
    public void injectSeniorVipApplyActivity(SeniorVipApplyActivity instance) {
        injectSeniorVipApplyActivity2(instance);
    }

    @Override
    public void injectAuditActivity(AuditActivity instance) {
        injectAuditActivity2(instance);
    }

    @Override
    public void injectFabricDetailActivity(FabricDetailActivity instance) {
        injectFabricDetailActivity2(instance);
    }

    @Override
    public void injectClothDetailActivity(ClothDetailActivity instance) {
        injectClothDetailActivity2(instance);
    }

    @Override
    public void injectMyAddressActivity(MyAddressActivity instance) {
        injectMyAddressActivity2(instance);
    }

    @Override
    public void injectPayActivity(PayActivity instance) {
        injectPayActivity2(instance);
    }

    @Override
    public void injectActivityDesigner(ActivityDesigner instance) {
        injectActivityDesigner2(instance);
    }

    @Override
    public void injectAfterSalesListActivity(AfterSalesListActivity instance) {
        injectAfterSalesListActivity2(instance);
    }

    @Override
    public void injectMessageActivity(MessageActivity instance) {
        injectMessageActivity2(instance);
    }

    @Override
    public void injectPayVipActivity(PayVipActivity instance) {
        injectPayVipActivity2(instance);
    }

    @Override
    public void injectOrderActivity(OrderActivity instance) {
        injectOrderActivity2(instance);
    }

    @Override
    public void injectStoresActivity(StoresActivity instance) {
        injectStoresActivity2(instance);
    }

    @Override
    public void injectVideoPlayActivity(VideoPlayActivity instance) {
        injectVideoPlayActivity2(instance);
    }

    @Override
    public void injectMyCollectActivity(MyCollectActivity instance) {
        injectMyCollectActivity2(instance);
    }

    @Override
    public void injectAssetsLogsActivity(AssetsLogsActivity instance) {
        injectAssetsLogsActivity2(instance);
    }

    @Override
    public void injectVideoInfoActivity(VideoInfoActivity instance) {
        injectVideoInfoActivity2(instance);
    }

    @Override
    public void injectAfterSalesDetailActivity(AfterSalesDetailActivity instance) {
        injectAfterSalesDetailActivity2(instance);
    }

    @Override
    public void injectAddStaffActivity(AddStaffActivity instance) {
        injectAddStaffActivity2(instance);
    }

    @Override
    public void injectUShopActivity(UShopActivity instance) {
        injectUShopActivity2(instance);
    }

    @Override
    public void injectOrderDetailActivity(OrderDetailActivity instance) {
        injectOrderDetailActivity2(instance);
    }

    @Override
    public void injectPromotionCompanyActivity(PromotionCompanyActivity instance) {
        injectPromotionCompanyActivity2(instance);
    }

    @Override
    public void injectOrderConfirmActivity(OrderConfirmActivity instance) {
        injectOrderConfirmActivity2(instance);
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity instance) {
        injectFeedbackActivity2(instance);
    }

    @Override
    public void injectSkuActivity(SkuActivity instance) {
        injectSkuActivity2(instance);
    }

    @Override
    public void injectTransferActivity(TransferActivity instance) {
        injectTransferActivity2(instance);
    }

    @Override
    public void injectVipApplyStatusActivity(VipApplyStatusActivity instance) {
        injectVipApplyStatusActivity2(instance);
    }

    @Override
    public void injectAddAddressActivity(AddAddressActivity instance) {
        injectAddAddressActivity2(instance);
    }

    @Override
    public void injectUserInfoActivity(UserInfoActivity instance) {
        injectUserInfoActivity2(instance);
    }

    @Override
    public void injectDailySignActivity(DailySignActivity instance) {
        injectDailySignActivity2(instance);
    }

    @Override
    public void injectVipRecordActivity(VipRecordActivity instance) {
        injectVipRecordActivity2(instance);
    }

    @Override
    public void injectWebActivity(WebActivity instance) {
        injectWebActivity2(instance);
    }

    @Override
    public void injectVipDetailsActivity(VipDetailsActivity instance) {
        injectVipDetailsActivity2(instance);
    }

    @Override
    public void injectSearchActivity(SearchActivity instance) {
        injectSearchActivity2(instance);
    }

    /**
     * LoginActivity is bound to WxLoginPresenter, while GetCodeActivity receives LoginPresenter.
     * The pairing is set in the private methods, not by matching names.
     */
    @Override
    public void injectLoginActivity(LoginActivity instance) {
        injectLoginActivity2(instance);
    }

    @Override
    public void injectPdfActivity(PdfActivity instance) {
        injectPdfActivity2(instance);
    }

    @Override
    public void injectAuditRecordActivity(AuditRecordActivity instance) {
        injectAuditRecordActivity2(instance);
    }

    @Override
    public void injectClothOrderActivity(ClothOrderActivity instance) {
        injectClothOrderActivity2(instance);
    }

    @Override
    public void injectStaffActivity(StaffActivity instance) {
        injectStaffActivity2(instance);
    }

    @Override
    public void injectOrdinaryVipApplyActivity(OrdinaryVipApplyActivity instance) {
        injectOrdinaryVipApplyActivity2(instance);
    }

    /**
     * Creates a DesignerPortfolioPresenter from navigator, then apiRepository, and never fetches
     * localStorage. Java evaluates arguments left to right, so a null navigator throws before
     * apiRepository() is even called. In that case setPresenter is never reached and the activity
     * gets no new presenter.
     */
    private ActivityDesigner injectActivityDesigner2(ActivityDesigner instance) {
        PresenterBinder.setPresenter(instance, new DesignerPortfolioPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds an AddressPresenter from navigator, localStorage and apiRepository, in that order.
     * MyAddressActivity gets an AddressPresenter built the same way, but each call uses new. The
     * two screens therefore never share one presenter instance or any state it holds.
     */
    private AddAddressActivity injectAddAddressActivity2(AddAddressActivity instance) {
        PresenterBinder.setPresenter(instance, new AddressPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a StaffPresenter from all three getters. StaffActivity is bound the same way, but
     * each screen receives its own separate instance.
     */
    private AddStaffActivity injectAddStaffActivity2(AddStaffActivity instance) {
        PresenterBinder.setPresenter(instance, new StaffPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * AddressActivity gets a CityPickerPresenter built from navigator and apiRepository only, not
     * the AddressPresenter used by the two address-list screens. localStorage() is not called, so
     * its value cannot block this injection.
     */
    private AddressActivity injectAddressActivity2(AddressActivity instance) {
        PresenterBinder.setPresenter(instance, new CityPickerPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Binds an AfterSalesPresenter built from all three getters. AfterSalesListActivity receives
     * the same type, so a change to that presenter's constructor has to be made in both methods.
     */
    private AfterSalesDetailActivity injectAfterSalesDetailActivity2(
            AfterSalesDetailActivity instance) {
        PresenterBinder.setPresenter(instance, new AfterSalesPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Same construction as the detail screen, but a separate AfterSalesPresenter instance. Data
     * loaded on the list screen's presenter is not visible through the detail screen's presenter.
     */
    private AfterSalesListActivity injectAfterSalesListActivity2(AfterSalesListActivity instance) {
        PresenterBinder.setPresenter(instance, new AfterSalesPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    private AssetsLogsActivity injectAssetsLogsActivity2(AssetsLogsActivity instance) {
        PresenterBinder.setPresenter(instance, new AssetsPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Binds an AuditPresenter from all three getters. AuditRecordActivity uses the same presenter
     * class, each with its own instance.
     */
    private AuditActivity injectAuditActivity2(AuditActivity instance) {
        PresenterBinder.setPresenter(instance, new AuditPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Shares the AuditPresenter type with AuditActivity. A new one is made here on every call, so
     * re-injecting this activity builds a second presenter rather than reusing the first.
     */
    private AuditRecordActivity injectAuditRecordActivity2(AuditRecordActivity instance) {
        PresenterBinder.setPresenter(instance, new AuditPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a ClothDetailPresenter from navigator and apiRepository. localStorage is not
     * requested, so only two getters must return non-null for this screen.
     */
    private ClothDetailActivity injectClothDetailActivity2(ClothDetailActivity instance) {
        PresenterBinder.setPresenter(instance, new ClothDetailPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * ClothOrderActivity is bound to ClothStockPresenter, not to a presenter named after the
     * activity. It uses the two-argument form with navigator and apiRepository.
     */
    private ClothOrderActivity injectClothOrderActivity2(ClothOrderActivity instance) {
        PresenterBinder.setPresenter(instance, new ClothStockPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * DailySignActivity receives a ProfilePresenter built from navigator, localStorage and
     * apiRepository. No other screen in this component is bound to ProfilePresenter.
     */
    private DailySignActivity injectDailySignActivity2(DailySignActivity instance) {
        PresenterBinder.setPresenter(instance, new ProfilePresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Binds a BlankPresenter built from all three getters. UShopActivity gets the same presenter
     * type, so both screens depend on its three-argument constructor.
     */
    private FabricBrandLabelActivity injectFabricBrandLabelActivity2(
            FabricBrandLabelActivity instance) {
        PresenterBinder.setPresenter(instance, new BlankPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a FabricPresenter from navigator and apiRepository only. Unlike the brand-label
     * screen above, no localStorage is passed.
     */
    private FabricDetailActivity injectFabricDetailActivity2(FabricDetailActivity instance) {
        PresenterBinder.setPresenter(instance, new FabricPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a FeedbackPresenter from all three getters. They are evaluated navigator first, so a
     * null navigator is reported even if the other two are also null.
     */
    private FeedbackActivity injectFeedbackActivity2(FeedbackActivity instance) {
        PresenterBinder.setPresenter(instance, new FeedbackPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * GetCodeActivity gets a LoginPresenter from navigator and apiRepository. localStorage is not
     * passed, unlike most three-argument presenters here.
     */
    private GetCodeActivity injectGetCodeActivity2(GetCodeActivity instance) {
        PresenterBinder.setPresenter(instance, new LoginPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * LaunchActivity is bound to VerifyCodePresenter, built from navigator and apiRepository. Both
     * must be non-null when this runs.
     */
    private LaunchActivity injectLaunchActivity2(LaunchActivity instance) {
        PresenterBinder.setPresenter(instance, new VerifyCodePresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a WxLoginPresenter from navigator and apiRepository. The three-argument pattern is
     * not used, so localStorage() is not called on this path.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
        PresenterBinder.setPresenter(instance, new WxLoginPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * MainActivity receives a TokenCheckPresenter built from navigator and apiRepository. A null
     * from either getter throws here, and the activity is left without a newly set presenter.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
        PresenterBinder.setPresenter(instance, new TokenCheckPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a MessagePresenter from navigator, localStorage and apiRepository, in the same order
     * as the other three-argument presenters.
     */
    private MessageActivity injectMessageActivity2(MessageActivity instance) {
        PresenterBinder.setPresenter(instance, new MessagePresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Binds a fresh AddressPresenter, constructed exactly as in injectAddAddressActivity2. The two
     * screens keep separate presenter instances.
     */
    private MyAddressActivity injectMyAddressActivity2(MyAddressActivity instance) {
        PresenterBinder.setPresenter(instance, new AddressPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a CollectPresenter from all three getters. Each injection creates a new instance, so
     * nothing carries over between separate MyCollectActivity objects through this component.
     */
    private MyCollectActivity injectMyCollectActivity2(MyCollectActivity instance) {
        PresenterBinder.setPresenter(instance, new CollectPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a NewShotPresenter from navigator, localStorage and apiRepository.
     */
    private NewShotActivity injectNewShotActivity2(NewShotActivity instance) {
        PresenterBinder.setPresenter(instance, new NewShotPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * ApplyPresenter takes only apiRepository, so navigator() and localStorage() are never called
     * here. A null from either of them cannot stop this screen's injection.
     * SeniorVipApplyActivity, VerificationActivity and VipApplyStatusActivity are bound the same
     * way.
     */
    private OrdinaryVipApplyActivity injectOrdinaryVipApplyActivity2(
            OrdinaryVipApplyActivity instance) {
        PresenterBinder.setPresenter(instance, new ApplyPresenter(
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Binds an OrderListPresenter from all three getters. OrderDetailActivity uses the same class,
     * with a separate instance per activity.
     */
    private OrderActivity injectOrderActivity2(OrderActivity instance) {
        PresenterBinder.setPresenter(instance, new OrderListPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * OrderConfirmActivity gets an OrderSettlePresenter, not the OrderListPresenter used by the
     * other two order screens. It uses the three-argument form.
     */
    private OrderConfirmActivity injectOrderConfirmActivity2(OrderConfirmActivity instance) {
        PresenterBinder.setPresenter(instance, new OrderSettlePresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Reuses the OrderListPresenter type from the order list screen, so both screens must work
     * with the same presenter API. Each still gets its own instance.
     */
    private OrderDetailActivity injectOrderDetailActivity2(OrderDetailActivity instance) {
        PresenterBinder.setPresenter(instance, new OrderListPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds an OrderPayPresenter from navigator, localStorage and apiRepository.
     */
    private PayActivity injectPayActivity2(PayActivity instance) {
        PresenterBinder.setPresenter(instance, new OrderPayPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * PayVipActivity is bound to VipRechargePresenter rather than to the OrderPayPresenter used by
     * PayActivity. Both use the three-argument form.
     */
    private PayVipActivity injectPayVipActivity2(PayVipActivity instance) {
        PresenterBinder.setPresenter(instance, new VipRechargePresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a ViewBindPresenter from navigator and apiRepository. WebActivity receives the same
     * two-argument presenter type.
     */
    private PdfActivity injectPdfActivity2(PdfActivity instance) {
        PresenterBinder.setPresenter(instance, new ViewBindPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a PromotionCompanyPresenter from all three getters. The order is navigator,
     * localStorage, apiRepository, as in every three-argument case here.
     */
    private PromotionCompanyActivity injectPromotionCompanyActivity2(
            PromotionCompanyActivity instance) {
        PresenterBinder.setPresenter(instance, new PromotionCompanyPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * ProofActivity receives an ImageUploadPresenter built from all three getters.
     */
    private ProofActivity injectProofActivity2(ProofActivity instance) {
        PresenterBinder.setPresenter(instance, new ImageUploadPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Binds a SearchPresenter from all three getters. SeriesActivity is bound to the same
     * presenter class, so a change to SearchPresenter's constructor touches both methods.
     */
    private SearchActivity injectSearchActivity2(SearchActivity instance) {
        PresenterBinder.setPresenter(instance, new SearchPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Same single-argument ApplyPresenter as the other apply screens. Only a null apiRepository
     * can make this injection throw.
     */
    private SeniorVipApplyActivity injectSeniorVipApplyActivity2(SeniorVipApplyActivity instance) {
        PresenterBinder.setPresenter(instance, new ApplyPresenter(
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * SeriesActivity shares the SearchPresenter type with SearchActivity but gets a fresh
     * instance, so the two screens never see each other's presenter state.
     */
    private SeriesActivity injectSeriesActivity2(SeriesActivity instance) {
        PresenterBinder.setPresenter(instance, new SearchPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * SettingActivity is bound to LogoutPresenter, built from navigator, localStorage and
     * apiRepository.
     */
    private SettingActivity injectSettingActivity2(SettingActivity instance) {
        PresenterBinder.setPresenter(instance, new LogoutPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a SkuPresenter from navigator and apiRepository only. localStorage is not requested.
     */
    private SkuActivity injectSkuActivity2(SkuActivity instance) {
        PresenterBinder.setPresenter(instance, new SkuPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a new StaffPresenter the same way as for AddStaffActivity. The two screens do not
     * share the object.
     */
    private StaffActivity injectStaffActivity2(StaffActivity instance) {
        PresenterBinder.setPresenter(instance, new StaffPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a StorePresenter from all three getters.
     */
    private StoresActivity injectStoresActivity2(StoresActivity instance) {
        PresenterBinder.setPresenter(instance, new StorePresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a TransferPresenter from navigator, localStorage and apiRepository.
     */
    private TransferActivity injectTransferActivity2(TransferActivity instance) {
        PresenterBinder.setPresenter(instance, new TransferPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Binds a BlankPresenter like FabricBrandLabelActivity, with a separate instance per
     * injection.
     */
    private UShopActivity injectUShopActivity2(UShopActivity instance) {
        PresenterBinder.setPresenter(instance, new BlankPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * UserInfoActivity receives a UserPresenter built from all three getters.
     */
    private UserInfoActivity injectUserInfoActivity2(UserInfoActivity instance) {
        PresenterBinder.setPresenter(instance, new UserPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Uses the single-argument ApplyPresenter, so navigator and localStorage play no part in this
     * screen's injection.
     */
    private VerificationActivity injectVerificationActivity2(VerificationActivity instance) {
        PresenterBinder.setPresenter(instance,new ApplyPresenter(
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a VideoPresenter from all three getters. VideoPicActivity and VideoPlayActivity get
     * the same type, each with an instance of its own.
     */
    private VideoInfoActivity injectVideoInfoActivity2(VideoInfoActivity instance) {
        PresenterBinder.setPresenter(instance, new VideoPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Same VideoPresenter construction as VideoInfoActivity. A new instance is made here, so
     * presenter state is not carried between the video screens through this component.
     */
    private VideoPicActivity injectVideoPicActivity2(VideoPicActivity instance) {
        PresenterBinder.setPresenter(instance, new VideoPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Third screen bound to VideoPresenter. A constructor change to that presenter must be
     * mirrored in all three video methods.
     */
    private VideoPlayActivity injectVideoPlayActivity2(VideoPlayActivity instance) {
        PresenterBinder.setPresenter(instance, new VideoPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Single-argument ApplyPresenter again. Of the four apply-style screens, all pass
     * apiRepository alone.
     */
    private VipApplyStatusActivity injectVipApplyStatusActivity2(VipApplyStatusActivity instance) {
        PresenterBinder.setPresenter(instance, new ApplyPresenter(
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Builds a VipPresenter from all three getters. VipRecordActivity receives the same type.
     */
    private VipDetailsActivity injectVipDetailsActivity2(VipDetailsActivity instance) {
        PresenterBinder.setPresenter(instance, new VipPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Reuses VipPresenter with a fresh instance, built exactly as for VipDetailsActivity.
     */
    private VipRecordActivity injectVipRecordActivity2(VipRecordActivity instance) {
        PresenterBinder.setPresenter(instance, new VipPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.localStorage(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Binds a new ViewBindPresenter from navigator and apiRepository, matching PdfActivity.
     */
    private WebActivity injectWebActivity2(WebActivity instance) {
        PresenterBinder.setPresenter(instance, new ViewBindPresenter(
                Preconditions.checkNotNull(module.navigator(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(module.apiRepository(), "Cannot return null from a non-@Nullable component method")

        ));
        return instance;
    }

    /**
     * Collects the two inputs build requires. Both fields start null and each setter refuses null,
     * so a null field at build time always means that setter was never called.
     */
    public static final class Builder {
        /**
         * Checked by build; initialize then passes it to ActivityModuleFactory.create.
         */
        private ActivityModule activityModule;

        /**
         * Held here until build, after which initialize copies this reference into the component's
         * module field.
         */
        private AppComponent appComponent;

        /**
         * Private, so Builder instances come only from DaggerAppComponent.builder().
         */
        private Builder() {
        }

        /**
         * Returns this so calls can be chained, as in
         * builder().activityModule(m).appComponent(c).build().
         */
        public Builder activityModule(ActivityModule activityModule) {
            // Throws NullPointerException at once on null, so the error shows at the setter call
            // rather than later inside build.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Same null rule as activityModule. This value becomes the source of every dependency the
         * inject methods pass on.
         */
        public Builder appComponent(AppComponent appComponent) {
            // Rejecting null here is what lets the inject methods call module's getters without a
            // null check on module itself.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Leaves the Builder unchanged, so a second build call makes another component that holds
         * the same AppComponent reference.
         */
        public ActivityComponent build() {
            // activityModule is checked first. If neither field was set, the exception names
            // ActivityModule only.
            if (activityModule == null) {
                // The message uses the canonical class name, giving "modules.ActivityModule must
                // be set".
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // Reached only once activityModule is known to be set; the message names AppComponent
            // by its canonical class name.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Both fields are non-null at this point, so initialize can use them without further
            // checks.
            return new DaggerAppComponent(this);
        }
    }
}
