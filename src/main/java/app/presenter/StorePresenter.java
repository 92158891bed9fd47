/*
 * Presenter that loads shops and banners for a store screen. Both methods ask the repository with
 * the fixed pair 1 and 10 and unwrap the paged Data response with handleResultList instead of
 * handleResult. Neither uses applyLoading. Each passes the view only the inner result list, or
 * null when no Data object arrived, and registers its subscription with addSubscription.
 */
package app.presenter;

import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.Stores;
import com.lorrenia.tes.model.http.response.Data;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import base.BasePresenter;

import ui.view.contract.StoreView;

import remote.api.ApiRepository;

import prefs.PrefHelper;

import db.DatabaseHelper;

public final class StorePresenter extends BasePresenter<StoreView> {

    @NotNull
    private final ApiRepository httpApi;

    @Inject
    public StorePresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        super();
        httpApi = httpHelper;
    }

    public void getAllStores() {
        // The fixed arguments 1 and 10 are the same pair getBanners sends after bannerType, so
        // both screens' requests stay limited to that same slice.
        ErrorObserver<Data<Stores>> disposable = RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(httpApi.getCompanyShops(1, 10)))
                .subscribeWith(new ErrorObserver<Data<Stores>>(getView()) {
                    @Override
                    public void onNext(@Nullable Data<Stores> t) {
                        StoreView view = StorePresenter.this.getView();
                        if (view != null) {
                            // A null Data becomes a null list for showStores instead of a
                            // NullPointerException. Otherwise getResult is passed on as is.
                            view.showStores(t == null ? null : t.getResult());
                        }
                    }

                });
        addSubscription(disposable);
    }


    public void getBanner(int bannerType) {
        // bannerType is forwarded untouched, so the caller decides which banner set loads. The
        // result reaches showBanners the same way stores reach showStores.
        ErrorObserver<Data<Banner>> disposable = RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(httpApi.getBanners(bannerType, 1, 10)))
                .subscribeWith(new ErrorObserver<Data<Banner>>(getView()) {
                    @Override
                    public void onNext(@Nullable Data<Banner> t) {
                        StoreView view = StorePresenter.this.getView();
                        if (view != null) {
                            view.showBanners(t == null ? null : t.getResult());
                        }
                    }

                });
        addSubscription(disposable);
    }
}
