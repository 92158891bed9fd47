/*
 * Loads the design tab's content with two subscriptions started one after the other. They run
 * independently and may finish in either order. Banners are requested for BANNER_POSITION, page 1,
 * size 10, and only the result list of the returned page reaches the view. The designers data goes
 * to onDataLoaded. If that request fails, its observer first does the usual ErrorObserver handling
 * and then also calls onDataLoaded(null); a failed banner request gets only the default handling.
 */
package presenter;

import com.lorrenia.tes.model.bean.Banner;
import com.lorrenia.tes.model.bean.UBean;
import com.lorrenia.tes.model.http.response.Data;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import base.BasePresenter;

import design.DesignView;

import prefs.PrefHelper;

import remote.api.ApiRepository;

/**
 * The design tab: its banners and the designers page.
 */
public final class DesignPresenter extends BasePresenter<DesignView> {

    /** The banner position of the design tab. */
    public static final int BANNER_POSITION = 2;

    /**
     * Both requests of the tab go through this repository.
     */
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public DesignPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Loads the whole page: the banners and the designers, two independent requests.
     */
    public void loadDesign() {
        // Page 1 with size 10, so at most the first ten banners at this position are shown.
        addSubscription(RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getBanners(BANNER_POSITION, 1, 10)))
                .subscribeWith(new ErrorObserver<Data<Banner>>(getView()) {
                    @Override
                    public void onNext(@Nullable Data<Banner> data) {
                        DesignView view = getView();
                        if (view != null) {
                            // A null page becomes a null list for the view instead of throwing;
                            // the position is passed along with it.
                            view.onBannersLoaded(BANNER_POSITION, data == null ? null : data.getResult());
                        }
                    }
                }));
        addSubscription(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getDesigners()))
                .subscribeWith(new ErrorObserver<UBean>(getView()) {
                    @Override
                    public void onNext(@Nullable UBean data) {
                        DesignView view = getView();
                        if (view != null) {
                            // Success also passes null through when the response carries no body.
                            view.onDataLoaded(data);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // The view still hears of the failed load, so its refresh spinner stops.
                        super.onError(e);
                        DesignView view = getView();
                        if (view != null) {
                            // The view cannot tell this null apart from a successful response with
                            // no data.
                            view.onDataLoaded(null);
                        }
                    }
                }));
    }
}
