/*
 * Presenter for a PlainView that holds no state: it accepts the injected PrefHelper and
 * ApiRepository without storing them, and attachView only defers to the base class.
 */
package app.presenter;

import prefs.PrefHelper;
import base.BasePresenter;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import remote.api.ApiRepository;

import ui.view.contract.PlainView;

public final class ViewBindPresenter extends BasePresenter<PlainView> {

    @Inject
    public ViewBindPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
        super();

    }

    @Override
    public void attachView(@NotNull PlainView view) {
        super.attachView(view);
    }
}
