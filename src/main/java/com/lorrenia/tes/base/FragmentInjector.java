package com.lorrenia.tes.base;

import base.MvpPresenter;
import base.MvpView;

import org.jetbrains.annotations.NotNull;

/**
 * Member injection for fragments: hands the presenter the fragment component built to the
 * fragment, which attaches it to its view in onViewCreated.
 */
public final class FragmentInjector {

    private FragmentInjector() {
    }

    public static <V extends MvpView, T extends MvpPresenter<? super V>> void injectMembers(
            @NotNull BaseFragment<V, T> fragment, @NotNull T presenter) {
        fragment.presenter = presenter;
    }
}
