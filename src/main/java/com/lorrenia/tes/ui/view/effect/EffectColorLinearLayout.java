/*
 * Sets its alpha from the pressed state each time that state changes, so the whole row and its
 * children fade together.
 */
package com.lorrenia.tes.ui.view.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A LinearLayout that dims while pressed. */
public class EffectColorLinearLayout extends LinearLayout {
    public EffectColorLinearLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Any alpha set elsewhere is replaced, with 0.6 while pressed and 1 otherwise.
        setAlpha(pressed ? 0.6f : 1f);
    }
}
