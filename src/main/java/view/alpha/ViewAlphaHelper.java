/*
 * Sets alpha on a View from its enabled and pressed state. Disabled and pressed alpha come from
 * theme attributes, and normal alpha is 1.0. Callers pass the view whose state changed, and the
 * helper writes alpha to the view it was built with. The two toggles decide whether disabled or
 * pressed states dim the view at all.
 */
package view.alpha;

import android.view.View;

import androidx.annotation.NonNull;

import app.view.ThemeAttrs;

import com.qmuiteam.qmui.R;

import java.lang.ref.WeakReference;

public class ViewAlphaHelper {
    /**
     * Held weakly, so the helper does not keep the view alive; once it is collected, every update
     * returns early.
     */
    private WeakReference<View> viewRef;
    private boolean pressedAlphaEnabled = true;
    private boolean disabledAlphaEnabled = true;

    private float normalAlpha = 1.0f;
    private float pressedAlpha = 0.5f;
    private float disabledAlpha = 0.5f;

    public ViewAlphaHelper(@NonNull View view) {
        viewRef = new WeakReference<>(view);
        // The theme values replace the 0.5 field defaults.
        pressedAlpha = ThemeAttrs.resolveFloat(view.getContext(), R.attr.qmui_alpha_pressed);
        disabledAlpha = ThemeAttrs.resolveFloat(view.getContext(), R.attr.qmui_alpha_disabled);
    }

    /**
     * 根据 enabled 状态更新 View 的透明度，必要时同步 enabled 状态。
     */
    public void updateEnabledState(View view, boolean enabled) {
        View referenceView = viewRef.get();
        if (referenceView == null) {
            return;
        }

        float alpha;
        if (disabledAlphaEnabled && !enabled) {
            alpha = disabledAlpha;
        } else {
            alpha = normalAlpha;
        }

        // When the state comes from another view, its enabled state is copied to the referenced
        // view. When it comes from the referenced view, it already matches.
        if (view != referenceView && referenceView.isEnabled() != enabled) {
            referenceView.setEnabled(enabled);
        }
        referenceView.setAlpha(alpha);
    }

    public void updatePressedState(View view, boolean pressed) {
        View referenceView = viewRef.get();
        if (referenceView == null) {
            return;
        }

        float alpha;
        // Enabled and clickable are read from the passed view, not the referenced one.
        if (view.isEnabled()) {
            if (pressedAlphaEnabled && pressed && view.isClickable()) {
                alpha = pressedAlpha;
            } else {
                alpha = normalAlpha;
            }
        } else {
            if (disabledAlphaEnabled) {
                alpha = disabledAlpha;
            } else {
                // With disabled dimming off, a disabled view keeps whatever alpha it already had.
                return;
            }
        }

        referenceView.setAlpha(alpha);
    }

    public void setDisabledAlphaEnabled(boolean mDisabledAlphaEnabled) {
        disabledAlphaEnabled = mDisabledAlphaEnabled;
        View referenceView = viewRef.get();
        if (referenceView != null) {
            // The current enabled state is reapplied so the new setting shows at once.
            updateEnabledState(referenceView, referenceView.isEnabled());
        }
    }

    public void setPressedAlphaEnabled(boolean mPressedAlphaEnabled) {
        // Nothing is reapplied here; the change takes effect on the next updatePressedState call.
        pressedAlphaEnabled = mPressedAlphaEnabled;
    }
}
