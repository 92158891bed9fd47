/*
 * Backs the salesman's company screens. loadCompanies fetches a page of companies, optionally
 * filtered by name, for showCompanyInfo. loadCreditAmount and updateCompanyCode each act on one
 * company and add applyLoading to the chain, which the list request does not. Their results reach
 * the view together with the companyId or jdCode the method was called with, which the anonymous
 * observer captures, instead of being read from the response.
 */
package presenter;

import com.lorrenia.tes.model.bean.CompanyInfoBean;
import com.lorrenia.tes.model.http.response.Data;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import app.view.contract.CompanyInfoView;

import base.BasePresenter;

import db.DatabaseHelper;

import prefs.PrefHelper;

import remote.api.ApiRepository;

/**
 * The salesman's companies: a page of them by name, one company's credit amount, and a new
 * Kingdee (jdCode) code for a company.
 */
public final class PromotionCompanyPresenter extends BasePresenter<CompanyInfoView> {

    /**
     * Every company request goes through this repository.
     */
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public PromotionCompanyPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * A null keyword lists every company.
     */
    public void loadCompanies(@Nullable String keyword, int pageNo, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        // A null keyword leaves the name key out entirely; an empty string would still be sent as
        // "".
        if (keyword != null) {
            map.put("name", keyword);
        }
        // For example, keyword null, pageNo 2 and pageSize 10 sends {pageNo: 2, pageSize: 10}.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        addSubscription(RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getSalerCompanies(map)))
                .subscribeWith(new ErrorObserver<Data<CompanyInfoBean>>(getView()) {
                    @Override
                    public void onNext(@Nullable Data<CompanyInfoBean> page) {
                        CompanyInfoView view = getView();
                        if (view != null) {
                            view.showCompanyInfo(page);
                        }
                    }
                }));
    }

    /**
     * The view gets the amount together with the company it belongs to.
     */
    public void loadCreditAmount(@Nullable String companyId) {
        // The response body is a single String amount, unwrapped by handleResult.
        addSubscription(applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getCreditInfo(companyId))), null, true, true)
                .subscribeWith(new ErrorObserver<String>(getView()) {
                    @Override
                    public void onNext(@Nullable String amount) {
                        CompanyInfoView view = getView();
                        if (view != null) {
                            // A null amount becomes "", so the view always gets a string. The
                            // companyId is the captured argument, so it may itself be null.
                            view.showCompanyUpdate(companyId, amount == null ? "" : amount);
                        }
                    }
                }));
    }

    /**
     * On success the view shows the new code and tells the user it was changed.
     */
    public void updateCompanyCode(@Nullable String companyId, @NotNull String jdCode) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the list's name, companyId is put in even when null, so the key is always sent.
        map.put("companyId", companyId);
        map.put("jdCode", jdCode);
        addSubscription(applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.updateJdCode(map))), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView()) {
                    @Override
                    public void onNext(@Nullable Object o) {
                        CompanyInfoView view = getView();
                        if (view != null) {
                            // Shows the jdCode the caller sent, not one read from the response.
                            view.showJdCodeChanged(jdCode);
                        }
                    }
                }));
    }
}
