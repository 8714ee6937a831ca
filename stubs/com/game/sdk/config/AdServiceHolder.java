// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// AdServiceHolder, written from the app's calls to it (see README, stand-ins).
package com.game.sdk.config;

import com.game.sdk.GameSdk;

import app.game.sdk.config.GameSdkConfig;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the ad ids and ad-source settings of the SDK's init config. Only the CSJ source is set up here
 * (no GDT app id, so that source is never registered); no custom ad service is installed.
 */
public final class AdServiceHolder {
    private AdServiceHolder() {
    }

    /** A custom ad service an app could install; none here. */
    public interface AdService {
        Object createAdSlot();
    }

    private static GameSdkConfig.AdIds ids() {
        GameSdkConfig config = GameSdk.getInitConfig();
        return config == null ? new GameSdkConfig.AdIds() : config.getAdIds();
    }

    public static AdService getService() {
        return null;
    }

    public static String getFeedAdId() {
        return ids().getFeedAdId();
    }

    /** The app's feed (stream) code is a template ad code. */
    public static String getExpressFeedAdId() {
        return ids().getFeedAdId();
    }

    public static String getCsjLoadingAdId() {
        return ids().getInteractionAdId();
    }

    public static String getGdtAppId() {
        return "";
    }

    public static String getGdtLoadingAdId() {
        return "";
    }

    public static int getGdtPriority() {
        return 0;
    }

    public static int getCsjPriorityRange() {
        return 100;
    }
}
