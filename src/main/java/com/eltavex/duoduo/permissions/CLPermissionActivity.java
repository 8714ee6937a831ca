/*
 * Translucent activity that requests the runtime permissions named in its launching intent and
 * passes the outcome to PermissionChecker before closing. onCreate and onNewIntent both feed the
 * intent to requestPermissionsFromIntent, which reads the "permissions" array and the
 * "isFullScreen" flag. When the system answers, onRequestPermissionsResult builds one rationale
 * flag per permission and calls handleResult, then finishes.
 */
package com.eltavex.duoduo.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import app.permission.PermissionChecker;

/**
 * 描述        处理权限问题，用于将权限授权的结果返回（解决权限授权问题）
 */

@TargetApi(Build.VERSION_CODES.M)
public class CLPermissionActivity extends Activity {

    /**
     * Applies the requested theme and requests the permissions passed in the intent.
     */
    public final void requestPermissionsFromIntent(Intent intent) {
        String[] requestPermission = intent.getStringArrayExtra("permissions");
        final boolean isFullScreen = intent.getBooleanExtra("isFullScreen", false);
        if (isFullScreen) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        }
        // The system echoes this request code back as requestCode, which is forwarded to
        // handleResult.
        requestPermissions(requestPermission, 42);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is restored from saved state, so a recreated instance does not
        // issue a second request.
        if (savedInstanceState == null) {
            requestPermissionsFromIntent(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        requestPermissionsFromIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any exception, such as grantResults being shorter than permissions, is printed and
        // finish is then skipped.
        try {
            boolean[] rationales = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                // A denied permission records whether the system would still show a rationale. A
                // granted one is simply marked true.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    rationales[i] = shouldShowRequestPermissionRationale(permissions[i]);
                } else {
                    rationales[i] = true;
                }
            }
            //将申请权限后的结果返回
            PermissionChecker.getInstance(this).handleResult(requestCode, permissions, grantResults, rationales);

            finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
