package app.util;

import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import app.config.AppConfig;

/**
 * Checks of what the system lets the app show: an overlay window, and system toasts (which some
 * systems drop while the app's notifications are switched off).
 */
public class CheckHelper {

    public static boolean canDrawOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(AppConfig.getApplication());
        }
        return true;
    }

    public static boolean needsCustomToast() {
        return !NotificationManagerCompat.from(AppConfig.getApplication()).areNotificationsEnabled();
    }
}
