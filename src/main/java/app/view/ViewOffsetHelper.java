/*
 * Keeps a view shifted by a target offset from a recorded base position. It moves the view with
 * offsetTopAndBottom and offsetLeftAndRight instead of changing its layout. captureOffsets records
 * the base after the view is laid out, and each setter moves the view only by the difference to
 * the new target.
 */
package app.view;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {

  private final View view;

  private int topAndBottomOffset;
  private int leftAndRightOffset;

  private int topAndBottomTargetOffset;
  private int leftAndRightTargetOffset;

  private boolean verticalOffsetEnabled = true;
  private boolean horizontalOffsetEnabled = true;

  /**
   * @param view 偏移应用的视图。
   */
  public ViewOffsetHelper(View view) {
    this.view = view;
  }

  /**
   * 物理上将辅助偏移值应用到 View 上。
   *
   * <p>这里从偏移值的记录机制中，将当前view的现有定位top、left进行区分，通过计算差值来配合持续性位移而不导致累计偏移
   */
  private void applyOffsets() {
    // view.getTop() minus the recorded top is the shift already applied, so only the remainder
    // moves. With base 100, a target of 30 puts the top at 130, and a later target of 50 moves it
    // by 20 to 150.
    ViewCompat.offsetTopAndBottom(view, topAndBottomTargetOffset - (view.getTop() - topAndBottomOffset));
    ViewCompat.offsetLeftAndRight(view, leftAndRightTargetOffset - (view.getLeft() - leftAndRightOffset));
  }

  /** @return 记录的视图上边位置 */
  public int getTopAndBottomOffset() {
    return topAndBottomOffset;
  }

  /** @return 辅助偏移的左右值 */
  public int getLeftAndRightTargetOffset() {
    return leftAndRightTargetOffset;
  }

  public int getTopAndBottomTargetOffset() {
    return topAndBottomTargetOffset;
  }

  /** 记录当前视图的上边和左边位置并应用偏移。 */
  public void captureOffsets() {
    topAndBottomOffset = view.getTop();
    leftAndRightOffset = view.getLeft();
    applyOffsets();
  }

  /**
   * 设置此视图的上下偏移量。
   *
   * @param offset 要设置的偏移量，以像素为单位。
   * @return 如果偏移量已更改，则为 true
   */
  public boolean setTopAndBottomTargetOffset(int offset) {
    // Returns false and moves nothing when vertical offsets are disabled or the target is
    // unchanged.
    if (verticalOffsetEnabled && topAndBottomTargetOffset != offset) {
      topAndBottomTargetOffset = offset;
      applyOffsets();
      return true;
    }
    return false;
  }

  /**
   * 设置此视图的左右偏移量。
   *
   * @param offset 要设置的偏移量，以像素为单位。
   * @return 如果偏移量已更改，则为 true
   */
  public boolean setLeftAndRightTargetOffset(int offset) {
    if (horizontalOffsetEnabled && leftAndRightTargetOffset != offset) {
      leftAndRightTargetOffset = offset;
      applyOffsets();
      return true;
    }
    return false;
  }
}
