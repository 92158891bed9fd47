// Stand-in for com.journeyapps.barcodescanner.CaptureManager (zxing-android-embedded AAR not on Maven's class path): only the members this app uses. Nothing is scanned.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureManager {
    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
    }

    public void initializeFromIntent(Intent intent, Bundle savedInstanceState) {
    }

    public void decode() {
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
