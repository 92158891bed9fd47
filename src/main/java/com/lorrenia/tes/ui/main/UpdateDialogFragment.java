/*
 * Shows an app update prompt as a non-cancelable dialog whose title, text, confirm label and
 * listeners all come from a Builder. Builder.build creates the fragment, retains the instance and
 * stores the Builder on it. onViewCreated then fills the inflated dialog_update layout from that
 * Builder, or dismisses at once if none was set. A static flag records whether a dialog of this
 * class is showing: show sets it, dismiss clears it, and callers can query it through isShowing.
 * Views are memoized per inflated layout, and the cache is cleared when the view is destroyed.
 */
package com.lorrenia.tes.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.ui.view.effect.EffectColorButton;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 更新App对话框
 */
public final class UpdateDialogFragment extends AppCompatDialogFragment {

    /** 是否正在显示更新dialog */
    private static boolean isShowing;
    /**
     * Set only by Builder.build; null when the fragment was created any other way.
     */
    @Nullable
    private Builder builder;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Called from onDestroyView so views of a destroyed layout are not returned after the view is
     * recreated.
     */
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * 从布局中查找view
     */
    @Nullable
    public View findViewCached(int id) {
        View v = viewCache.get(id);
        if (v == null) {
            // getView is null before onCreateView returns and after the view is destroyed; in that
            // case nothing is cached and null is returned.
            View root = getView();
            if (root != null) {
                v = root.findViewById(id);
                if (v != null) {
                    viewCache.put(id, v);
                    return v;
                }
            }
            v = null;
        }
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, hence in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.UpdateDialogTheme);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps no longer close the dialog; only the buttons or a dismiss
        // call do.
        setCancelable(false);
        // Content may hold the two-character sequence backslash-n, which is turned into a real
        // line break, so "Fixes\nSpeed" shows on two lines.
        if (builder != null) {
            ((TextView) findViewCached(R.id.title)).setText(builder == null ? null : builder.getTitle());
            ((TextView) findViewCached(R.id.content)).setText(new SpannableString(StringsKt.replace(
                    String.valueOf(builder == null ? null : builder.getContent()), "\\n", "\n", false)));

            ((EffectColorButton) findViewCached(R.id.confirm)).setText(builder != null ? builder.getConfirmText() : null);
            // The confirm listener runs without dismissing; the dialog stays open unless that
            // listener closes it.
            findViewCached(R.id.confirm).setOnClickListener(it -> {
                if (builder != null) {
                    View.OnClickListener listener = builder.getConfirmListener();
                    if (listener != null) {
                        listener.onClick(it);
                    }
                }
            });
            // Cancel runs its listener first, then always dismisses.
            findViewCached(R.id.cancel).setOnClickListener(it -> {
                if (builder != null) {
                    Runnable listener = builder.getCancelListener();
                    if (listener != null) {
                        listener.run();
                    }
                }
                dismiss();
            });
            // When cancelHidden is true, the cancel button is removed from the layout (GONE),
            // leaving confirm as the only button.
            findViewCached(R.id.cancel).setVisibility(
                    builder != null && builder.getCancelHidden() ? View.GONE : View.VISIBLE);
        } else {
            // Without a Builder there is nothing to show, so the dialog closes straight away.
            dismiss();
        }
    }

    @Override
    public void show(@NotNull FragmentManager manager, @Nullable String tag) {
        try {
            // If the manager holds any fragments, this fragment is first removed in a transaction
            // before being shown.
            if (manager.getFragments().size() > 0) {
                manager.beginTransaction().remove(this).commit();
            }
            // The flag is set before super.show so it is already true when show returns; if
            // showing throws, the catch resets it and logs the exception instead of rethrowing.
            isShowing = true;
            super.show(manager, tag);
        } catch (Exception e) {
            isShowing = false;
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // The cancel button's handler also ends here, so closing by cancel clears the flag too.
        isShowing = false;
        super.dismiss();
    }

    public static boolean isShowing() {
        return isShowing;
    }

    /**
     * Holds everything the dialog displays; the setters return this for chaining, and build
     * attaches the Builder to a new fragment.
     */
    public static final class Builder {
        @Nullable
        private CharSequence title;
        @Nullable
        private CharSequence content;
        /**
         * Defaults to false, so cancel is visible unless setCancelHidden(true) is called.
         */
        private boolean cancelHidden;
        @Nullable
        private String confirmText;
        @Nullable
        private View.OnClickListener confirmListener;
        @Nullable
        private Runnable cancelListener;

        public Builder(@NotNull Context mContext) {
        }

        @Nullable
        public final CharSequence getTitle() {
            return title;
        }

        @Nullable
        public final CharSequence getContent() {
            return content;
        }

        public final boolean getCancelHidden() {
            return cancelHidden;
        }

        @Nullable
        public final Runnable getCancelListener() {
            return cancelListener;
        }

        @Nullable
        public final String getConfirmText() {
            return confirmText;
        }

        @Nullable
        public final View.OnClickListener getConfirmListener() {
            return confirmListener;
        }

        @NotNull
        public final Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        @NotNull
        public final Builder setContent(@Nullable CharSequence content) {
            this.content = content;
            return this;
        }

        @NotNull
        public final Builder setCancelHidden(boolean cancelHidden) {
            this.cancelHidden = cancelHidden;
            return this;
        }

        @NotNull
        public final Builder setCancelListener(@NotNull Runnable listener) {
            cancelListener = listener;
            return this;
        }

        @NotNull
        public final Builder setConfirm(@NotNull String text, @NotNull View.OnClickListener listener) {
            // Label and listener are set together, so a confirm label never comes without its
            // handler.
            confirmText = text;
            confirmListener = listener;
            return this;
        }

        @NotNull
        public final DialogFragment build() {
            UpdateDialogFragment fragment = new UpdateDialogFragment();
            // Retaining the instance keeps the fragment, and with it the Builder reference, across
            // configuration changes; the Builder is not saved in an arguments Bundle.
            fragment.setRetainInstance(true);
            fragment.builder = this;
            return fragment;
        }
    }
}
