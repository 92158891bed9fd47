/*
 * Declares an activity-scoped Dagger component whose methods each fill the @Inject members of one
 * activity class. It lists AppComponent as a dependency, so the only bindings it can draw from the
 * application graph are the three that AppComponent exposes: PrefHelper, DatabaseHelper and
 * ApiRepository. Everything else has to come from ActivityModule. An activity obtains an instance
 * of this component, built with the application component, and calls its own inject method with
 * itself. Its injected fields stay unset until that call.
 */
package app.di;

import com.lorrenia.tes.di.scope.ActivityScope;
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

import dagger.Component;

import org.jetbrains.annotations.NotNull;

import modules.ActivityModule;

@ActivityScope
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {
    void injectGetCodeActivity(@NotNull GetCodeActivity a);

    void injectNewShotActivity(@NotNull NewShotActivity a);

    void injectMainActivity(@NotNull MainActivity a);

    void injectLaunchActivity(@NotNull LaunchActivity a);

    void injectAddressActivity(@NotNull AddressActivity a);

    void injectSettingActivity(@NotNull SettingActivity a);

    void injectSeriesActivity(@NotNull SeriesActivity a);

    void injectFabricBrandLabelActivity(@NotNull FabricBrandLabelActivity a);

    void injectVideoPicActivity(@NotNull VideoPicActivity a);

    void injectVerificationActivity(@NotNull VerificationActivity a);

    void injectProofActivity(@NotNull ProofActivity a);

    void injectSeniorVipApplyActivity(@NotNull SeniorVipApplyActivity a);

    void injectAuditActivity(@NotNull AuditActivity a);

    void injectFabricDetailActivity(@NotNull FabricDetailActivity a);

    void injectClothDetailActivity(@NotNull ClothDetailActivity a);

    void injectMyAddressActivity(@NotNull MyAddressActivity a);

    void injectPayActivity(@NotNull PayActivity a);

    void injectActivityDesigner(@NotNull ActivityDesigner a);

    void injectAfterSalesListActivity(@NotNull AfterSalesListActivity a);

    void injectMessageActivity(@NotNull MessageActivity a);

    void injectPayVipActivity(@NotNull PayVipActivity a);

    void injectOrderActivity(@NotNull OrderActivity a);

    void injectStoresActivity(@NotNull StoresActivity a);

    void injectVideoPlayActivity(@NotNull VideoPlayActivity a);

    void injectMyCollectActivity(@NotNull MyCollectActivity a);

    void injectAssetsLogsActivity(@NotNull AssetsLogsActivity a);

    void injectVideoInfoActivity(@NotNull VideoInfoActivity a);

    void injectAfterSalesDetailActivity(@NotNull AfterSalesDetailActivity a);

    void injectAddStaffActivity(@NotNull AddStaffActivity a);

    void injectUShopActivity(@NotNull UShopActivity a);

    void injectOrderDetailActivity(@NotNull OrderDetailActivity a);

    void injectPromotionCompanyActivity(@NotNull PromotionCompanyActivity a);

    void injectOrderConfirmActivity(@NotNull OrderConfirmActivity a);

    void injectFeedbackActivity(@NotNull FeedbackActivity a);

    void injectSkuActivity(@NotNull SkuActivity a);

    void injectTransferActivity(@NotNull TransferActivity a);

    void injectVipApplyStatusActivity(@NotNull VipApplyStatusActivity a);

    void injectAddAddressActivity(@NotNull AddAddressActivity a);

    void injectUserInfoActivity(@NotNull UserInfoActivity a);

    void injectDailySignActivity(@NotNull DailySignActivity a);

    void injectVipRecordActivity(@NotNull VipRecordActivity a);

    void injectWebActivity(@NotNull WebActivity a);

    void injectVipDetailsActivity(@NotNull VipDetailsActivity a);

    void injectSearchActivity(@NotNull SearchActivity a);

    void injectLoginActivity(@NotNull LoginActivity a);

    void injectPdfActivity(@NotNull PdfActivity a);

    void injectAuditRecordActivity(@NotNull AuditRecordActivity a);

    void injectClothOrderActivity(@NotNull ClothOrderActivity a);

    void injectStaffActivity(@NotNull StaffActivity a);

    void injectOrdinaryVipApplyActivity(@NotNull OrdinaryVipApplyActivity a);

}
