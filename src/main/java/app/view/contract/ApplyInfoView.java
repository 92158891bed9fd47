/*
 * Contract for a screen that receives apply info, either as a single ApplyInfo or as paged Data;
 * both may be null.
 */
package app.view.contract;

import com.lorrenia.tes.model.bean.ApplyInfo;
import com.lorrenia.tes.model.http.response.Data;

import base.MvpView;

import org.jetbrains.annotations.Nullable;

public interface ApplyInfoView extends MvpView {
    void showApplyInfo(@Nullable ApplyInfo bean);

    void onApplyInfoLoaded(@Nullable Data<ApplyInfo> bean);
}
