// Stand-in for the AppLog (install/event reporting) SDK: no reporting server here. It keeps its
// config, header and observer, and logs each event it is given (when logging is on) instead of
// sending it.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class AppLog {

    private static InitConfig config;
    private static boolean enableLog;
    private static IOaidObserver oaidObserver;
    private static final Map<String, Object> header = new HashMap<>();

    private AppLog() {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }

    public static boolean isInited() {
        return config != null;
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static void setHeaderInfo(HashMap<String, Object> info) {
        header.clear();
        if (info != null) {
            header.putAll(info);
        }
    }

    public static Map<String, Object> getHeaderInfo() {
        return header;
    }

    static void onEvent(String event, String params) {
        if (enableLog) {
            Log.d("AppLog", event + " " + params);
        }
    }
}
