// Stand-in for cn.jzvd.JzvdStd (JiaoZiVideoPlayer AAR not on Maven's class path): the standard player view, a still view here.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdStd extends Jzvd {
    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
