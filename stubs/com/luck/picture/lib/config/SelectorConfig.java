// Stand-in for com.luck.picture.lib.config.SelectorConfig (PictureSelector AAR not on Maven's class path): only the members this app uses.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class SelectorConfig {
    public int maxSelectNum;
    public boolean isOnlyCamera;
    public boolean isDisplayTimeAxis;
    public boolean isPreviewFullScreenMode;
    public boolean isPreviewZoomEffect;
    public boolean isOpenClickSound;
    public boolean isResultListenerBack;
    public boolean isActivityResultBack;
    public OnResultCallbackListener<LocalMedia> onResultCallListener;
}
