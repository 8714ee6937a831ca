/*
 * Holds process-wide SDK settings in static fields and offers two connectivity checks. The app key
 * and application context are write-once, so the first non-empty key and the first non-null
 * context stick, while the channel is overwritten on every call. The network checks return false
 * rather than throw on a null context, a missing service or any exception.
 */
package com.cmcm.cmgame.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class SdkUtils {
    public static String channel;
    public static String appKey = "";
    public static Context appContext;

    public static void init(String appKey, String channel) {
        setAppKeyIfEmpty(appKey);
        setChannel(channel);
    }

    public static void setChannel(String channelId) {
        channel = channelId;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * A key set earlier wins, so calling init with "a" and then "b" leaves "a"; an empty stored
     * key is replaced by any new value.
     */
    public static void setAppKeyIfEmpty(String appKey) {
        if (TextUtils.isEmpty(SdkUtils.appKey)) {
            SdkUtils.appKey = appKey;
        }

    }

    /**
     * Only the first non-null context is kept; later calls are ignored.
     */
    public static void setAppContext(Context context) {
        if (appContext == null) {
            appContext = context;
        }

    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * True only when an active network exists and reports itself available; a null context,
     * missing service or thrown exception all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkAvailable = false;
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null && manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable()) {
                    isNetworkAvailable = true;
                }
            } catch (Exception e) {
            }
        }

        return isNetworkAvailable;
    }

    /**
     * Looks at the Wi-Fi network only, so a device on mobile data with Wi-Fi off returns false. A
     * Wi-Fi link that is still connecting also counts as false, since only the CONNECTED state is
     * accepted.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnected = false;
        if (context == null) {
            return false;
        } else {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager == null) {
                    return false;
                }

                NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo == null) {
                    return false;
                }

                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    isWifiConnected = true;
                }
            } catch (Exception e) {
            }

            return isWifiConnected;
        }
    }
}
