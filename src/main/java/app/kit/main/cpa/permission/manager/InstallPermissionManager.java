package app.kit.main.cpa.permission.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.kit.main.cpa.permission.callback.PermissionCallback;
import download.apk.ApkInstallChecker;

/**
 * Checks that the app may install packages before an APK is handed to the installer. When it may
 * not, the system page to allow it opens and the answer is "not granted"; the user installs again
 * after allowing it.
 */
public class InstallPermissionManager {
    public static volatile InstallPermissionManager instance;

    public static InstallPermissionManager getInstance() {
        if (instance == null) {
            synchronized (InstallPermissionManager.class) {
                if (instance == null) {
                    instance = new InstallPermissionManager();
                }
            }
        }
        return instance;
    }

    public void check(Context context, PermissionCallback callback) {
        if (ApkInstallChecker.getInstance().hasInstallPermission(context)) {
            callback.onResult(true);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        callback.onResult(false);
    }
}
