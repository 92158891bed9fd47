package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.tes.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A form row: a title and one content field. Editable rows take typed input; the others show a
 * picked value and an arrow, and pass taps to the row's own click listener.
 */
public class ItemLayout extends LinearLayout {
    private final TextView titleView;
    private final EditText contentView;
    private final ImageView arrowView;
    @Nullable
    private CharSequence hint;
    private boolean editable;
    private boolean hintVisible = true;

    public ItemLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_item_layout, this);
        titleView = findViewById(R.id.mTvItemTitle);
        contentView = findViewById(R.id.mEtItemContent);
        arrowView = findViewById(R.id.mIvItemArrow);
        boolean editableAttr = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
            titleView.setText(a.getString(R.styleable.ItemLayout_itemTitle));
            hint = a.getString(R.styleable.ItemLayout_itemHint);
            editableAttr = a.getBoolean(R.styleable.ItemLayout_itemEditable, false);
            a.recycle();
        }
        setEditable(editableAttr);
    }

    /** The shown value of a picked row; null when empty. */
    @Nullable
    public final String getContentStr() {
        String text = contentView.getText().toString();
        return text.isEmpty() ? null : text;
    }

    public final void setTextContent(@Nullable String text) {
        contentView.setText(text);
    }

    /** The typed text of an editable row, "" when empty. */
    @NotNull
    public final String getEditContent() {
        return contentView.getText().toString();
    }

    public final void setEditContent(@NotNull String text) {
        contentView.setText(text);
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
        contentView.setFocusable(editable);
        contentView.setFocusableInTouchMode(editable);
        contentView.setClickable(editable);
        contentView.setLongClickable(editable);
        contentView.setCursorVisible(editable);
        updateHint();
    }

    /** False hides the hint text and the arrow (read-only pages). */
    public final void setHintVisible(boolean visible) {
        this.hintVisible = visible;
        updateHint();
    }

    /** A row that is not editable takes the touches itself, so its click listener gets them. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !editable;
    }

    private void updateHint() {
        contentView.setHint(hintVisible ? hint : null);
        arrowView.setVisibility(hintVisible && !editable ? VISIBLE : GONE);
    }
}
