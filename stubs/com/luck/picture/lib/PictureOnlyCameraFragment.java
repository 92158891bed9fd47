// Stand-in for com.luck.picture.lib.PictureOnlyCameraFragment (PictureSelector AAR not on Maven's class path): only the members this app uses.
package com.luck.picture.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;

/**
 * There is no camera: once shown, the fragment reports a cancelled capture to the newest
 * selector config's result listener (no picture) and removes itself.
 */
public class PictureOnlyCameraFragment extends Fragment {
    public static final String TAG = PictureOnlyCameraFragment.class.getSimpleName();

    private boolean answered;

    public static PictureOnlyCameraFragment newInstance() {
        return new PictureOnlyCameraFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (answered) {
            return;
        }
        answered = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
            if (config != null && config.onResultCallListener != null) {
                config.onResultCallListener.onCancel();
            }
        });
    }
}
