// Stand-in for com.google.zxing.integration.android.IntentIntegrator (zxing-android-embedded AAR not on Maven's class path): only the members this app uses.
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Collections;

/**
 * Starts the capture activity the app names for a result. The scan options are accepted;
 * parseActivityResult answers the decoded text, or a result without contents when the scan was cancelled.
 */
public class IntentIntegrator {
    public static final int REQUEST_CODE = 0x0000c0de;
    public static final Collection<String> QR_CODE_TYPES = Collections.singletonList("QR_CODE");

    private final Fragment fragment;
    private Class<?> captureActivity;

    private IntentIntegrator(Fragment fragment) {
        this.fragment = fragment;
    }

    public static IntentIntegrator forSupportFragment(Fragment fragment) {
        return new IntentIntegrator(fragment);
    }

    public final IntentIntegrator setTimeout(long timeout) {
        return this;
    }

    public IntentIntegrator setCaptureActivity(Class<?> captureActivity) {
        this.captureActivity = captureActivity;
        return this;
    }

    public final IntentIntegrator setDesiredBarcodeFormats(Collection<String> desiredBarcodeFormats) {
        return this;
    }

    public final IntentIntegrator setPrompt(String prompt) {
        return this;
    }

    public IntentIntegrator setCameraId(int cameraId) {
        return this;
    }

    public IntentIntegrator setBeepEnabled(boolean enabled) {
        return this;
    }

    public IntentIntegrator setBarcodeImageEnabled(boolean enabled) {
        return this;
    }

    public final void initiateScan() {
        if (captureActivity != null && fragment.getActivity() != null) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), captureActivity), REQUEST_CODE);
        }
    }

    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        String contents = resultCode == Activity.RESULT_OK && intent != null
                ? intent.getStringExtra("SCAN_RESULT") : null;
        return new IntentResult(contents);
    }
}
