/*
 * A single callback that receives a product search response wrapped in Data, which may be null.
 */
package ui.view.contract;

import com.lorrenia.tes.model.bean.ProductBean;
import com.lorrenia.tes.model.http.response.Data;

import org.jetbrains.annotations.Nullable;

import base.MvpView;

public interface ProductView extends MvpView {
  void showProduct(@Nullable Data<ProductBean> search);
}
