/*
 * Callbacks from a preview screen for touch, scale, back press, MagicalView dragging and reset.
 */
package app.preview;

import com.luck.picture.lib.magical.MagicalView;

/**
 * 预览界面的回调接口
 */
public interface PreviewCallback {
    void onTouchEnabledChanged(boolean enabled);
    void onScaleChanged(float scale);
    void onBackPressed();
    void onViewDragged(MagicalView view, boolean isDragging);
    void onViewReset();
}
