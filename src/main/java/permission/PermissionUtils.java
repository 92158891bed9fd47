/*
 * Helpers around Android runtime permissions. One classifies a single permission into a status
 * code, one opens the app's system settings page, and one decides whether a permission result
 * counts as granted, with partial media access accepted for images and video.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import compat.PermissionCompat;

public class PermissionUtils {

    /**
     * 0 UNKNOWN(不确定)，1 GRANTED(已获得授权)，2 SHOW_RATIONALE(显示权限解释)，3 DENIED(已经拒绝)
     */
    public static int getPermissionStatus(Activity activity, String permission) {
        int permissionRet = ContextCompat.checkSelfPermission(activity, permission);
        // Rationale is checked first, so it returns 2 regardless of the grant state. A permission
        // that is not granted and was never requested, according to PermissionCompat, returns 0;
        // otherwise it returns 3.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return 2;
        } else if (permissionRet == PackageManager.PERMISSION_GRANTED) {
            return 1;
        } else {
            if (!PermissionCompat.hasRequested(activity, permission))  {
                return 0;
            }
        }
        return 3;
    }

    public static void openAppSettings(Fragment fragment, int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
            intent.setData(uri);
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean allPermissionsGranted(Context context, String[] permissions, int[] grantResults) {
        boolean isGranted = true;
        // Based on the app's targetSdkVersion, not the device's API level.
        boolean isAndroid14 = context.getApplicationInfo().targetSdkVersion >= 34;
        // Partial media access (selected photos/videos) counts as granted for image and video requests
        boolean isPartialGranted = isAndroid14 && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                == PackageManager.PERMISSION_GRANTED;
        // An empty result array, as from a cancelled request, counts as not granted.
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                // A denied entry is forgiven only when it is READ_MEDIA_IMAGES or READ_MEDIA_VIDEO
                // and partial access is held. For example, denied images with user-selected access
                // keep isGranted true and the loop continues. permissions must be at least as long
                // as grantResults.
                isGranted = isPartialGranted && (permissions[i].equals(Manifest.permission.READ_MEDIA_IMAGES)
                        || permissions[i].equals(Manifest.permission.READ_MEDIA_VIDEO));
                if (!isGranted) {
                    break;
                }
            }
        } else {
            isGranted = false;
        }
        return isGranted;
    }
}
