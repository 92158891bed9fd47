/*
 * A bottom sheet that builds one row per option from a Builder and reports the tapped option. The
 * Builder collects the title, options, current choice, amounts and two callbacks. Its show method
 * creates the dialog, attaches itself and shows it, and initViews later reads the builder to fill
 * the title, amounts and rows. updateAmounts can refresh the amounts while the sheet is open. Each
 * tap passes the option to every callback that is set, then dismisses the sheet.
 */
package com.lorrenia.tes.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseDialogFragment;
import com.lorrenia.tes.model.bean.SelectItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bottom dialog of the order page: one of a few options (delivery type, coin deduction), the
 * current one marked, optionally above the coin and deduction amounts. A tap reports the option
 * and closes the dialog.
 */
public final class SelectOrderDialog extends BaseDialogFragment {
    /**
     * Set only by Builder.show; if the dialog is created any other way, initViews wires just the
     * close icon.
     */
    @Nullable
    private Builder builder;

    public SelectOrderDialog() {
        super(BaseDialogFragment.DialogPosition.BOTTOM, true, true, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_order;
    }

    @Override
    protected int getThemeResId() {
        return R.style.BottomDialogStyle;
    }

    @Override
    public void clearViewCache() {
    }

    @Override
    protected void initViews() {
        View root = requireView();
        // The close icon is wired before the null check so it works even without a builder.
        root.findViewById(R.id.mIvX).setOnClickListener(v -> dismiss());
        if (builder == null) {
            return;
        }
        ((TextView) root.findViewById(R.id.mTvTitle)).setText(builder.title);
        root.findViewById(R.id.mLayoutAmounts).setVisibility(builder.showAmounts ? View.VISIBLE : View.GONE);
        // The amounts are filled even when the block is hidden; a null amount shows as 0.
        updateAmounts(builder.ubiAmount, builder.integralAmount);
        LinearLayout optionsLayout = root.findViewById(R.id.mLayoutOptions);
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        List<SelectItem> options = builder.options;
        for (int i = 0; options != null && i < options.size(); i++) {
            SelectItem option = options.get(i);
            TextView row = (TextView) inflater.inflate(R.layout.item_dialog_select_text, optionsLayout, false);
            row.setText(option.getName());
            // Options are matched on getNo rather than object identity, so a selected item from
            // another list still marks the right row.
            row.setSelected(builder.selected != null && builder.selected.getNo() == option.getNo());
            row.setOnClickListener(v -> {
                // Each callback that is set receives the same option, delivery first, before the
                // sheet closes.
                if (builder.onDeliverySelected != null) {
                    builder.onDeliverySelected.invoke(option);
                }
                if (builder.onDeductionSelected != null) {
                    builder.onDeductionSelected.invoke(option);
                }
                dismiss();
            });
            optionsLayout.addView(row);
        }
    }

    @Override
    protected void initData() {
    }

    /** Shows new amounts while the dialog is open (the page reloads them after a choice). */
    public final void updateAmounts(@Nullable String ubiAmount, @Nullable String integralAmount) {
        // Before the view exists or after it is destroyed, getView is null and the call does
        // nothing; the builder's amounts are shown only when initViews runs.
        View root = getView();
        if (root == null) {
            return;
        }
        ((TextView) root.findViewById(R.id.mTvUbiAmount)).setText(root.getContext().getString(R.string.views_order_ubi_amount, ubiAmount == null ? "0" : ubiAmount));
        ((TextView) root.findViewById(R.id.mTvIntegralAmount)).setText(root.getContext().getString(R.string.views_order_integral_amount, integralAmount == null ? "0" : integralAmount));
    }

    /**
     * Every setter returns the builder. The dialog keeps this same object and reads it in
     * initViews, so a change made after show still reaches a view that is built later.
     */
    public static final class Builder {
        @Nullable
        private String title;
        @Nullable
        private List<SelectItem> options;
        @Nullable
        private SelectItem selected;
        /**
         * When false, which is the default, the amounts block is hidden.
         */
        private boolean showAmounts;
        @Nullable
        private String ubiAmount;
        @Nullable
        private String integralAmount;
        /**
         * Each callback receives the tapped option; either one, both or neither may be set.
         */
        @Nullable
        private Function1<? super SelectItem, Unit> onDeliverySelected;
        @Nullable
        private Function1<? super SelectItem, Unit> onDeductionSelected;

        @NotNull
        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NotNull
        public Builder setOptions(@Nullable List<SelectItem> options) {
            this.options = options;
            return this;
        }

        @NotNull
        public Builder setSelected(@Nullable SelectItem selected) {
            this.selected = selected;
            return this;
        }

        @NotNull
        public Builder setShowAmounts(boolean showAmounts) {
            this.showAmounts = showAmounts;
            return this;
        }

        @NotNull
        public Builder setUbiAmount(@Nullable String ubiAmount) {
            this.ubiAmount = ubiAmount;
            return this;
        }

        @NotNull
        public Builder setIntegralAmount(@Nullable String integralAmount) {
            this.integralAmount = integralAmount;
            return this;
        }

        @NotNull
        public Builder setOnDeliverySelected(@Nullable Function1<? super SelectItem, Unit> listener) {
            this.onDeliverySelected = listener;
            return this;
        }

        @NotNull
        public Builder setOnDeductionSelected(@Nullable Function1<? super SelectItem, Unit> listener) {
            this.onDeductionSelected = listener;
            return this;
        }

        @NotNull
        public SelectOrderDialog show(@NotNull FragmentManager manager) {
            SelectOrderDialog dialog = new SelectOrderDialog();
            // Retained so the builder, which is held only in a field and not in the arguments,
            // survives a configuration change.
            dialog.setRetainInstance(true);
            dialog.builder = this;
            dialog.show(manager, "SelectOrderDialog");
            return dialog;
        }
    }
}
