/*
 * A single callback that receives the assets log response wrapped in Data, which may be null.
 */
package ui.view.contract;

import com.lorrenia.tes.model.bean.AssetsLogBean;
import com.lorrenia.tes.model.http.response.Data;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

public interface AssetsLogView extends MvpView {
  void showAssetsLog(@Nullable Data<AssetsLogBean> assetsLogBeanData);
}
