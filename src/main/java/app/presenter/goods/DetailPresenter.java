package app.presenter.goods;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import app.view.DetailView;

import base.BasePresenter;

import prefs.PrefHelper;

import remote.api.ApiRepository;

/**
 * Presenter of the goods detail tabs. They show what their host screen hands them, so it makes
 * no requests of its own.
 */
public final class DetailPresenter extends BasePresenter<DetailView> {

    @Inject
    public DetailPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiRepository httpHelper) {
    }
}
