// Stand-in for com.google.zxing.integration.android.IntentResult (zxing-android-embedded AAR not on Maven's class path): only the members this app uses.
package com.google.zxing.integration.android;

public final class IntentResult {
    private final String contents;

    IntentResult(String contents) {
        this.contents = contents;
    }

    /** The scanned text, or null when the scan was cancelled. */
    public String getContents() {
        return contents;
    }
}
