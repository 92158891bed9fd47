// Stand-in for androidx.constraintlayout.widget.Group (AAR not on Maven's class path): only the members this app uses.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * An empty view whose visibility is copied to the sibling views named in its
 * app:constraint_referenced_ids attribute ("idA,idB").
 */
public class Group extends View {
    private int[] mReferencedIds = new int[0];

    public Group(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Group(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("constraint_referenced_ids".equals(attrs.getAttributeName(i))) {
                String value = attrs.getAttributeValue(i);
                if (value == null) {
                    break;
                }
                String[] names = value.split(",");
                mReferencedIds = new int[names.length];
                for (int n = 0; n < names.length; n++) {
                    mReferencedIds[n] = context.getResources().getIdentifier(
                            names[n].trim(), "id", context.getPackageName());
                }
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyVisibility();
    }

    /**
     * Visibility reaches the referenced views only on attach and on setVisibility. The library
     * Group applies it again before each ConstraintLayout layout.
     */
    private void applyVisibility() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int id : mReferencedIds) {
            View view = id == 0 ? null : parent.findViewById(id);
            if (view != null) {
                view.setVisibility(getVisibility());
            }
        }
    }
}
