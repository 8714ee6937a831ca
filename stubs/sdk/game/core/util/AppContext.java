// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// AppContext, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cmgame.util.SdkUtils;
import com.game.sdk.GameSdk;

import app.game.sdk.config.GameSdkConfig;
import d.game.sdk.account.AccountManager;
import sdk.game.core.gamelist.GameRepository;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's application context (kept by SdkUtils at init) and the switches of its init config.
 */
public final class AppContext {
    private AppContext() {
    }

    public static Context getContext() {
        return SdkUtils.getAppContext();
    }

    private static GameSdkConfig config() {
        return GameSdk.getInitConfig();
    }

    public static String getAppId() {
        GameSdkConfig config = config();
        return config == null ? SdkUtils.getAppKey() : config.getAppId();
    }

    public static String getUserId() {
        return AccountManager.getInstance().getUid();
    }

    /** The SDK's own phone login is offered only when the config turns it on. */
    public static boolean isLoginEnabled() {
        GameSdkConfig config = config();
        return config != null && config.isLoginEnabled();
    }

    public static boolean isShareEnabled() {
        GameSdkConfig config = config();
        return config == null || config.isShareEnabled();
    }

    /** Recommended games in the quit dialog unless the config switches them off. */
    public static boolean isQuitRecommendEnabled() {
        GameSdkConfig config = config();
        return config == null || config.getQuitRecommendOff() == 0;
    }

    /** The quit dialog's tip from the data file ("" when none). */
    public static String getQuitTip() {
        String tip = GameRepository.getData().quitTip;
        return TextUtils.isEmpty(tip) ? "" : tip;
    }
}
