/*
 * Contract for a transfer list screen: it receives nullable paged transfer Data, with a separate
 * call for the empty state.
 */
package app.view.contract;

import com.lorrenia.tes.model.bean.TransferBean;
import com.lorrenia.tes.model.http.response.Data;

import base.MvpView;

import org.jetbrains.annotations.Nullable;

public interface TransferView extends MvpView {
    void showTransferList(@Nullable Data<TransferBean> data);

    void showTransferEmpty();
}
