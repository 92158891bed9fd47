package com.lorrenia.tes.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A fragment that inflates getLayoutId() as its view and then runs initView.
 */
public abstract class SimpleFragment extends Fragment {

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图: runs once the view exists.
     */
    protected void initView() {
    }

    /**
     * Drops the views a subclass cached by id; called when the view is destroyed.
     */
    public void clearViewCache() {
    }

    /**
     * Returns true when the fragment handled back itself (see CoreActivity.onBackPressed).
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The activity this fragment is attached to, or null when detached.
     */
    @Nullable
    protected final Context getFragmentContext() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
