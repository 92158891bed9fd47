/*
 * Loads a designer's profile and that designer's works, each with its own request and view
 * callback. loadDesigner unwraps a single DesignerBean with handleResult and passes it to
 * showDesignerInfo. loadPortfolio takes a paged Data of SameStypeGoodDto items through
 * handleResultList and passes the whole page to onSameStyleGoodsLoaded. The two calls share no
 * state, so the portfolio can be paged without fetching the profile again.
 */
package presenter;

import com.lorrenia.tes.model.bean.DesignerBean;
import com.lorrenia.tes.model.bean.UBean;
import com.lorrenia.tes.model.http.response.Data;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import base.BasePresenter;

import design.DesignerPortfolioView;

import prefs.PrefHelper;

import remote.api.ApiRepository;

/**
 * A designer and pages of the designer's works, for the designer screen and its portfolio tab.
 */
public final class DesignerPortfolioPresenter extends BasePresenter<DesignerPortfolioView> {

    /**
     * Both the profile and the portfolio requests go through this repository.
     */
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public DesignerPortfolioPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void loadDesigner(@NotNull String designerId) {
        // The designerId is sent as given; this method does not check it.
        addSubscription(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getDesigner(designerId)))
                .subscribeWith(new ErrorObserver<DesignerBean>(getView()) {
                    @Override
                    public void onNext(@Nullable DesignerBean designer) {
                        DesignerPortfolioView view = getView();
                        if (view != null) {
                            view.showDesignerInfo(designer);
                        }
                    }
                }));
    }

    public void loadPortfolio(@NotNull String designerId, int pageNo, int pageSize) {
        // Each call fetches one page. For example, pageNo 2 with pageSize 10 asks for the second
        // ten works of that designer.
        addSubscription(RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getPortfolio(designerId, pageNo, pageSize)))
                .subscribeWith(new ErrorObserver<Data<UBean.ClothTypeResp.SameStypeGoodDto>>(getView()) {
                    @Override
                    public void onNext(@Nullable Data<UBean.ClothTypeResp.SameStypeGoodDto> page) {
                        // The whole Data page goes to the view, not just its result list as in the
                        // design tab.
                        DesignerPortfolioView view = getView();
                        if (view != null) {
                            view.onSameStyleGoodsLoaded(page);
                        }
                    }
                }));
    }
}
