/*
 * Shows a centered dialog with a title, one text field and confirm and cancel buttons, configured
 * through its nested Builder. Builder.show creates the fragment, marks it retained, attaches
 * itself as the dialog's builder and shows it; initViews later reads title, content and hint from
 * that builder and wires the buttons. Confirm passes the field's current text to the confirm
 * listener, cancel passes null to the cancel listener, and both dismiss. Child views come from
 * findCachedView, whose cache lasts only as long as the current view hierarchy.
 */
package com.lorrenia.tes.ui.view;

import android.view.View;
import android.widget.EditText;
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

public final class InputCenterDialog extends BaseDialogFragment {
    private final int themeId;
    private final int layoutId;

    @NotNull
    public Map<Integer, View> viewCache;
    /**
     * Set only through setBuilder; while it is null, initViews binds nothing and both click
     * handlers only dismiss.
     */
    @Nullable
    private InputCenterDialog.Builder builder;

    public InputCenterDialog() {
        super(BaseDialogFragment.DialogPosition.CENTER,true,true,0,8, null);
        this.layoutId = R.layout.dialog_input_center;
        this.themeId = R.style.CenterDialogStyle;
        viewCache = new LinkedHashMap<>();

    }

    /**
     * Used by Builder.createDialog; it must run before initViews for the builder's values to reach
     * the views.
     */
    public static final void setBuilder(InputCenterDialog dialog,InputCenterDialog.Builder builder) {
        dialog.builder = builder;
    }

    private static final void onConfirmClick(InputCenterDialog dialog,View view) {
        InputCenterDialog.Builder builder = dialog.builder;
        if (builder != null) {
            Function1<String, Unit> listener = builder.getConfirmListener();
            if (listener != null) {
                // The text is read at click time, so it reflects what the user typed, not the
                // builder's initial content.
                EditText mEtInput = (EditText) dialog.findCachedView(R.id.mEtInput);
                String inputValue = mEtInput.getText().toString();
                listener.invoke(inputValue);
            }
        }

        // Dismisses after the listener returns, whether or not a builder or listener exists.
        dialog.dismiss();
    }

    private static final void onCancelClick(InputCenterDialog dialog,View view) {
        InputCenterDialog.Builder builder = dialog.builder;
        if (builder != null) {
            Function1<String, Unit> listener = builder.getCancelListener();
            if (listener != null) {
                // Cancel always reports null, while confirm reports a String that may be empty, so
                // one listener can tell the outcomes apart.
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
        // Clearing after super drops views of the destroyed hierarchy, which the retained instance
        // would otherwise hand out once a new view is created.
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
        // Copied to a local so one null check covers every use below.
        InputCenterDialog.Builder builder = this.builder;
        if (builder != null) {
            TextView textView = (TextView)this.findCachedView(R.id.mTvTitle);
            textView.setText(builder.getTitle());

            EditText mEtInput = (EditText) this.findCachedView(R.id.mEtInput);
            mEtInput.setText(builder.getContent());
            mEtInput.setHint(builder.getHint());

            TextView mBtnOk = (TextView)this.findCachedView(R.id.mBtnOk);
            mBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InputCenterDialog.onConfirmClick(InputCenterDialog.this, it);
                }
            });

            TextView mBtnCancel = (TextView)this.findCachedView(R.id.mBtnCancel);
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InputCenterDialog.onCancelClick(InputCenterDialog.this, it);
                }
            });
        }

    }

    @Override
    protected void initData() {
    }

    @Nullable
    public View findCachedView(int id) {
        // Returns null while getView() is null, before the view is created or after it is
        // destroyed; otherwise only found views are stored, so a missing id is searched again on
        // each call.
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

        private final InputCenterDialog createDialog() {
            final InputCenterDialog dialog = new InputCenterDialog();
            // Retaining keeps this instance, and the builder reference it holds, across recreation
            // of the host activity.
            dialog.setRetainInstance(true);
            InputCenterDialog.setBuilder(dialog,this);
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
            // The narrowing cast only changes the declared type; a listener accepting any
            // supertype of String can take the String the click handlers pass.
            return (Function1<String, Unit>) this.onCancel;
        }

        @Nullable
        public final Function1<String, Unit> getConfirmListener() {
            return (Function1<String, Unit>) this.onConfirm;
        }

        @NotNull
        public final InputCenterDialog.Builder setHint(@Nullable String hint) {
            this.hint = hint;
            return this;
        }

        @NotNull
        public final InputCenterDialog.Builder setConfirmListener(@Nullable Function1<? super String, Unit> block) {
            this.onConfirm = block;
            return this;
        }

        @NotNull
        public final InputCenterDialog.Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NotNull
        public final InputCenterDialog show(@NotNull FragmentManager manager) {
            InputCenterDialog dialog = this.createDialog();

            // The fixed tag is the name this fragment is registered under in the manager.
            dialog.show(manager, "InputCenterDialog");
            return dialog;
        }
    }

}
