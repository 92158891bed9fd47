package app.picker;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.PictureOnlyCameraFragment;

import java.util.Objects;

/**
 * One com.luck.picture.lib.config.SelectorConfig config belongs to each launcher, and every startCameraForResult call overwrites its
 * callback fields before launching.
 */
public final class CameraLauncher {

    private final ActivityProvider activityProvider;
    private final com.luck.picture.lib.config.SelectorConfig config;

    public CameraLauncher(ActivityProvider activity, int maxSelectNum) {
        this.activityProvider = activity;
        this.config = new com.luck.picture.lib.config.SelectorConfig();
        // The fields below are assigned after com.luck.picture.lib.config.SelectorProviders.getInstance().addSelectorConfigQueue(config) has run, so these values
        // replace whatever that call left in them.
        com.luck.picture.lib.config.SelectorProviders.getInstance().addSelectorConfigQueue(config);
        config.maxSelectNum = maxSelectNum;
        config.isOnlyCamera = true;
        config.isDisplayTimeAxis = false;
        config.isPreviewFullScreenMode = false;
        config.isPreviewZoomEffect = false;
        config.isOpenClickSound = false;
    }

    /**
     * 启动相机
     */
    public void startCameraForResult(com.luck.picture.lib.interfaces.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> forResultActivityCallback){
        // When com.luck.picture.lib.utils.DoubleUtils.isFastDoubleClick() is true, the call returns at once: no fragment is added and the callback
        // is not stored.
        if (com.luck.picture.lib.utils.DoubleUtils.isFastDoubleClick()){
            return;
        }

        Activity activity = activityProvider.getActivity();
        Objects.requireNonNull(activity, "Activity cannot be null");
        Objects.requireNonNull(forResultActivityCallback, "OnResultCallbackListener cannot be null");
        config.isResultListenerBack = true;
        config.isActivityResultBack = false;
        config.onResultCallListener = forResultActivityCallback;

        FragmentManager fragmentManager = null;
        if (activity instanceof FragmentActivity){
            fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
        }
        // An Activity that is not a FragmentActivity leaves fragmentManager null, so this throws
        // NullPointerException with this message.
        Objects.requireNonNull(fragmentManager, "FragmentManager cannot be null");
        final String tag = PictureOnlyCameraFragment.TAG;
        // 先移除已存在的同 tag Fragment，再添加到 content 容器
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
        // After this removal at most one fragment carries this tag, so a repeated launch replaces
        // the camera fragment instead of stacking a second one.
        if (fragmentByTag != null){
            fragmentManager.beginTransaction().remove(fragmentByTag).commitAllowingStateLoss();
        }
        FragmentHelper.addFragmentToContent(fragmentManager, tag, PictureOnlyCameraFragment.newInstance());
    }
}
