/*
 * Wraps the subclass layout in a FrameLayout together with an empty view and a centred
 * ProgressBar, and switches among them by visibility. onCreateView builds and keeps all three,
 * every show method goes through showState, and onDestroyView drops them so later show calls do
 * nothing.
 */
package com.lorrenia.tes.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrenia.tes.R;

import base.MvpPresenter;
import base.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An MVP fragment whose layout sits in a frame with an empty view and a loading spinner; one of
 * content, empty and loading shows at a time, content first.
 */
public abstract class StateFragment<V extends MvpView, T extends MvpPresenter<? super V>> extends BaseFragment<V, T> {

    /**
     * Set in onCreateView and cleared in onDestroyView; null outside the view's life, which the
     * show methods check.
     */
    @Nullable
    private View contentView;
    @Nullable
    private View emptyView;
    @Nullable
    private View loadingView;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The view from super.onCreateView becomes the bottom child and is stretched to fill the
        // frame.
        contentView = super.onCreateView(inflater, root, savedInstanceState);
        root.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = inflater.inflate(R.layout.layout_default_empty_view, root, false);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        // Added last so it draws above the content and empty view, centred at its own size.
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references makes show calls after this point no-ops until onCreateView runs
        // again.
        contentView = null;
        emptyView = null;
        loadingView = null;
    }

    /**
     * Shows the layout's content.
     */
    public void showContent() {
        showState(contentView);
    }

    /**
     * Shows the empty view with the given text and image resource instead of the content.
     */
    public void showEmpty(@Nullable String message, int imageRes) {
        if (emptyView == null) {
            return;
        }
        ((TextView) emptyView.findViewById(R.id.mTvTitle)).setText(message);
        ((ImageView) emptyView.findViewById(R.id.mIvImg)).setImageResource(imageRes);
        showState(emptyView);
    }

    /**
     * Shows the loading spinner instead of the content.
     */
    public void showLoading() {
        showState(loadingView);
    }

    /**
     * Compares by identity: only the view equal to shown becomes VISIBLE and every other non-null
     * one GONE, so showLoading hides content and empty, and a null shown hides all three.
     */
    private void showState(@Nullable View shown) {
        if (contentView != null) {
            contentView.setVisibility(shown == contentView ? View.VISIBLE : View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(shown == loadingView ? View.VISIBLE : View.GONE);
        }
    }
}
