package com.eltavex.duoduo.util;

import android.content.Context;
import android.util.DisplayMetrics;

import app.config.AppConfig;

/**
 * Screen sizes and dp conversions from the display metrics (of the application set in AppConfig
 * when no context is given).
 */
public class ScreenUtils {

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context : AppConfig.getApplication()).getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return (int) (dp * metrics(null).density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return metrics(null).widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The screen width in dp. */
    public static float getScreenWidthDp() {
        DisplayMetrics dm = metrics(null);
        return dm.widthPixels / dm.density;
    }

    public static int getStatusBarHeight(Context context) {
        Context c = context != null ? context : AppConfig.getApplication();
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }
}
