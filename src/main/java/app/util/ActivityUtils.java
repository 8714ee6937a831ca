package app.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

/**
 * Finding the activity behind a context, its state, other installed apps, and whether the app
 * runs on an emulator.
 */
public class ActivityUtils {

    /** The activity a context stands for, unwrapping context wrappers; null when there is none. */
    public static AppCompatActivity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static AppCompatActivity findActivity(Context context) {
        return getActivity(context);
    }

    /** Whether the package is installed; with launchable, also whether it can be opened. */
    public static boolean isAppInstalled(Context context, String packageName, boolean launchable) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return !launchable || pm.getLaunchIntentForPackage(packageName) != null;
    }

    /** Whether the package can be opened; with start, it is also opened. */
    public static boolean openApp(Context context, String packageName, boolean start) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (start) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    /** Signs of the SDK emulator in the build properties. */
    public static boolean isEmulatorDetected(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.startsWith("sdk")
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE);
    }

    /** Signs of a VirtualBox based emulator in the build properties. */
    public static boolean isVirtualMachine() {
        return Build.HARDWARE.contains("vbox")
                || Build.PRODUCT.contains("vbox")
                || Build.MANUFACTURER.contains("Genymotion");
    }
}
