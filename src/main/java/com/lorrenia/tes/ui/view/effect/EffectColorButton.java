/*
 * Builds a StateListDrawable from bgColor each time the colours or the highlight change, with a
 * pressed state and a default state. Each state's face is a rounded rectangle of 4dp, filled with
 * its colour, or white with an outline in that colour when highlighted.
 */
package com.lorrenia.tes.ui.view.effect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A text button with a rounded background in two colours: the first normally, the second while
 * pressed. Highlighted, the colour becomes an outline around a white face instead of the fill.
 */
public class EffectColorButton extends TextView {
    /**
     * The defaults used until setBgColor is called: the first entry normal, the second pressed.
     */
    private int[] bgColor = {Color.parseColor("#F0F0F0"), Color.parseColor("#99F0F0F0")};
    private boolean highlighted;

    public EffectColorButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        applyBackground();
    }

    /** colors[0] normal, colors[1] pressed. */
    public final void setBgColor(@NotNull int[] colors) {
        // The array is kept as passed, so changing it later shows only after the next rebuild. It
        // must hold at least one colour; a single colour serves both states.
        this.bgColor = colors;
        applyBackground();
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        applyBackground();
    }

    private void applyBackground() {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so the pressed entry must come
        // before the empty catch-all state.
        states.addState(new int[]{android.R.attr.state_pressed}, face(bgColor.length > 1 ? bgColor[1] : bgColor[0]));
        states.addState(new int[0], face(bgColor[0]));
        setBackground(states);
    }

    private GradientDrawable face(int color) {
        GradientDrawable drawable = new GradientDrawable();
        float density = getResources().getDisplayMetrics().density;
        drawable.setCornerRadius(4 * density);
        if (highlighted) {
            drawable.setColor(Color.WHITE);
            // The stroke is the density rounded down, and at least 1px: density 2.75 gives 2px,
            // and 0.75 gives 1px.
            drawable.setStroke(Math.max(1, (int) density), color);
        } else {
            drawable.setColor(color);
        }
        return drawable;
    }
}
