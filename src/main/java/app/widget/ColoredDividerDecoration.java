package app.widget;

import android.content.Context;

import app.divider.ListDividerDecoration;

/** A divider of the given height (px) and colour resource below every row but the last. */
public final class ColoredDividerDecoration extends ListDividerDecoration {

    public ColoredDividerDecoration(Context context, int height, int colorRes) {
        super(ListDividerDecoration.Companion.vertical);
        setSize(height);
        setColor(context.getColor(colorRes));
    }
}
