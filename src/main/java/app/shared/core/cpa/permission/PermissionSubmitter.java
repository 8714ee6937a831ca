package app.shared.core.cpa.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system page where the user turns on what a task needs: notifications for the app, or
 * showing pages from the background (the app's settings page). taskId is the task that asked.
 */
public class PermissionSubmitter {
    public int taskId;

    public void requestNotificationPermission(Activity activity, int taskId) {
        this.taskId = taskId;
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = appSettings(activity);
        }
        open(activity, intent);
    }

    public void requestPopupPermission(Activity activity, int taskId) {
        this.taskId = taskId;
        open(activity, appSettings(activity));
    }

    public Intent appSettings(Activity activity) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
    }

    public void open(Activity activity, Intent intent) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
