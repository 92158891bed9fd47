/*
 * Injectable presenter bound to a plain MvpView; it adds no fields or methods of its own to
 * BasePresenter.
 */
package presenter;

import prefs.PrefHelper;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import db.DatabaseHelper;

import remote.api.ApiRepository;

import base.BasePresenter;

import base.MvpView;

public final class BlankPresenter extends BasePresenter<MvpView>  {
    @Inject
    public BlankPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
    }
}
