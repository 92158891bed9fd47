// Stand-in for com.journeyapps.barcodescanner.CaptureManager (zxing-android-embedded AAR not on Maven's class path): only the members this app uses. A code the camera sees goes back to the caller.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureManager {
    private final Activity activity;
    private final DecoratedBarcodeView barcodeView;

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
    }

    public void initializeFromIntent(Intent intent, Bundle savedInstanceState) {
    }

    /** Decodes one code; as after a real decode, its text is the activity's result and the activity finishes. */
    public void decode() {
        barcodeView.decodeSingle(text -> {
            activity.setResult(Activity.RESULT_OK, new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_RESULT", text));
            activity.finish();
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
