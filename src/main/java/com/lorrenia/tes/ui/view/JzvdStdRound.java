/*
 * Shows the JzvdStd player clipped to rounded corners of 8dp, with its outline taken from its
 * current size each time that outline is requested.
 */
package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import cn.jzvd.JzvdStd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The standard player, clipped to rounded corners. */
public class JzvdStdRound extends JzvdStd {
    public JzvdStdRound(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels; at density 3 the radius is 24px.
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The width and height are read when the outline is built, so the rounding follows
                // resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline only shapes the shadow; with it, the video and controls are
        // clipped to the rounded shape.
        setClipToOutline(true);
    }
}
