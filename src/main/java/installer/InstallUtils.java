package installer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system package installer.
 */
public final class InstallUtils {

    private InstallUtils() {
    }

    public static Intent getInstallIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 on a file: URI may not leave the app, so the package goes through the
        // app's FileProvider.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static void install(Context context, File file) {
        context.startActivity(getInstallIntent(context, file));
    }
}
