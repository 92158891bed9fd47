package presenter;

import pref.PrefHelper;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import db.DatabaseHelper;

import remote.api.ApiRepository;

import base.BasePresenter;

public final class BlankPresenter extends BasePresenter<Object>  {
    @Inject
    public BlankPresenter(@NotNull PrefHelper prefHelper, @NotNull DatabaseHelper dbHelper, @NotNull ApiRepository httpHelper) {
    }
}
