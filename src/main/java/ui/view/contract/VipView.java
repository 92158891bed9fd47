/*
 * VIP screen callbacks that receive the user's info, VIP records wrapped in Data and the list of
 * VIP configurations. Each payload may be null.
 */
package ui.view.contract;

import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.bean.VipConfigBean;
import com.lorrenia.tes.model.bean.VipRecordBean;
import com.lorrenia.tes.model.http.response.Data;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

public interface VipView extends MvpView {
  void showUserInfo(@Nullable UserBean userBean);

  void showVipRecords(@Nullable Data<VipRecordBean> vipRecordBeanData);

  void showVipConfigs(@Nullable List<VipConfigBean> data);
}
