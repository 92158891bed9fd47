/*
 * Contract for a company info screen: it receives paged company data, a changed jdCode, and an
 * update result made of a nullable type and a non-null message.
 */
package app.view.contract;

import com.lorrenia.tes.model.bean.CompanyInfoBean;
import com.lorrenia.tes.model.http.response.Data;

import base.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CompanyInfoView extends MvpView {
    void showCompanyInfo(@Nullable Data<CompanyInfoBean> data);

    void showJdCodeChanged(@Nullable String jdCode);

    void showCompanyUpdate(@Nullable String type, @NotNull String msg);
}
