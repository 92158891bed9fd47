/*
 * A view contract that adds no callbacks beyond those of MvpView.
 */
package ui.view.contract;

import base.MvpView;

public interface PlainView extends MvpView {

}
