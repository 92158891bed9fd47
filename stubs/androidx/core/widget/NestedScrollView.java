// Stand-in for androidx.core.widget.NestedScrollView (AAR not on Maven's class path): a plain vertical ScrollView.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
