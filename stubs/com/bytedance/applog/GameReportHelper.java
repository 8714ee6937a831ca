// Stand-in for the AppLog SDK's GameReportHelper: game events (register, login, purchase, level)
// handed to the stand-in AppLog, which only logs them.
package com.bytedance.applog;

public final class GameReportHelper {

    private GameReportHelper() {
    }

    public static void onEventRegister(String method, boolean success) {
        AppLog.onEvent("register", "method=" + method + " success=" + success);
    }

    public static void onEventLogin(String method, boolean success) {
        AppLog.onEvent("login", "method=" + method + " success=" + success);
    }

    public static void onEventUpdateLevel(int level) {
        AppLog.onEvent("update_level", "level=" + level);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        AppLog.onEvent("purchase", "type=" + type + " name=" + name + " id=" + id + " num=" + num
                + " channel=" + channel + " currency=" + currency + " success=" + success + " amount=" + amount);
    }
}
