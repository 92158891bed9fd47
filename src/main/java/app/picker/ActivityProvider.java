package app.picker;

import android.app.Activity;

/** Gives CameraLauncher the Activity to start the camera from, when it is needed. */
public interface ActivityProvider {
    Activity getActivity();
}
