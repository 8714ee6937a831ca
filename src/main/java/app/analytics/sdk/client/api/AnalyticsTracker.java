package app.analytics.sdk.client.api;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;

/**
 * Usage statistics keyed by the device id: init and setDeviceId set the id the events are sent
 * under (through the statistics SDK).
 */
public class AnalyticsTracker {

    private static String deviceId;

    public static void init(String id) {
        setDeviceId(id);
    }

    public static void setDeviceId(String id) {
        if (TextUtils.isEmpty(id) || id.equals(deviceId)) {
            return;
        }
        deviceId = id;
        if (AppConfig.getApplication() != null) {
            MobclickAgent.onProfileSignIn(id);
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
