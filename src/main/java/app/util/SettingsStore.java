package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;

/**
 * The app's key-value settings, kept in one SharedPreferences file of the application set in
 * AppConfig, so they survive restarts.
 */
public class SettingsStore {

    private static final String FILE = "app_settings";
    private static final String APK_PATH_PREFIX = "apk_path_";
    private static volatile SettingsStore instance;

    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(AppConfig.getApplication());
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** The apk file stored for a game. */
    public void putApkPath(String gameId, String path) {
        put(APK_PATH_PREFIX + gameId, path);
    }

    public String getApkPath(String gameId) {
        return getString(APK_PATH_PREFIX + gameId);
    }
}
