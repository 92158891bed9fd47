/*
 * Base dialog fragment whose dialog window is placed at the bottom at full width, or in the center
 * at a fixed width given in dp, according to dialogPosition. onCreateDialog builds a titleless
 * dialog with the subclass theme and the outside-touch rule. onCreateView inflates the subclass
 * layout. onViewCreated applies cancelability and then calls initViews followed by initData.
 * onActivityCreated sizes and positions the window, and onDestroyView clears the subclass view
 * cache.
 */
package com.lorrenia.tes.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common2.DeviceUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
  @Nullable
  private View contentView;
  @NotNull
  private final DialogPosition dialogPosition;
  private final boolean cancelOnTouchOutside;
  private final boolean cancelable;
  /**
   * Dialog width in dp; it is only read for CENTER, because BOTTOM always uses the full parent
   * width.
   */
  private final int width;

  public BaseDialogFragment(
          @NotNull DialogPosition dialogPosition,
          boolean cancelOnTouchOutside,
          boolean cancelable,
          int width
  ) {
    Intrinsics.checkNotNullParameter(dialogPosition, "dialogPosition");
    this.dialogPosition = dialogPosition;
    this.cancelOnTouchOutside = cancelOnTouchOutside;
    this.cancelable = cancelable;
    this.width = width;
    new LinkedHashMap<>();
  }

  // When bit 8 of the mask is set, the width defaults to 300.
  public BaseDialogFragment(
          DialogPosition dialogPosition,
          boolean cancelOnTouchOutside,
          boolean cancelable,
          int width,
          int defaultsMask,
          DefaultConstructorMarker marker
  ) {
    // For example, a mask of 8 with a width of 0 gives 300 dp, while a mask of 0 passes the given
    // width through unchanged; no other bits are read here.
    this(dialogPosition, cancelOnTouchOutside, cancelable, (defaultsMask & 8) != 0 ? 300 : width);
  }

  protected abstract int getLayoutId();

  protected abstract int getThemeResId();

  protected abstract void initViews();

  protected abstract void initData();

  public abstract void clearViewCache();

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    Dialog dialog = getDialog();
    // This throws NullPointerException when no dialog exists, for example when the fragment is not
    // being shown as a dialog.
    Objects.requireNonNull(dialog);
    Window window = dialog.getWindow();
    if (null != window) {
      View decorView = window.getDecorView();
      if (decorView != null) {
        // Removing the decor padding lets the inflated content reach the window edges, so the
        // widths set below are the real content widths.
        decorView.setPadding(0, 0, 0, 0);
      }
    }
    WindowManager.LayoutParams layoutParams = window == null ? null : window.getAttributes();
    // With CENTER and a width of 300, the window becomes dpToPxByApp(300) pixels wide with wrapped
    // height; BOTTOM gives the full width docked at the bottom. If the window is null, both
    // branches leave everything unchanged.
    switch (dialogPosition) {
      case BOTTOM:
        if (layoutParams != null) {
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (layoutParams != null) {
          layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (layoutParams != null) {
          layoutParams.gravity = Gravity.BOTTOM;
        }
        break;
      case CENTER:
        if (layoutParams != null) {
          layoutParams.width = DeviceUtils.INSTANCE.dpToPxByApp(width);
        }
        if (layoutParams != null) {
          layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (layoutParams != null) {
          layoutParams.gravity = Gravity.CENTER;
        }
        break;
    }
    if (window != null) {
      // The changed attributes only take effect once they are set back on the window.
      window.setAttributes(layoutParams);
    }
    super.onActivityCreated(savedInstanceState);
  }

  @NotNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    FragmentActivity fragmentActivity = getActivity();
    Intrinsics.checkNotNull(fragmentActivity);
    int themeResId = getThemeResId();
    Dialog dialog = new Dialog(fragmentActivity, themeResId);
    // This must come before the dialog shows its content, so the dialog has no title bar.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment framework attaches the returned view itself.
    contentView = inflater.inflate(getLayoutId(), container, false);
    getActivity();

    return contentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cache is cleared after the parent tears down the view, so cached views do not outlive
    // it.
    clearViewCache();
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Cancelability is applied before the subclass hooks run; initViews always runs before
    // initData.
    setCancelable(cancelable);
    initViews();
    initData();
  }

  public enum DialogPosition {
    CENTER,
    BOTTOM
  }
}
