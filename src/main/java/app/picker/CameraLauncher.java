package app.picker;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.PictureOnlyCameraFragment;

import java.util.Objects;

/**
 * One v4.f_2 config belongs to each launcher, and every startCameraForResult call overwrites its
 * callback fields before launching.
 */
public final class CameraLauncher {

    private final ActivityProvider activityProvider;
    private final v4.f_2 config;

    public CameraLauncher(ActivityProvider activity, int maxSelectNum) {
        this.activityProvider = activity;
        this.config = new v4.f_2();
        // The fields below are assigned after v4.g_2.c().a(config) has run, so these values
        // replace whatever that call left in them.
        v4.g_2.c().a(config);
        config.a = maxSelectNum;
        config.b = true;
        config.y0 = false;
        config.K = false;
        config.L = false;
        config.M = false;
    }

    /**
     * 启动相机
     */
    public void startCameraForResult(b5.b0_2<z4.a_2> forResultActivityCallback){
        // When k5.f_2.a() is true, the call returns at once: no fragment is added and the callback
        // is not stored.
        if (k5.f_2.a()){
            return;
        }

        Activity activity = activityProvider.getActivity();
        Objects.requireNonNull(activity, "Activity cannot be null");
        Objects.requireNonNull(forResultActivityCallback, "OnResultCallbackListener cannot be null");
        config.q0 = true;
        config.s0 = false;
        config.a1 = forResultActivityCallback;

        FragmentManager fragmentManager = null;
        if (activity instanceof FragmentActivity){
            fragmentManager = ((FragmentActivity)activity).y1();
        }
        // An Activity that is not a FragmentActivity leaves fragmentManager null, so this throws
        // NullPointerException with this message.
        Objects.requireNonNull(fragmentManager, "FragmentManager cannot be null");
        final String tag = PictureOnlyCameraFragment.l;
        // 先移除已存在的同 tag Fragment，再添加到 content 容器
        Fragment fragmentByTag = fragmentManager.i0(tag);
        // After this removal at most one fragment carries this tag, so a repeated launch replaces
        // the camera fragment instead of stacking a second one.
        if (fragmentByTag != null){
            fragmentManager.m().p(fragmentByTag).i();
        }
        FragmentHelper.addFragmentToContent(fragmentManager, tag, PictureOnlyCameraFragment.Y2());
    }
}
