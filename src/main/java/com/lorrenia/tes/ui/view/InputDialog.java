/*
 * Shows a bottom-positioned dialog with a title, one text field, a confirm button and a close
 * icon, configured through its nested Builder. Builder.show creates the fragment, retains it,
 * attaches itself and shows it under a fixed tag; initViews then copies title, content and hint
 * from the builder into the views and wires the two controls. Confirm hands the typed text to the
 * confirm listener, the close icon hands null to the cancel listener, and each then dismisses.
 * Views are looked up through findCachedView, whose cache is emptied whenever the view hierarchy
 * is destroyed.
 */
package com.lorrenia.tes.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InputDialog extends BaseDialogFragment {
    private final int themeId;
    private final int layoutId;

    @NotNull
    public Map<Integer, View> viewCache;
    /**
     * Assigned by setBuilder before showing; a null builder leaves the views unbound and makes
     * both handlers only dismiss.
     */
    @Nullable
    private InputDialog.Builder builder;

    public InputDialog() {
        super(BaseDialogFragment.DialogPosition.BOTTOM,true,true,0,8, null);
        this.layoutId = R.layout.dialog_input;
        this.themeId = R.style.BottomDialogStyle;
        viewCache = new LinkedHashMap<>();

    }

    public static final void setBuilder(InputDialog dialog,InputDialog.Builder builder) {
        dialog.builder = builder;
    }

    private static final void onConfirmClick(InputDialog dialog,View view) {
        InputDialog.Builder builder = dialog.builder;
        if (builder != null) {
            Function1<String, Unit> listener = builder.getConfirmListener();
            if (listener != null) {
                // Reads the live field text, so edits made after initViews filled in the builder's
                // content are what the listener receives.
                EditText mEtInput = (EditText) dialog.findCachedView(R.id.mEtInput);
                String inputValue = mEtInput.getText().toString();
                listener.invoke(inputValue);
            }
        }

        // Runs even without a builder or listener, so both the confirm and close paths end the
        // dialog.
        dialog.dismiss();
    }

    private static final void onCancelClick(InputDialog dialog,View view) {
        InputDialog.Builder builder = dialog.builder;
        if (builder != null) {
            Function1<String, Unit> listener = builder.getCancelListener();
            if (listener != null) {
                // Null here, against a String from confirm, lets one listener tell the outcomes
                // apart even when the field is empty.
                listener.invoke(null);
            }
        }
        dialog.dismiss();
    }


    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first; the cache is then emptied so a retained instance looks views up afresh
        // in its next hierarchy.
        clearViewCache();
    }


    @Override
    protected int getThemeResId() {
        return this.themeId;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected void initViews() {
        InputDialog.Builder builder = this.builder;
        if (builder != null) {
            TextView textView = (TextView)this.findCachedView(R.id.mTvTitle);
            textView.setText(builder.getTitle());

            EditText mEtInput = (EditText) this.findCachedView(R.id.mEtInput);
            // With no content set, setText(null) leaves the field empty and the hint is shown
            // instead.
            mEtInput.setText(builder.getContent());
            mEtInput.setHint(builder.getHint());

            TextView mBtnConfirm = (TextView)this.findCachedView(R.id.mBtnConfirm);
            mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InputDialog.onConfirmClick(InputDialog.this, it);
                }
            });

            ImageView mIvX = (ImageView)this.findCachedView(R.id.mIvX);
            mIvX.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InputDialog.onCancelClick(InputDialog.this, it);
                }
            });
        }

    }

    @Override
    protected void initData() {
    }

    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);

        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
        }

        return view;
    }


    public static final class Builder {
        @Nullable
        private String title;
        @Nullable
        private String content;
        @Nullable
        private String hint;
        @Nullable
        private Function1<? super String, Unit> onCancel;
        @Nullable
        private Function1<? super String, Unit> onConfirm;

        private final InputDialog createDialog() {
            final InputDialog dialog = new InputDialog();
            // Keeps this fragment instance, with its builder reference, across recreation of the
            // host activity.
            dialog.setRetainInstance(true);
            InputDialog.setBuilder(dialog,this);
            return dialog;
        }

        @Nullable
        public final String getContent() {
            return this.content;
        }

        @Nullable
        public final String getHint() {
            return this.hint;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @Nullable
        public final Function1<String, Unit> getCancelListener() {
            // Unchecked narrowing from the stored wildcard type; invoking it with a String, as the
            // click handlers do, fits any listener typed on a supertype of String.
            return (Function1<String, Unit>) this.onCancel;
        }

        @Nullable
        public final Function1<String, Unit> getConfirmListener() {
            return (Function1<String, Unit>) this.onConfirm;
        }

        @NotNull
        public final InputDialog.Builder setContent(@Nullable String content) {
            // Setters return this for chaining. The dialog holds the builder by reference, so its
            // values are read when initViews and the click handlers run rather than copied at
            // show.
            this.content = content;
            return this;
        }

        @NotNull
        public final InputDialog.Builder setHint(@Nullable String hint) {
            this.hint = hint;
            return this;
        }

        @NotNull
        public final InputDialog.Builder setConfirmListener(@Nullable Function1<? super String, Unit> block) {
            this.onConfirm = block;
            return this;
        }

        @NotNull
        public final InputDialog.Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NotNull
        public final InputDialog show(@NotNull FragmentManager manager) {
            InputDialog dialog = this.createDialog();

            // Returns the same instance that was just shown under the fixed tag.
            dialog.show(manager, "InputDialog");
            return dialog;
        }
    }

}
