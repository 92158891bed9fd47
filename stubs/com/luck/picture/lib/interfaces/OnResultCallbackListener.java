// Stand-in for com.luck.picture.lib.interfaces.OnResultCallbackListener (PictureSelector AAR not on Maven's class path).
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
