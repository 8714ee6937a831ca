// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// a_2, written from the app's calls to it (see README, stand-ins).
package d.e.a;

import android.app.Application;

import com.cmcm.cmgame.IGameAdAdapter;
import com.game.sdk.GameSdk;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's entry with the short names the app calls: a(...) initialises or sets a listener,
 * h() to m() remove them again. The state lives in com.game.sdk.GameSdk.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(Application app, d.e.a.b0.a_2 config, IGameAdAdapter adAdapter, boolean debug) {
        GameSdk.init(app, config, adAdapter, debug);
    }

    public static void a(b_2 listener) {
        GameSdk.clickListener = listener;
    }

    public static void a(c_2 listener) {
        GameSdk.exitListener = listener;
    }

    public static void a(d_2 listener) {
        GameSdk.setAccountListener(listener);
    }

    public static void a(e_2 listener) {
        GameSdk.adListener = listener;
    }

    public static void a(f_2 listener) {
        GameSdk.listReadyListener = listener;
    }

    public static void a(g_2 listener) {
        GameSdk.playTimeListener = listener;
    }

    public static void a(d.e.a.q0.a_2 listener) {
        GameSdk.stateListener = listener;
    }

    /** Removes the click listener. */
    public static void h() {
        GameSdk.clickListener = null;
    }

    /** Removes the exit listener. */
    public static void i() {
        GameSdk.exitListener = null;
    }

    /** Removes the account listener. */
    public static void j() {
        GameSdk.accountListener = null;
    }

    /** Removes the ad action listener. */
    public static void k() {
        GameSdk.adListener = null;
    }

    /** Removes the list-ready listener. */
    public static void l() {
        GameSdk.listReadyListener = null;
    }

    /** Removes the play-time listener. */
    public static void m() {
        GameSdk.playTimeListener = null;
    }
}
