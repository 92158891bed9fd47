/*
 * Contract for a staff list screen: it receives nullable paged staff Data, plus separate calls for
 * the empty state and for hiding staff loading.
 */
package app.view.contract;

import com.lorrenia.tes.model.bean.StaffBean;
import com.lorrenia.tes.model.http.response.Data;

import base.MvpView;

import org.jetbrains.annotations.Nullable;

public interface StaffView extends MvpView {
    void showStaffList(@Nullable Data<StaffBean> data);

    void showStaffEmpty();

    void hideStaffLoading();
}
