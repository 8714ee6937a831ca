package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.AppConfig;

/**
 * Sizes from the display metrics of the application set in AppConfig, plus the small view, dialog,
 * clipboard, text and package helpers the screens share.
 */
public class DensityUtils {

    private static Context context() {
        return AppConfig.getApplication();
    }

    private static DisplayMetrics metrics() {
        return context().getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        int id = context().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context().getResources().getDimensionPixelSize(id) : 0;
    }

    /** The screen height below the status bar. */
    public static int getContentHeight() {
        return getScreenHeight() - getStatusBarHeight();
    }

    /** Full screen width, height from the content, centred. */
    public static void adjustDialog(Dialog dialog) {
        setWindowSize(dialog, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static void adjustDialogSize(Dialog dialog) {
        setWindowSize(dialog, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static void fitDialog(Dialog dialog) {
        setWindowSize(dialog, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static void initDialogWindow(Dialog dialog) {
        setWindowSize(dialog, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static void setDialogHeight(Dialog dialog, int height) {
        setWindowSize(dialog, height);
    }

    private static void setWindowSize(Dialog dialog, int height) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getScreenWidth();
        attributes.height = height;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(focus);
        }
    }

    /** Puts the text on the clipboard; false when there is none to put or no clipboard. */
    public static boolean copyToClipboard(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static boolean copyText(Context context, String text) {
        return copyToClipboard(context, text);
    }

    public static String formatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** Seconds as HH:mm:ss. */
    public static String formatTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** The address without its query string. */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf('?');
        return q >= 0 ? url.substring(0, q) : url;
    }

    /** Event id for a page: its host and path with every other character as '_'. */
    public static String getEventName(String url) {
        Uri uri = Uri.parse(url);
        String name = (uri.getHost() == null ? "" : uri.getHost()) + (uri.getPath() == null ? "" : uri.getPath());
        return name.replaceAll("[^A-Za-z0-9]", "_");
    }

    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /** 13812345678 -> 138****5678. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }
}
