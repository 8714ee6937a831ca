/*
 * Holds process-wide app settings. It keeps a static reference to the Application, which also
 * serves as the app Context, and one eagerly created instance. That instance carries notification
 * toggles, permission-request flags and the push registration ID, all in memory only, so every
 * flag returns to its default in a new process. setApplication must run before getContext,
 * getApplication or getRegistrationId, or they work with null.
 */
package app.config;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

public class AppConfig {
    /**
     * Stays null until setApplication runs; getApplication and getContext both return this same
     * object.
     */
    public static Application application;
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    public static AppConfig instance = new AppConfig();
    /**
     * Defaults: sound is on, and push, vibrate, ring, badge and banner are off.
     */
    public boolean pushEnabled = false;
    public boolean soundEnabled = true;
    public boolean vibrateEnabled = false;
    public boolean ringEnabled = false;
    public boolean badgeEnabled = false;
    public boolean bannerEnabled = false;
    public String registrationId;
    /**
     * These two flags start false in each process and change only through their setters.
     */
    public boolean phonePermissionRequested = false;
    public boolean storagePermissionRequested = false;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public boolean isPhonePermissionRequested() {
        return phonePermissionRequested;
    }

    public void setPhonePermissionRequested(boolean phonePermissionRequested) {
        this.phonePermissionRequested = phonePermissionRequested;
    }

    public boolean isStoragePermissionRequested() {
        return storagePermissionRequested;
    }

    public void setStoragePermissionRequested(boolean storagePermissionRequested) {
        this.storagePermissionRequested = storagePermissionRequested;
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public void setTrackEnabled(boolean trackEnabled) {

    }

    public static void setLogEnabled(boolean logEnabled) {

    }

    public boolean isRingEnabled() {
        return ringEnabled;
    }

    public void setBadgeEnabled(boolean badgeEnabled) {
        this.badgeEnabled = badgeEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }


    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public void setBannerEnabled(boolean bannerEnabled) {
        this.bannerEnabled = bannerEnabled;
    }

    public boolean isBannerEnabled() {
        return bannerEnabled;
    }

    public boolean isBadgeEnabled() {
        return badgeEnabled;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public void setRingEnabled(boolean ringEnabled) {
        this.ringEnabled = ringEnabled;
    }

    /**
     * Asks the push SDK for the registration ID on first use and caches it. While the SDK returns
     * an empty value, nothing is cached and every call asks again.
     */
    public String getRegistrationId() {
        if (TextUtils.isEmpty(registrationId)) {
            this.registrationId = JPushInterface.getRegistrationID(getApplication());
        }
        return this.registrationId;
    }
}
