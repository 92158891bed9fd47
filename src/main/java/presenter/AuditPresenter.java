/*
 * Fetches VIP applications for the audit screens and passes each result to the attached
 * ApplyInfoView. Both requests use the same chain: delayAndDeliverWithDefault, then
 * handleResultList for a page or handleResult for a single item, then an ErrorObserver built with
 * the current view. The resulting subscription is registered through addSubscription. The
 * constructor takes prefHelper and dbHelper for injection but keeps neither.
 */
package presenter;

import com.lorrenia.tes.model.bean.ApplyInfo;
import com.lorrenia.tes.model.http.response.Data;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import app.view.contract.ApplyInfoView;

import base.BasePresenter;

import db.DatabaseHelper;

import prefs.PrefHelper;

import remote.api.ApiRepository;

/**
 * VIP applications the user can audit: a page of them by company name, and one with its audit log.
 */
public final class AuditPresenter extends BasePresenter<ApplyInfoView> {

    /**
     * The only dependency this presenter keeps; both requests go through it.
     */
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public AuditPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * An empty keyword lists every application.
     */
    public void getApplyList(@NotNull String keyword, int pageNo, int pageSize) {
        // The request map holds name, pageNo and pageSize. For example, keyword "" with pageNo 1
        // and pageSize 20 sends {name: "", pageNo: 1, pageSize: 20}, which asks for the first 20
        // applications.
        Map<String, Object> map = new HashMap<>();
        map.put("name", keyword);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        addSubscription(RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(httpHelper.queryApplyRecords(map)))
                .subscribeWith(new ErrorObserver<Data<ApplyInfo>>(getView()) {
                    @Override
                    public void onNext(@Nullable Data<ApplyInfo> page) {
                        // The view is read again when the result arrives, because the screen may
                        // have detached while the request was running; with no view the page is
                        // dropped.
                        ApplyInfoView view = getView();
                        if (view != null) {
                            view.onApplyInfoLoaded(page);
                        }
                    }
                }));
    }

    public void getApplyDetail(@NotNull String applyId) {
        // Uses handleResult rather than handleResultList because this response holds one
        // ApplyInfo, not a page.
        addSubscription(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(httpHelper.getApplyInfo(applyId)))
                .subscribeWith(new ErrorObserver<ApplyInfo>(getView()) {
                    @Override
                    public void onNext(@Nullable ApplyInfo info) {
                        // A null view at delivery time drops the detail, as in the list request.
                        ApplyInfoView view = getView();
                        if (view != null) {
                            view.showApplyInfo(info);
                        }
                    }
                }));
    }
}
