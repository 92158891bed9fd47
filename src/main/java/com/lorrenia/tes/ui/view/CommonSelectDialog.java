/*
 * A bottom sheet built from a Builder that lists strings and reports the tapped one. Builder.show
 * creates the dialog, gives it the builder and shows it. initViews reads the builder to fill the
 * title and one row per item, marking and bolding the row that equals the selected text.
 */
package com.lorrenia.tes.ui.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lorrenia.tes.R;
import com.lorrenia.tes.base.BaseDialogFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bottom list of texts to pick one from; the current one is marked. A tap reports the text and its
 * position and closes the dialog.
 */
public final class CommonSelectDialog extends BaseDialogFragment {
    /**
     * Set only by Builder.show; without it, initViews wires just the close icon.
     */
    @Nullable
    private Builder builder;

    public CommonSelectDialog() {
        super(BaseDialogFragment.DialogPosition.BOTTOM, true, true, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_select;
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
        root.findViewById(R.id.mIvX).setOnClickListener(v -> dismiss());
        if (builder == null) {
            return;
        }
        ((TextView) root.findViewById(R.id.mTvTitle)).setText(builder.title);
        LinearLayout itemsLayout = root.findViewById(R.id.mLayoutItems);
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        List<String> items = builder.items;
        for (int i = 0; items != null && i < items.size(); i++) {
            String item = items.get(i);
            // Copied into its own local so each click lambda keeps its own index.
            int position = i;
            TextView row = (TextView) inflater.inflate(R.layout.item_dialog_select_text, itemsLayout, false);
            row.setText(item);
            // Matching is by equal text, so duplicate items are all marked; a null item is never
            // marked.
            boolean selected = item != null && item.equals(builder.selected);
            row.setSelected(selected);
            row.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            row.setOnClickListener(v -> {
                if (builder.onItemSelected != null) {
                    // For example, tapping the third row reports 2.
                    builder.onItemSelected.invoke(item, position);
                }
                dismiss();
            });
            itemsLayout.addView(row);
        }
    }

    @Override
    protected void initData() {
    }

    public static final class Builder {
        @Nullable
        private String title;
        @Nullable
        private String selected;
        @Nullable
        private List<String> items;
        @Nullable
        private Function2<? super String, ? super Integer, Unit> onItemSelected;

        @NotNull
        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NotNull
        public Builder setSelected(@Nullable String selected) {
            this.selected = selected;
            return this;
        }

        @NotNull
        public Builder setItems(@Nullable List<String> items) {
            this.items = items;
            return this;
        }

        /** Gets the picked text and its position in the items. */
        @NotNull
        public Builder setOnItemSelected(@Nullable Function2<? super String, ? super Integer, Unit> listener) {
            this.onItemSelected = listener;
            return this;
        }

        @NotNull
        public CommonSelectDialog show(@NotNull FragmentManager manager) {
            CommonSelectDialog dialog = new CommonSelectDialog();
            // Retained so the builder, which is held only in a field, survives a configuration
            // change.
            dialog.setRetainInstance(true);
            dialog.builder = this;
            dialog.show(manager, "CommonSelectDialog");
            return dialog;
        }
    }
}
