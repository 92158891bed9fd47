// Stand-in for com.journeyapps.barcodescanner.DecoratedBarcodeView (zxing-android-embedded AAR not on Maven's class path): a still, dark view; there is no camera, so the host holds a code in front of it (see).
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.function.Consumer;

public class DecoratedBarcodeView extends FrameLayout {
    private Consumer<String> callback;

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** The next code seen goes to callback, once. */
    void decodeSingle(Consumer<String> callback) {
        this.callback = callback;
    }

    /** A code in front of the camera: decoded if a decode waits for one (returns whether it did). */
    public boolean see(String code) {
        Consumer<String> waiting = callback;
        callback = null;
        if (waiting != null) waiting.accept(code);
        return waiting != null;
    }

    public interface TorchListener {
        void onTorchOn();

        void onTorchOff();
    }
}
