/*
 * Adds a clear icon at the end of the input that appears only while there is text, and empties the
 * input when the icon's area is tapped. Every text change runs updateIcon. onTouchEvent compares
 * each finger-up position against the end drawable's width.
 */
package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lorrenia.tes.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An input with a clear icon at its end while it holds text; tapping the icon empties it. */
public class ClearEditText extends EditText {
    private final Drawable clearIcon;

    public ClearEditText(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getDrawable(R.drawable.ic_edit_clear);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once at creation so text set from the layout shows the icon from the start.
        updateIcon();
    }

    private void updateIcon() {
        // The start, top and bottom drawables are kept; only the end slot changes.
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean show = getText() != null && getText().length() > 0;
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // Only ACTION_UP counts, and the hit zone is the icon's intrinsic width inside the
        // padding. In left-to-right layout, with width 600, padding 20 and icon 48, taps at x of
        // 532 or more clear the text; in right-to-left layout the icon sits on the left.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && (rtl ? event.getX() <= getPaddingLeft() + end.getIntrinsicWidth()
                        : event.getX() >= getWidth() - getPaddingRight() - end.getIntrinsicWidth())) {
            // Clearing the text triggers the watcher, which removes the icon.
            setText("");
            // The event is consumed, so the field does not also handle this tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
