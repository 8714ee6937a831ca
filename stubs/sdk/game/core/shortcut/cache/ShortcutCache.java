// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ShortcutCache, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.shortcut.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import sdk.game.core.shortcut.bean.ShortcutRecord;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the shortcut records, one per scene, kept as JSON in shared preferences.
 */
public class ShortcutCache {
    private final SharedPreferences prefs;

    public ShortcutCache(Context context) {
        prefs = context.getSharedPreferences("cmgame_sdk_shortcut", Context.MODE_PRIVATE);
    }

    public void save(ShortcutRecord record) {
        prefs.edit().putString(record.sceneKey, new Gson().toJson(record)).commit();
    }

    /** null when none was saved. */
    public ShortcutRecord query(String sceneKey) {
        String json = prefs.getString(sceneKey, null);
        return json == null ? null : new Gson().fromJson(json, ShortcutRecord.class);
    }
}
