// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// DebugLogger, written from the app's calls to it (see README, stand-ins).
package app.game.sdk.base.log;

import android.util.Log;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's log.
 */
public final class DebugLogger {
    private DebugLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void errorWithCause(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
