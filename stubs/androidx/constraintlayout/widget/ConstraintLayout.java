// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (AAR not on Maven's class path): a FrameLayout; constraints are not read.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Children are placed as in a FrameLayout (by layout_gravity and margins). A 0dp size, which in a
 * ConstraintLayout means "fill the constraints", becomes match_parent so such views stay visible.
 */
public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        FrameLayout.LayoutParams lp = super.generateLayoutParams(attrs);
        if (lp.width == 0) {
            lp.width = LayoutParams.MATCH_PARENT;
        }
        if (lp.height == 0) {
            lp.height = LayoutParams.MATCH_PARENT;
        }
        return lp;
    }
}
