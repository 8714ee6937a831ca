package lib.app.core.helper.runtime.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import lib.app.core.helper.runtime.callback.RuntimePermissionCallback;

/**
 * For a permission the user refused for good: opens the app's settings page, where it can be
 * granted, and tells the callback whether the phone-state permission is granted once the user is
 * back (the calling activity resumes). A context that is no activity, or a settings page that
 * cannot open, is answered at once.
 */
public class RuntimePermissionManager {
    private static final RuntimePermissionManager INSTANCE = new RuntimePermissionManager();

    public static RuntimePermissionManager getInstance() {
        return INSTANCE;
    }

    public void request(final Context context, final RuntimePermissionCallback callback) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
            report(context, callback);
            return;
        }
        if (!(context instanceof Activity)) {
            report(context, callback);
            return;
        }
        final Application application = ((Activity) context).getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity == context) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    report(context, callback);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == context) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private void report(Context context, RuntimePermissionCallback callback) {
        callback.onResult(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }
}
