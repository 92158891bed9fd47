/*
 * Hosts a barcode scanning screen with its own layout and a close button, and drives the scanner
 * through a CaptureManager. onCreate builds the manager around the DecoratedBarcodeView, applies
 * the scan settings from the launching Intent and starts a decode. Each later lifecycle and
 * permission callback is passed on to the manager, and key presses go to the barcode view before
 * the default handling.
 */
package com.lorrenia.tes.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lorrenia.tes.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述：自定义扫描二维码界面
 */
public final class CustomCaptureActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {
    /**
     * Set in onCreate; each forwarded callback skips the manager while it is null.
     */
    private @Nullable CaptureManager capture;

    private final void setupCloseButton() {
        this.findViewCached(R.id.mBtnClose).setOnClickListener(
                    view -> {
                        onCloseClick(view);
                    }
        );
    }

    private final void onCloseClick(final View view) {
        this.finish();
    }

    /**
     * 使用自定义布局
     */
    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewCached, which searches the content view.
        this.setContentView(R.layout.activity_custom_capture);
        statusbar.StatusBarUtils.setStatusBar(this);
        statusbar.StatusBarUtils.setStatusBarDark(this, true);
        this.setupCloseButton();
        // The manager wraps the layout's DecoratedBarcodeView. initializeFromIntent applies the
        // Intent's scan options and any saved state, so it runs before decode starts scanning.
        this.capture = (new CaptureManager(this, (DecoratedBarcodeView)this.findViewCached(R.id.mDbvCustom)));
        this.capture.initializeFromIntent(this.getIntent(), savedInstanceState);
        final CaptureManager manager = this.capture;
        if ((manager != null)) {
            manager.decode();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner after the activity's own teardown.
        super.onDestroy();
        final CaptureManager manager = this.capture;
        if ((manager != null)) {
            manager.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final @NotNull KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        final DecoratedBarcodeView barcodeView = (DecoratedBarcodeView)this.findViewCached(R.id.mDbvCustom);
        Intrinsics.checkNotNull(barcodeView);
        // The barcode view gets each key first, and the activity's default handling runs only if
        // the barcode view does not consume it.
        return (barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event));
    }

    @Override
    protected void onPause() {
        super.onPause();
        final CaptureManager manager = this.capture;
        if ((manager != null)) {
            manager.onPause();
        }
    }

    /**
     * Passed on so the CaptureManager can act on the result of the camera permission request it
     * makes.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final @NotNull String[] permissions, final @NotNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final CaptureManager manager = this.capture;
        if ((manager != null)) {
            manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Resumes the barcode view and its camera preview, which onPause stops again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        final CaptureManager manager = this.capture;
        if ((manager != null)) {
            manager.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(final @NotNull Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // The manager adds its own state to outState, and initializeFromIntent reads it back when
        // the activity is recreated.
        super.onSaveInstanceState(outState);
        final CaptureManager manager = this.capture;
        if ((manager != null)) {
            manager.onSaveInstanceState(outState);
        }
    }

    public @NotNull Map<Integer, View> views;

    public CustomCaptureActivity() {
        this.views = new LinkedHashMap();
    }

    /**
     * Changes in torch state need no reaction on this screen.
     */
    @Override
    public void onTorchOn() {
    }

    @Override
    public void onTorchOff() {
    }

    /**
     * Caches only views it finds, and the cache is never cleared because the activity keeps one
     * content view.
     */
    public @Nullable
    View findViewCached(int id) {
        Map<Integer, View> cache = this.views;
        Object cached = cache.get(Integer.valueOf(id));
        if (cached == null) {
            View found = this.findViewById(id);
            if (found == null) {
                return null;
            }
            cached = found;
            cache.put(Integer.valueOf(id), found);
        }
        return (View)cached;
    }
}
