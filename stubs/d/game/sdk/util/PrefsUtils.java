// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// PrefsUtils, written from the app's calls to it (see README, stand-ins).
package d.game.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.game.core.util.AppContext;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's key/value store (shared preferences "cmgame_sdk").
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("cmgame_sdk", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
