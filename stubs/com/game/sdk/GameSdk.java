// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameSdk, written from the app's calls to it (see README, stand-ins).
package com.game.sdk;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cmcm.cmgame.IGameAdAdapter;
import com.cmcm.cmgame.util.SdkUtils;

import java.util.UUID;

import app.game.sdk.config.GameSdkConfig;
import d.e.a.b_2;
import d.e.a.c_2;
import d.e.a.d_2;
import d.e.a.e_2;
import d.e.a.f_2;
import d.e.a.g_2;
import d.game.sdk.account.AccountManager;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's state after init (config, the app's ad adapter, the app's listeners) and the events
 * it sends them. The app calls it through d.e.a.a_2. Game pages report here: a start gets a new
 * play code, an exit the seconds played; both also go out as the local broadcast
 * "cmgamesdk_game_state".
 */
public final class GameSdk {
    private static GameSdkConfig config;
    private static IGameAdAdapter adAdapter;
    private static boolean debug;

    public static b_2 clickListener;
    public static c_2 exitListener;
    public static d_2 accountListener;
    public static e_2 adListener;
    public static f_2 listReadyListener;
    public static g_2 playTimeListener;
    public static d.e.a.q0.a_2 stateListener;

    private GameSdk() {
    }

    public static void init(Application app, GameSdkConfig initConfig, IGameAdAdapter adapter, boolean isDebug) {
        SdkUtils.setAppContext(app);
        SdkUtils.init(initConfig == null ? "" : initConfig.getAppId(), app.getPackageName());
        config = initConfig;
        adAdapter = adapter;
        debug = isDebug;
    }

    public static GameSdkConfig getInitConfig() {
        return config;
    }

    public static IGameAdAdapter getAdAdapter() {
        return adAdapter;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setAccountListener(d_2 listener) {
        accountListener = listener;
        if (listener != null && SdkUtils.getAppContext() != null) {
            listener.d("{\"uid\":\"" + AccountManager.getInstance().getUid() + "\"}");
        }
    }

    public static void onListReady() {
        if (listReadyListener != null) {
            listReadyListener.c();
        }
    }

    public static void onGameClick(String gameName, String gameId) {
        if (clickListener != null) {
            clickListener.a(gameName, gameId);
        }
    }

    /** Returns the new play code of this start. */
    public static String onGameStart(String gameId, String gameName) {
        String code = UUID.randomUUID().toString().replace("-", "");
        if (playTimeListener != null) {
            playTimeListener.b(code);
        }
        sendState(gameId, gameName, "start", 0);
        return code;
    }

    public static void onGameExit(String gameId, String gameName, int playTimeInSeconds) {
        if (playTimeListener != null) {
            playTimeListener.a(gameId, playTimeInSeconds);
        }
        if (exitListener != null) {
            exitListener.c("{\"game_id\":\"" + gameId + "\",\"play_time\":" + playTimeInSeconds + "}");
        }
        sendState(gameId, gameName, "exit", playTimeInSeconds);
    }

    public static void onAdAction(String gameId, int adType, int adAction) {
        if (adListener != null) {
            adListener.a(gameId, adType, adAction, "app");
        }
    }

    private static void sendState(String gameId, String gameName, String state, long playTime) {
        if (stateListener != null) {
            stateListener.a(gameId, state);
        }
        if (SdkUtils.getAppContext() == null) {
            return;
        }
        Intent intent = new Intent("cmgamesdk_game_state");
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_name", gameName);
        intent.putExtra("game_type", 1);
        intent.putExtra("game_state", state);
        intent.putExtra("play_time", playTime);
        LocalBroadcastManager.getInstance(SdkUtils.getAppContext()).sendBroadcast(intent);
    }
}
