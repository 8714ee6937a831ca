package lib.app.core.helper.runtime.manager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import lib.app.core.helper.runtime.callback.RuntimePermissionCallback;

/**
 * For a permission the user refused for good: opens the app's settings page, where it can be
 * granted, and tells the callback whether the phone-state permission is granted.
 */
public class RuntimePermissionManager {
    private static final RuntimePermissionManager INSTANCE = new RuntimePermissionManager();

    public static RuntimePermissionManager getInstance() {
        return INSTANCE;
    }

    public void request(Context context, RuntimePermissionCallback callback) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        callback.onResult(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }
}
