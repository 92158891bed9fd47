/*
 * Every request goes through one of two private helpers. showPage subscribes to a paged staff list
 * and hands the Data page to showStaffList; the own-staff list and a company's staff list differ
 * only in their map and endpoint. send runs a write request with applyLoading and picks the
 * success callback from its removed flag, so all four write methods share one observer. addStaff
 * and updateStaff pass the caller's map through unchanged. deleteStaff and transferAdmin build a
 * map holding only companyMemberId.
 */
package presenter;

import com.lorrenia.tes.model.bean.StaffBean;
import com.lorrenia.tes.model.http.response.Data;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ErrorObserver;

import app.rx.RxResponseKt;

import app.view.contract.StaffView;

import base.BasePresenter;

import db.DatabaseHelper;

import prefs.PrefHelper;

import remote.api.ApiRepository;

import com.lorrenia.tes.model.http.response.HttpResponse;
import com.lorrenia.tes.model.http.response.HttpResponseList;

import io.reactivex.Flowable;

/**
 * Company staff: pages of the user's own staff or of one of the salesman's companies, and the
 * admin's changes. After adding, editing or handing over admin rights the view gets
 * hideStaffLoading; after removing a member, showStaffEmpty.
 */
public final class StaffPresenter extends BasePresenter<StaffView> {

    /**
     * Both the staff lists and every staff change go through this repository.
     */
    @NotNull
    private final ApiRepository httpHelper;

    @Inject
    public StaffPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void loadStaffList(int pageNo, int pageSize) {
        // For example, pageNo 1 with pageSize 20 sends {pageNo: 1, pageSize: 20}. No company key
        // is sent, so the server decides whose staff these are.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        showPage(httpHelper.queryMembers(map));
    }

    public void loadStaffByCompany(@NotNull String companyId, int pageNo, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        // The companyId is sent alongside the paging keys to select which company's staff come
        // back.
        map.put("companyId", companyId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        showPage(httpHelper.getSalerCompanyMembers(map));
    }

    public void addStaff(@NotNull Map<String, Object> map) {
        // The map goes to the server as given; the caller decides its keys, and nothing is added
        // or checked here.
        send(httpHelper.addCompanyMember(map), false);
    }

    public void updateStaff(@NotNull Map<String, Object> map) {
        send(httpHelper.editCompanyMember(map), false);
    }

    public void deleteStaff(long staffId) {
        Map<String, Object> map = new HashMap<>();
        // The long staffId is boxed to a Long under companyMemberId; transferAdmin uses the same
        // key to name the new admin.
        map.put("companyMemberId", staffId);
        // Passing true here makes send report success through showStaffEmpty instead of
        // hideStaffLoading.
        send(httpHelper.removeMember(map), true);
    }

    /**
     * Hands the company admin rights to the member staffId.
     */
    public void transferAdmin(long staffId) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyMemberId", staffId);
        // Passing false gives the same success callback as adding or editing a member.
        send(httpHelper.editCompanyAdmin(map), false);
    }

    /**
     * Shared by both list methods; any response page, even a null one, reaches showStaffList.
     */
    private void showPage(Flowable<HttpResponseList<StaffBean>> request) {
        addSubscription(RxResponseKt.handleResultList(RxResponseKt.delayAndDeliverWithDefault(request))
                .subscribeWith(new ErrorObserver<Data<StaffBean>>(getView()) {
                    @Override
                    public void onNext(@Nullable Data<StaffBean> page) {
                        StaffView view = getView();
                        if (view != null) {
                            view.showStaffList(page);
                        }
                    }
                }));
    }

    /**
     * Here removed is true only when called from deleteStaff; every other caller passes false.
     */
    private void send(Flowable<HttpResponse<Object>> request, boolean removed) {
        addSubscription(applyLoading(RxResponseKt.handleResult(RxResponseKt.delayAndDeliverWithDefault(request)), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView()) {
                    @Override
                    public void onNext(@Nullable Object o) {
                        StaffView view = getView();
                        // Leaves early when the screen is gone, so neither callback runs.
                        if (view == null) {
                            return;
                        }
                        if (removed) {
                            view.showStaffEmpty();
                        } else {
                            view.hideStaffLoading();
                        }
                    }
                }));
    }
}
