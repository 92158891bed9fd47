/*
 * A view contract whose only added callback asks the view to retry.
 */
package ui.view.contract;

import base.MvpView;

public interface RetryView extends MvpView {
  void retry();
}
