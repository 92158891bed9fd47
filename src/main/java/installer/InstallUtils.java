package installer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded APK to the system package installer.
 */
public final class InstallUtils {

    private InstallUtils() {
    }

    public static Intent getInstallIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static void install(Context context, File file) {
        context.startActivity(getInstallIntent(context, file));
    }
}
