// Small working replacement for the maker's HTTP library's device-info holder (its library is not
// served): init(context) loads this install's uuid (made once, kept in SharedPreferences) and
// getUid(context) gives the device uid (ANDROID_ID, else that uuid).
package com.kk.securityhttp.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class GoagalInfo {
    private static final GoagalInfo INSTANCE = new GoagalInfo();

    public String uuid;

    public static GoagalInfo get() {
        return INSTANCE;
    }

    public void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("goagal_info", Context.MODE_PRIVATE);
        uuid = prefs.getString("uuid", null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
    }

    public String getUid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        if (uuid == null) {
            init(context);
        }
        return uuid;
    }
}
