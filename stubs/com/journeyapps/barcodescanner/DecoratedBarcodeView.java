// Stand-in for com.journeyapps.barcodescanner.DecoratedBarcodeView (zxing-android-embedded AAR not on Maven's class path): a still, dark view; there is no camera.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DecoratedBarcodeView extends FrameLayout {
    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public interface TorchListener {
        void onTorchOn();

        void onTorchOff();
    }
}
