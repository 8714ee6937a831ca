package com.eltavex.duoduo.cpa.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cpa.util.CpaUtils;
import download.apk.ApkInstallChecker;

/**
 * Asks for the permissions a CPA task needs before it can start: "1" the usage access that lets
 * the app measure how long the task app ran, "2" drawing over other apps. Each missing one gets a
 * row whose button opens its system settings page; back on the page (window focus) the rows are
 * checked again and once all are granted the callback runs.
 */
public class CpaPermissionRequstView extends LinearLayout {
    public String[] types = new String[0];
    public OnPermissionCallback callback;

    public interface OnPermissionCallback {
        void onPermissionGranted();
    }

    public CpaPermissionRequstView(Context context) {
        this(context, null);
    }

    public CpaPermissionRequstView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setOnPermissionRequstCallBack(OnPermissionCallback callback) {
        this.callback = callback;
    }

    public void showPermissions(String[] types) {
        this.types = types;
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (final String type : types) {
            if (isGranted(type)) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(Color.parseColor("#333333"));
            row.setPadding(pad, pad, pad, pad);
            row.setText("1".equals(type) ? "开启【使用情况访问】权限，以便记录试玩时长（去开启）"
                    : "开启【悬浮窗】权限，以便提示任务进度（去开启）");
            row.setTag(type);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSettings(type);
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        checkGranted();
    }

    public boolean isGranted(String type) {
        if ("1".equals(type)) {
            return ApkInstallChecker.getInstance().isRuntimePermissionGranted(getContext());
        }
        return CpaUtils.getInstance().hasOverlayPermission(getContext());
    }

    public void openSettings(String type) {
        Intent intent;
        if ("1".equals(type)) {
            intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getContext().getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the callback when every asked permission is granted.
     */
    public boolean checkGranted() {
        for (String type : types) {
            if (!isGranted(type)) {
                return false;
            }
        }
        if (callback != null && getVisibility() == VISIBLE) {
            callback.onPermissionGranted();
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && types.length > 0) {
            checkGranted();
        }
    }
}
