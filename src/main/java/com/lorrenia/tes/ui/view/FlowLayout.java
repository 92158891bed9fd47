/*
 * Measuring and layout walk the children in the same order with the same wrapping rule, so the
 * positions onLayout gives match the size onMeasure reported. Each child takes its measured size
 * plus its margins; GONE children take no space and no gap. horizontalSpacing goes between items
 * on a line and verticalSpacing between lines, and the setters rerun both passes. The
 * layout-params overrides make sure every child carries MarginLayoutParams, which both passes cast
 * to.
 */
package com.lorrenia.tes.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Lays its children out left to right, wrapping to a new line when a child does not fit. */
public class FlowLayout extends ViewGroup {
    /**
     * Gap in pixels added after each item on a line; it starts at 0 until the setter is called.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        // Spacing changes the measured size as well as the positions, so a full measure and layout
        // pass is requested.
        requestLayout();
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child goes on one line; otherwise
        // the line width is the spec size inside the padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole parent spec with nothing used, so a single
            // child may be as wide as the line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 guard keeps a child wider than the line on a line of its own, and never
            // leaves an empty line before it. For example, with a line width of 300, children 120
            // wide and spacing 10: x goes 0 → 130 → 260, and the third child needs 260 + 120 = 380
            // > 300, so it wraps.
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + horizontalSpacing;
            // The trailing gap is taken off so the last item's spacing does not widen the view;
            // after two 120-wide children with spacing 10, x is 260 and widest is 250.
            widest = Math.max(widest, x - horizontalSpacing);
            lineHeight = Math.max(lineHeight, h);
        }
        // The last line adds its height without a following vertical gap.
        height += lineHeight;
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping here uses the width actually assigned, not the spec width seen in onMeasure.
        // Children were already measured, so only their positions are worked out.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrapping test as in onMeasure; the two must change together, or the children
            // will not fit the measured height.
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            // The margins offset the child inside its slot, and the child is laid out at its
            // measured size.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Only MarginLayoutParams pass, since both passes cast each child's params to that type.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content and have zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
