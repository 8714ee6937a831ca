/*
 * Gathers helpers reached through one lazily created CpaUtils instance: building ad and task links
 * that carry the user id, a timestamp and fixed app parameters; parsing query strings into maps;
 * reading file size, MD5 and video metadata; labeling dates relative to today; parsing numbers and
 * money; and Android permission, keyboard, view and clipboard helpers. Many of the parsers catch
 * their errors and return 0, an empty string, an empty map or null, so callers must check for
 * those values. Date text is built with a new SimpleDateFormat on each call, using the device's
 * default locale and time zone. getRelativeDate and getTodayOrTomorrow combine getDateStrings,
 * formatDate and parseLong, and parseResolution builds on parseUrlQuery.
 */
package cpa.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.os.Binder;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.activity.bean.TitleInfo;
import com.eltavex.duoduo.cpa.bean.ResolutionInfo;
import com.eltavex.duoduo.cpa.upload.bean.UploadFileInfo;
import com.eltavex.duoduo.index.bean.GameInfo;

import app.permission.model.PermissionItem;
import download.apk.ApkInstallChecker;
import app.util.Logger;
import user.session.UserSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CpaUtils {

    /**
     * Shared instance. It stays null until the first getInstance call. It is volatile so that
     * other threads see the finished object.
     */
    public static volatile CpaUtils instance;

    /**
     * Creates the instance on first use while holding the class lock, then returns the same object
     * on every later call. The class keeps no other per-instance state, so every caller shares the
     * same behavior.
     */
    public static CpaUtils getInstance() {
        synchronized (CpaUtils.class) {
            synchronized (CpaUtils.class) {
                if (instance == null) {
                    instance = new CpaUtils();
                }
            }
            return instance;
        }
    }

    /**
     * Reports whether the user allows notifications for this app, based on the Context's package.
     */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * @param url    广告Url
     * @param ad_id  广告id
     * @param toutid 任务id
     * @return 拼接参数后的链接, url为空时返回null
     */
    public String appendAdParams(String url, String ad_id, String toutid) {
        // Adds ad_id with "?" or "&", depending on whether the link already has a query. For
        // example, "a?b=1" with ad_id "7" becomes "a?b=1&ad_id=7", and the task, time, user and
        // app parameters are then appended with "&". The arguments are not URL-encoded here, and a
        // null ad_id is appended as the text "null".
        if (!isEmpty(url)) {
            url = url.contains("?") ? url + "&ad_id=" + ad_id : url + "?" + "ad_id=" + ad_id;
            // sys_time is the current time in milliseconds, so two calls give different links. The
            // user id is read from the shared UserSession at call time.
            url += "&task_id=" + toutid + "&sys_time=" + System.currentTimeMillis() + "&userid=" + UserSession.getInstance().getUserId() + "&app_id=1000000004";
            return url;
        } else {
            return null;
        }
    }

    /**
     * @param url    网络链接
     * @param cpa_id 广告id
     * @param taskId 任务id
     * @param type   类型标记
     * @return 拼接参数后的链接, url为空时返回null
     */
    public String buildCpaUrl(String url, String cpa_id, String taskId, String type, Intent intent) {
        // Follows the same pattern as appendAdParams but uses the cpa_id key, and also adds
        // cpa_type, a fixed app_id and a fixed app_version.
        if (!isEmpty(url)) {
            url = url.contains("?") ? url + "&cpa_id=" + cpa_id : url + "?" + "cpa_id=" + cpa_id;
            url += "&task_id=" + taskId + "&sys_time=" + System.currentTimeMillis() + "&userid=" + UserSession.getInstance().getUserId()
                    + "&cpa_type=" + type + "&app_id=1000000004" + "&app_version=31600";
            // The intent's tag, color and money extras are passed through urlEncode, so a missing
            // extra becomes an empty value such as "&tag=" rather than "null".
            if (intent != null) {
                url += "&tag=" + urlEncode(intent.getStringExtra("tag"))
                        + "&color=" + urlEncode(intent.getStringExtra("color"))
                        + "&money=" + urlEncode(intent.getStringExtra("money"));
            }
            return url;
        } else {
            return null;
        }
    }


    /**
     * 网络图片的地址读取文件名称(兼容有后缀以及无后缀的地址)
     *
     * @param url
     * @return
     */
    public String getPngFileName(String url) {
        // Keeps only the text after the last "/" and forces a ".png" ending. For example,
        // "img/cat.jpg" becomes "cat.png", "img/cat" becomes "cat.png", and "img/cat.png" is left
        // as it is.
        if (!isEmpty(url)) {
            String name = url.substring(url.lastIndexOf("/") + 1);
            if (!name.endsWith(".png")) {
                int dotIndex = name.lastIndexOf(".");
                name = (dotIndex >= 0 ? name.substring(0, dotIndex) : name) + ".png";
            }
            return name;
        } else {
            // With no url, the current milliseconds are used as the name, so names made in the
            // same millisecond collide.
            return System.currentTimeMillis() + ".png";
        }
    }

    /**
     * 文件的扩展名
     *
     * @param file
     * @return
     */
    public String getFileExtension(String file) {
        // Returns the text after the last dot, so "clip.final.mp4" gives "mp4". With no dot,
        // lastIndexOf returns -1, so the whole string is returned.
        return file.substring(file.lastIndexOf(".") + 1);
    }

    /**
     * 读取链接中指定参数的值
     */
    public String getQueryParam(String url, String key) {
        // Returns "" when the url is empty or has no parameters. When other parameters exist but
        // the key does not, Map.get returns null instead.
        Map<String, String> params = parseQuery(url);
        if (params != null && params.size() > 0) {
            return params.get(key);
        }
        return "";
    }

    /**
     * 解析失败时使用备用值, 备用值为空则使用当前时间戳
     */
    public long parseLongOrDefault(String source, String fallback) {
        // Tries source first, then fallback; if fallback is empty, the current time in
        // milliseconds is used instead. The outer catch returns 0 only when the fallback also
        // fails to parse. For example, ("x", "abc") gives 0, while ("x", "") gives the current
        // time.
        try {
            try {
                return Long.parseLong(source);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return Long.parseLong(TextUtils.isEmpty(fallback) ? "" + System.currentTimeMillis() : fallback);
            }
        } catch (Throwable e) {
            return 0L;
        }
    }

    public final String urlEncode(String content) {
        // Null or empty input gives "" rather than "null". If UTF-8 were unsupported, the
        // unencoded text would be returned.
        if (isEmpty(content)) {
            return "";
        }
        try {
            content = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 扫描文件
     *
     * @param path
     * @param fileType
     * @return
     */
    public UploadFileInfo getFileInfoByType(String path, int fileType) {
        // Type 1 reads video metadata as well as size. Every other value gets the size only.
        if (1 == fileType) {
            return getVideoFileInfo(path);
        } else {
            return getFileInfo(path);
        }
    }

    /**
     * 文件属性
     *
     * @param videoUrl
     * @return
     */
    public final UploadFileInfo getFileInfo(String videoUrl) {
        // new File(null) throws a NullPointerException, which the RuntimeException catch turns
        // into null, as it does for a path that is not a regular file.
        try {
            File file = new File(videoUrl);
            boolean b2 = isEmpty(videoUrl) || !file.isFile();
            if (b2) {
                return null;
            }
            UploadFileInfo uiInfo = new UploadFileInfo();
            // The size is in whole kilobytes, truncated by integer division, so 1500 bytes is
            // stored as 1.
            uiInfo.setFileSize(file.length() / 1024);
            return uiInfo;
        } catch (RuntimeException e) {
            return null;
        }
    }


    /**
     * A missing file makes FileInputStream throw FileNotFoundException to the caller. Any later
     * failure makes computeMd5 return null.
     */
    public String getFileMd5(String filePath) throws FileNotFoundException {
        File file = new File(filePath);
        return computeMd5(file);
    }

    public String computeMd5(File file) throws FileNotFoundException {
        MessageDigest messageDigest;
        // The stream is opened outside the try, so a missing file throws before the finally block
        // runs, and there is nothing to close.
        FileInputStream in = new FileInputStream(file);
        try {
            FileChannel fileChannel = in.getChannel();
            // Maps the whole file read-only and feeds the mapping to the digest in one update
            // call, without reading it in chunks.
            MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(buffer);
            // Signum 1 keeps the digest positive. The hex text is padded with leading zeros to
            // 32 characters.
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            return String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public UploadFileInfo getVideoFileInfo(String videoUrl) {
        File file = new File(videoUrl);
        // Metadata is read only for an existing regular file; any other path returns null.
        boolean b = !isEmpty(videoUrl) && file.isFile();
        if (b) {
            // Starts as null so that the catch returns null when setDataSource fails before the
            // object is created.
            UploadFileInfo uiInfo = null;
            MediaMetadataRetriever retr = null;
            try {
                retr = new MediaMetadataRetriever();
                retr.setDataSource(videoUrl);              // 设置数据源
                uiInfo = new UploadFileInfo();
                String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String mVideoRotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                String dur = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A missing metadata key gives null, and parsing null throws
                // NumberFormatException. The catch then returns the object with only the fields
                // set before that step, in the order duration, rotation, width, height, size. For
                // example, if width is missing, only duration and rotation are filled.
                uiInfo.setVideoDurtion(Long.parseLong(dur));
                uiInfo.setVideoRotation(Integer.parseInt(mVideoRotation));
                uiInfo.setFileWidth(Integer.parseInt(width));
                uiInfo.setFileHeight(Integer.parseInt(height));
                uiInfo.setFileSize(file.length() / 1024);
                return uiInfo;
            } catch (Exception e) {
                return uiInfo;
            } finally {
                // The retriever is released on every path, including failures, and errors from the
                // release itself are only printed.
                if (retr != null) {
                    try {
                        retr.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * @param url 网络链接
     * @return 解析参数
     */
    public Map<String, String> parseQuery(String url) {
        // Builds a key-to-value map from the part after the last "?". For "a?x=1&y=" this gives
        // {x=1, y=""}. Entries with no "=", an empty key such as "=5", or more than one "=" such
        // as "x=1=2" are dropped. A later duplicate key overwrites an earlier one.
        if (isEmpty(url)) {
            return null;
        }
        String u2 = url;
        if (url.contains("?")) {//如果带了参数，就截取(保留?前一个字符,以便分割出两段)
            // Starting one character before the last "?" drops any earlier "?" characters, so
            // splitting on "?" gives exactly two pieces.
            u2 = url.substring(url.lastIndexOf("?") - 1, url.length());
        }
        Map<String, String> retMap = new HashMap<>();
        String[] pair = u2.split("[?]");
        // A url without "?", or one ending in "?", gives fewer than two pieces. That case, like a
        // blank query, returns an empty map rather than null.
        boolean b = pair.length != 2 || "".equals(pair[1].trim());
        if (b) {//参数为空，不要解析
            return retMap;
        }
        String[] keyVals = pair[1].split("&");//然后根据&截取各个单元
        if (keyVals == null || keyVals.length == 0) {
            return retMap;
        }
        for (int i = 0; i < keyVals.length; i++) {
            boolean bm = keyVals[i] != null && keyVals[i].trim().contains("=");
            if (bm) {
                String key = keyVals[i];
                // String.split drops trailing empty strings, so "y=" splits to ["y"], which is why
                // length 1 means an empty value.
                String[] split = key.split("=");
                if (split.length == 1) {//"A=",这种key
                    retMap.put(split[0], "");
                } else if (split.length == 2 && !"".equals(split[0].trim())) {//"A=2"这种key
                    retMap.put(split[0], split[1]);
                }
            }
        }
        return retMap;
    }

    /**
     * @param url 网络链接
     * @return 解析参数
     */
    public Map<String, String> parseUrlQuery(String url) {
        // Uses the same steps and gives the same results as parseQuery; parseResolution reads the
        // w and h values from this map.
        if (isEmpty(url)) {
            return null;
        }
        String u2 = url;
        if (url.contains("?")) {//如果带了参数，就截取(保留?前一个字符,以便分割出两段)
            u2 = url.substring(url.lastIndexOf("?") - 1, url.length());
        }
        Map<String, String> retMap = new HashMap<>();
        String[] pair = u2.split("[?]");
        boolean b = pair.length != 2 || "".equals(pair[1].trim());
        if (b) {//参数为空，不要解析
            return retMap;
        }
        String[] keyVals = pair[1].split("&");//然后根据&截取各个单元
        if (keyVals == null || keyVals.length == 0) {
            return retMap;
        }
        for (int i = 0; i < keyVals.length; i++) {
            boolean bm = keyVals[i] != null && keyVals[i].trim().contains("=");
            if (bm) {
                String key = keyVals[i];
                String[] split = key.split("=");
                if (split.length == 1) {//"A=",这种key
                    retMap.put(split[0], "");
                } else if (split.length == 2 && !"".equals(split[0].trim())) {//"A=2"这种key
                    retMap.put(split[0], split[1]);
                }
            }
        }
        return retMap;
    }

    /**
     * 格式化日期
     *
     * @param pattern
     * @return
     */
    public String formatDate(long timestamp, String pattern) {
        // A new formatter is made on each call, so calls do not share formatter state. The pattern
        // and time zone are the device defaults at call time.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date();
        date.setTime(timestamp);
        return format.format(date);
    }

    /**
     * 获取指定时间的月.日
     *
     * @return
     */
    public String formatMonthDay(String timeStamp) {
        // Text that cannot be parsed becomes 0, so it is formatted as the epoch date in the local
        // time zone.
        long mm = parseLong(timeStamp);
        return formatDate(mm, "MM.dd");
    }

    /**
     * 获取当前天数
     *
     * @return
     */
    public String getCurrentDay() {
        // Two-digit day of the month for the current local time, for example "05".
        String format = "dd";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 获取当月的天数
     *
     * @return
     */
    public int getDaysInMonth() {
        Calendar calendar = Calendar.getInstance();
        // Moving to day 1 and then rolling DATE back by one wraps to the last day of the same
        // month without changing the month. For example, in a leap-year February, day 1 rolls to
        // 29, so the method returns 29.
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /**
     * 获取距今指定天数的日期信息
     *
     * @return
     */
    public String[] getDateStrings(int inDay) {
        // Returns four strings for the date inDay days from now (negative means the past): full
        // "yyyy-MM-dd", two-digit month, two-digit day, and the millisecond timestamp. The time of
        // day is kept as the current time.
        String formatContent = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(formatContent);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        Date time = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(time);
        // Calendar.add carries over month and year ends, so -1 on March 1 gives the last day of
        // February.
        ca.add(Calendar.DATE, inDay);
        Date date = ca.getTime();
        String dateText = sdf.format(date);
        String month = monthFormat.format(date);
        String day = dayFormat.format(date);
        return new String[]{dateText, month, day, longToString(date.getTime())};
    }

    /**
     * 星期
     *
     * @param time
     * @return
     */
    public String getWeekdayName(String time) {
        // Expects "yyyy-MM-dd". Pattern "E" gives the short weekday name in the default locale.
        // Any parse failure, including null input, returns "-1".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(time);
            SimpleDateFormat sdf = new SimpleDateFormat("E");
            return sdf.format(date);
        } catch (
                Exception e) {
            System.out.println("错误!");
        }
        return "-1";
    }

    public boolean isEmpty(String param) {
        return TextUtils.isEmpty(param);
    }

    /**
     * 格式标题
     *
     * @param content
     * @return
     */
    public Spanned fromHtml(String content) {
        // Empty or null text gives an empty Spannable rather than being passed to Html.fromHtml.
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        } else {
            return Html.fromHtml(content);
        }
    }

    /**
     * Null, empty or non-numeric input returns 0, so 0 cannot be told apart from a real zero.
     */
    public long parseLong(String source) {
        try {
            return Long.parseLong(source);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int parseInt(String source) {
        try {
            // Integer.valueOf is unboxed to int. Values outside the int range fail and return 0.
            return Integer.valueOf(source);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public double parseDouble(String source) {
        try {
            return Double.parseDouble(source);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Skips the parse attempt and its printed stack trace for empty input, returning 0 directly.
     */
    public double parseDoubleIfNotEmpty(String source) {
        if (isEmpty(source)) {
            return 0d;
        }
        return parseDouble(source);
    }

    public String longToString(long source) {
        try {
            return String.valueOf(source);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return source + "";
        }
    }

    public String doubleToString(double source) {
        try {
            return String.valueOf(source);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return source + "";
        }
    }

    public String intToString(int source) {
        try {
            return String.valueOf(source);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return source + "";
        }
    }

    /**
     * Walks down ContextThemeWrapper layers to find the AppCompatActivity underneath. Any other
     * context type, or null, gives null.
     */
    public AppCompatActivity toAppCompatActivity(Context mContext) {
        if (mContext == null) {
            return null;
        }
        if (mContext instanceof AppCompatActivity) {
            return (AppCompatActivity) mContext;
        } else if (mContext instanceof ContextThemeWrapper) {
            return toAppCompatActivity(((ContextThemeWrapper) mContext).getBaseContext());
        }
        return null;
    }

    public int getScreenWidth() {
        // Read from the application's current display metrics, so width and height swap when the
        // orientation changes.
        return VideoApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return VideoApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp转px
     *
     * @param dpValue
     * @return
     */
    public int dpToPx(float dpValue) {
        final float scale = VideoApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which is 5 px.
        return (int) (dpValue * scale + 0.5f);

    }

    /**
     * 竖屏
     *
     * @param context
     * @return
     */
    public boolean isPortrait(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 监测全局权限
     *
     * @param context
     * @return
     */
    public boolean hasOverlayPermission(Context context) {
        // Versions below Lollipop are treated as granted without any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        } else {
            try {
                AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsMgr == null)
                    return false;
                // The fixed op code passed below is not shown as a named constant; its result is
                // read only as allowed or not allowed.
                Method method = appOpsMgr.getClass().getMethod("checkOp", int.class, int.class, String.class);
                if (method == null) {
                    return false;
                } else {
                    // checkOp is called by reflection with an op code. The result counts as
                    // granted only when it equals AppOpsManager.MODE_ALLOWED. Any reflection or
                    // invocation error counts as not granted.
                    Object result = method.invoke(appOpsMgr, 24, Binder.getCallingUid(), context.getPackageName());
                    return result != null && (int) result == AppOpsManager.MODE_ALLOWED;
                }
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * 监测运行时权限
     *
     * @param context
     * @param permissions
     * @return
     */
    public boolean hasAllPermissions(Context context,
                                     PermissionItem[] permissions) {
        // All permissions must be granted. An empty array returns true, and the first denied
        // permission returns false at once.
        for (PermissionItem permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission.permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        }
        return true;
    }

    /**
     * 判断任务权限是否已开
     *
     * @param mContext
     * @return
     */
    public boolean hasCpaPermission(Context mContext) {
        // The overlay check runs first and is always evaluated. The install check runs only when
        // the runtime check passes, because && short-circuits.
        boolean windowsPermission = hasOverlayPermission(mContext);
        boolean runtimePermission = ApkInstallChecker.getInstance().isRuntimePermissionGranted(mContext)
                && ApkInstallChecker.getInstance().hasInstallPermission(mContext);
        Logger.log(TAG, "hasCpaRuntimePermission-->windowsPermission:" + windowsPermission + ",runtimePermission:" + runtimePermission);
        return windowsPermission && runtimePermission;
    }

    /**
     * 隐藏键盘
     *
     * @param mActivity
     * @param mEditText
     */
    public void hideKeyboard(Activity mActivity, EditText mEditText) {
        // Does nothing for a null activity, a null edit text or a finishing activity.
        boolean b = mActivity == null;
        if (b) {
            return;
        }
        b = mEditText == null;
        if (b) {
            return;
        }
        b = mActivity.isFinishing();
        if (b) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard from whichever view currently has focus, not necessarily
            // mEditText, and only when a focused view with a window token exists.
            if (imm.isActive() && mActivity.getCurrentFocus() != null) {
                if (mActivity.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public String readAssetFile(String url) {
        BufferedReader bufReader = null;
        InputStreamReader _isReader = null;
        try {
            // Opens the path relative to the app's assets folder using the platform's default
            // charset.
            InputStream is = VideoApplication.getInstance().getApplicationContext().getAssets().open(url);
            _isReader = new InputStreamReader(is);
            bufReader = new BufferedReader(_isReader);
            String inStr = "";
            String StringList = "";
            while ((inStr = bufReader.readLine()) != null) {
                // Lines are joined with no separator, so a file with "a" and "b" on two lines
                // returns "ab". Any failure returns null.
                StringList += inStr;
            }
            bufReader.close();
            _isReader.close();
            return StringList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (_isReader != null) {
                try {
                    _isReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * For example, ("abcdef", 3) gives "abc...". Text at or below the limit is returned unchanged,
     * and null or empty text gives "".
     */
    public String ellipsize(String key, int length) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (key.length() <= length) {
            return key;
        }
        return key.substring(0, length) + "...";
    }


    /**
     * Does nothing when the callback is null. Otherwise it calls back synchronously with a list
     * that may be empty.
     */
    public void filterGamesByTitle(List<GameInfo> gameInfos, TitleInfo titleInfo, GameFilterCallback callback) {
        if (null != callback) {
            List<GameInfo> filteredGames = new ArrayList<>();
            if (null != gameInfos) {
                for (GameInfo gameInfo : gameInfos) {
                    List<String> titles = gameInfo.getTitle_type();
                    if (null != titles) {
                        if (titles.size() > 0) {
                            // A game is added once for each matching entry in its title list, so
                            // the same title listed twice adds the game twice.
                            for (String title : titles) {
                                if (title.equals(titleInfo.getType())) {
                                    filteredGames.add(gameInfo);
                                }
                            }
                        }
                    }
                }
            }
            callback.onFiltered(filteredGames, titleInfo);
        }
    }

    /**
     * 关键字变色
     */
    public String highlightKeyword(String words, String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(words)) {
            return words;
        }
        // Wraps every literal occurrence of key in a red font tag, ready for fromHtml. For
        // example, ("abab", "ab") gives two tagged "ab" parts.
        return words.replace(key, "<font color='#FF0000'>" + key + "</font>");
    }

    /**
     * Converts a fen string to yuan. For example, "1234" becomes 12.34f, rounded half-up to two
     * decimals, giving "12.34", and "100" gives "1.0". Empty input gives "0", while text that
     * cannot be parsed gives "0.0".
     */
    public String formatFenToYuan(String fen) {
        boolean b = TextUtils.isEmpty(fen);
        if (b) {
            return "0";
        }
        long v = 0;
        try {
            v = Long.parseLong(fen);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        BigDecimal bg = new BigDecimal(v / 100f);
        double value = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        return String.valueOf(value);
    }

    public String formatRemainingMinutes(long currentDuration, long totalDuration) {
        // Both durations are in milliseconds. Playback past the end gives "0".
        if (currentDuration > totalDuration) {
            return "0";
        }
        // Whole minutes remaining, rounded down, but never less than 1. For example, 200000 -
        // 50000 = 150000 ms, which is 150 s, giving "2". Equal durations give 0, which is raised
        // to "1".
        int minute = (int) (((totalDuration - currentDuration) / 1000) / 60);//ms
        if (minute <= 0) {
            minute = 1;
        }
        Logger.log(TAG, "formatOverplusMinute-->" + "totalDuration:" + totalDuration + ",currentDuration:" + currentDuration + ",minute:" + minute);
        return minute + "";
    }


    /**
     * Compares calendar dates in the local zone, not elapsed hours. Any time yesterday gives "昨天",
     * even if fewer than 24 hours have passed. Dates outside the last three days are shown as
     * "MM-dd".
     */
    public String getRelativeDate(String time) {
        long timestamp = parseLong(time);
        String[] dayBeforeYesterday = getDateStrings(-2);
        String[] yesterday = getDateStrings(-1);
        String[] todyDay = getDateStrings(0);

        Logger.log(TAG, "前天是：" + dayBeforeYesterday[0] + "," + getWeekdayName(dayBeforeYesterday[0]) + ",本月总计：" + getDaysInMonth() + "天");
        Logger.log(TAG, "昨天是：" + yesterday[0] + "," + getWeekdayName(yesterday[0]) + ",本月总计：" + getDaysInMonth() + "天");
        Logger.log(TAG, "今天是：" + todyDay[0] + "," + getWeekdayName(todyDay[0]) + ",本月总计：" + getDaysInMonth() + "天");
        String formatYyMmDd = formatDate(timestamp, "yyyy-MM-dd");
        Logger.log(TAG, "解析目标时间：" + formatYyMmDd + ",todyDayFormat[0]：" + todyDay[0]);
        // Dates are compared as "yyyy-MM-dd" strings, so the year must match too.
        if (formatYyMmDd.equals(dayBeforeYesterday[0])) {
            return "前天";
        } else if (formatYyMmDd.equals(yesterday[0])) {
            return "昨天";
        } else if (formatYyMmDd.equals(todyDay[0])) {
            return "今天";
        } else {
            return formatDate(timestamp, "MM-dd");
        }

    }

    public long getDayTimestamp(final int dateCount) {
        // Returns the start of the local day that is dateCount days from today, because only the
        // date part is parsed back. If parsing fails, it returns 0.
        long timestamp = 0;
        String[] dateStrings = getDateStrings(dateCount);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dateStrings[0]);
            timestamp = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * The int is treated as fen and goes through the same string parsing and rounding.
     */
    public String formatIntAsYuan(int fen) {
        return formatFenToYuan(intToString(fen));
    }

    /**
     * Labels today and tomorrow. Every other date is shown as a month-and-day text in Chinese
     * form.
     */
    public String getTodayOrTomorrow(String time) {
        long timestamp = parseLong(time);
        String[] todyDay = getDateStrings(0);
        String[] tomorrow = getDateStrings(1);
        Logger.log(TAG, "今天是：" + todyDay[0] + "," + getWeekdayName(todyDay[0]) + ",本月总计：" + getDaysInMonth() + "天");
        Logger.log(TAG, "明天是：" + tomorrow[0] + "," + getWeekdayName(tomorrow[0]) + ",本月总计：" + getDaysInMonth() + "天");
        String formatYyMmDd = formatDate(timestamp, "yyyy-MM-dd");
        Logger.log(TAG, "解析目标时间：" + formatYyMmDd);
        if (formatYyMmDd.equals(todyDay[0])) {
            return "今天";
        } else if (formatYyMmDd.equals(tomorrow[0])) {
            return "明天";
        } else {
            return formatDate(timestamp, "MM月dd日");
        }

    }

    /**
     * Log tag used by hasCpaPermission, formatRemainingMinutes and the date-label methods.
     */
    private static final String TAG = "CpaUtils";

    public void removeFromParent(View v) {
        // Assumes any parent is a ViewGroup. A view without a parent is left as it is.
        if (null != v && null != v.getParent()) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    public void hideSoftInput(Context context,EditText editText){
        // Unlike hideKeyboard, this uses editText's own window token with no flags and has no null
        // checks.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(),0);
    }

    /**
     * Receives the games matching one title type together with that TitleInfo, on the thread that
     * called filterGamesByTitle.
     */
    public interface GameFilterCallback {
        public void onFiltered(List<GameInfo> filteredGames, TitleInfo titleInfo);
    }

    public ResolutionInfo getResolution(String url) {
        // Passing true means a url without w and h gives an empty ResolutionInfo, never null.
        return parseResolution(url, true);
    }

    /**
     * 分辨率
     *
     * @param url
     * @return
     */
    public ResolutionInfo parseResolution(String url, boolean emptyIfMissing) {
        Map<String, String> params = parseUrlQuery(url);
        // Parameters count as present only when the map exists and both w and h are non-empty. For
        // example, "v.mp4?w=720&h=1280" gives 720 by 1280.
        boolean isUrlParamsExist = params == null
                || TextUtils.isEmpty(params.get("w"))
                || TextUtils.isEmpty(params.get("h"))
                ? false : true;
        if (isUrlParamsExist) {
            ResolutionInfo resolutionInfo = new ResolutionInfo();
            // A non-numeric value becomes 0 through parseInt, so "w=abc" still produces an object
            // with width 0.
            resolutionInfo.setWidth(parseInt(params.get("w")));
            resolutionInfo.setHeight(parseInt(params.get("h")));
            return resolutionInfo;
        } else {
            if (emptyIfMissing) {
                return new ResolutionInfo();
            } else {
                return null;
            }
        }
    }

    public void copyToClipboard(Context context, String content) {
        try {
            // Failures while getting the service or setting the text are ignored, so the caller
            // gets no signal when the copy fails.
            ClipboardManager cm =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(content);
        } catch (RuntimeException e) {
        }
    }


}
