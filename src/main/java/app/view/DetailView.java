package app.view;

import base.MvpView;

/**
 * The goods detail tabs (DetailPresenter): they get their data from the host screen, so the
 * presenter sends nothing beyond MvpView.
 */
public interface DetailView extends MvpView {
}
