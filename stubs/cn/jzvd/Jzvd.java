// Stand-in for cn.jzvd.Jzvd (JiaoZiVideoPlayer AAR not on Maven's class path): only the members this app uses. A still view; nothing plays.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Jzvd extends FrameLayout {
    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No player is ever full screen, so back is never consumed. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
    }

    public void setUp(String url, String title) {
    }

    public void setUp(String url, String title, int screen) {
    }

    public void startVideo() {
    }
}
