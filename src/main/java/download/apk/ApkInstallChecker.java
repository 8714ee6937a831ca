package download.apk;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.eltavex.duoduo.cpa.bean.CpaDetails;
import com.eltavex.duoduo.game.bean.ApkInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;
import app.permission.model.PermissionItem;
import user.session.UserSession;

/**
 * What the task pages ask about an app a task wants installed: is it installed, open it, install a
 * downloaded APK (through the app's file provider), is a download address an APK's, and how long
 * the app has run in the foreground (from the system's usage stats, which need the usage-access
 * permission) today and in total. Run times are kept per package until refreshed.
 */
public class ApkInstallChecker {
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    public static volatile ApkInstallChecker instance;
    public final Map<String, ApkInfo> apkInfos = new HashMap<>();

    public static ApkInstallChecker getInstance() {
        if (instance == null) {
            synchronized (ApkInstallChecker.class) {
                if (instance == null) {
                    instance = new ApkInstallChecker();
                }
            }
        }
        return instance;
    }

    public boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the app's launcher activity; false when it is not installed or has none.
     */
    public boolean launchApp(Context context, String packageName) {
        if (!isInstalled(context, packageName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * An address that serves an APK directly: http(s) with a path ending in ".apk". Others are
     * landing or tracking links to resolve first (DownloadUrlRedirector).
     */
    public boolean isValidDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && path != null && path.toLowerCase().endsWith(".apk");
    }

    /**
     * A file that looks like an APK: not empty and starting with the zip signature "PK".
     */
    public boolean isValidApk(File file) {
        if (file == null || !file.isFile() || file.length() < 4) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            return in.read() == 'P' && in.read() == 'K';
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The name a download is saved under: the address's file name when it names an APK, otherwise
     * the MD5 of the address with ".apk".
     */
    public String getFileName(String url) {
        String path = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (path != null && path.toLowerCase().endsWith(".apk")) {
            return path;
        }
        return md5(url == null ? "" : url) + ".apk";
    }

    public String getMimeType(File file) {
        return APK_MIME_TYPE;
    }

    public boolean hasPermissions(Context context, PermissionItem[] items) {
        for (PermissionItem item : items) {
            if (ContextCompat.checkSelfPermission(context, item.permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Usage access, which getApkInfo needs to read run times.
     */
    public boolean isRuntimePermissionGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Whether this app may install packages (asked for from Android 8 on).
     */
    public boolean hasInstallPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * Hands the APK to the system installer.
     */
    public void installApk(Context context, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMimeType(file));
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens this app's page of the system settings, where the user grants what was refused.
     */
    public void openPermissionSettings(Activity activity, CpaDetails cpaDetails, boolean finish) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * This app's label.
     */
    public String getAppName() {
        Context context = AppConfig.getApplication();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * Title of the usage-access request shown by the newbie task screen, naming this app.
     */
    public String getPermissionTitle() {
        return "请允许「" + getAppName() + "」查看应用使用情况";
    }

    /**
     * Foreground time of the package today (since midnight) and in total, in milliseconds, from
     * the usage stats; 0 without usage access. Kept for getCachedApkInfo.
     */
    public ApkInfo getApkInfo(Context context, String packageName) {
        ApkInfo info = new ApkInfo();
        info.setPackageName(packageName);
        info.setTodayForeground("0");
        info.setTotalForeground("0");
        if (context != null && !TextUtils.isEmpty(packageName) && isRuntimePermissionGranted(context)) {
            UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (manager != null) {
                long now = System.currentTimeMillis();
                Calendar midnight = Calendar.getInstance();
                midnight.set(Calendar.HOUR_OF_DAY, 0);
                midnight.set(Calendar.MINUTE, 0);
                midnight.set(Calendar.SECOND, 0);
                midnight.set(Calendar.MILLISECOND, 0);
                info.setTodayForeground(String.valueOf(foregroundTime(manager, UsageStatsManager.INTERVAL_DAILY,
                        midnight.getTimeInMillis(), now, packageName)));
                info.setTotalForeground(String.valueOf(foregroundTime(manager, UsageStatsManager.INTERVAL_YEARLY,
                        0, now, packageName)));
            }
        }
        synchronized (apkInfos) {
            apkInfos.put(packageName, info);
        }
        return info;
    }

    public long foregroundTime(UsageStatsManager manager, int interval, long begin, long end, String packageName) {
        long total = 0;
        List<UsageStats> stats = manager.queryUsageStats(interval, begin, end);
        if (stats != null) {
            for (UsageStats stat : stats) {
                if (packageName.equals(stat.getPackageName())) {
                    total += stat.getTotalTimeInForeground();
                }
            }
        }
        return total;
    }

    public ApkInfo getCachedApkInfo(String packageName) {
        synchronized (apkInfos) {
            return apkInfos.get(packageName);
        }
    }

    /**
     * Reads the package's run times again.
     */
    public void refreshPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            getApkInfo(AppConfig.getApplication(), packageName);
        }
    }

    /**
     * The run times of the package for the task page's script (saveApkRuntime), as a JSON object.
     */
    public String getRuntimeParams(Context context, String packageName, String cpaId, String taskId) {
        ApkInfo info = getApkInfo(context, packageName);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cpa_id", cpaId);
        params.put("task_id", taskId);
        params.put("package_name", packageName);
        params.put("is_install", isInstalled(context, packageName) ? "1" : "0");
        params.put("runtime", info.getTodayForeground());
        params.put("total_runtime", info.getTotalForeground());
        return new Gson().toJson(params);
    }

    /**
     * What the task page's script sends to complete the task (complete(...)): the task, the run
     * times and their signature, as a JSON object.
     */
    public String getCompleteParams(Context context, String packageName, String cpaId, String taskId, String cpaType) {
        ApkInfo info = getApkInfo(context, packageName);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cpa_id", cpaId);
        params.put("task_id", taskId);
        params.put("cpa_type", cpaType);
        params.put("runtime", info.getTodayForeground());
        params.put("total_runtime", info.getTotalForeground());
        params.put("sign", md5(cpaId + "|" + cpaType + "|" + taskId + "|" + info.getTodayForeground() + "|"
                + UserSession.getInstance().getUserId()));
        return new Gson().toJson(params);
    }

    /**
     * Signature of the task and the page's data for the user (returnSign), as a JS string.
     */
    public String getSign(String cpaId, String cpaType, String taskId, String data) {
        return new Gson().toJson(md5(cpaId + "|" + cpaType + "|" + taskId + "|" + data + "|"
                + UserSession.getInstance().getUserId()));
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            String hex = new BigInteger(1, digest.digest(text.getBytes("UTF-8"))).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
