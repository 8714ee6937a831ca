// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// DrawableRes, written from the app's calls to it (see README, stand-ins).
package sdk.game.core;

import com.Wisganish.hualala.R;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's drawable ids, pointing at the app's merged resources.
 */
public final class DrawableRes {
    public static final int cmgame_sdk_default_loading_game = R.drawable.cmgame_sdk_default_loading_game;
    public static final int cmgame_sdk_bg_quit_cancel_2_selector = R.drawable.cmgame_sdk_bg_quit_cancel_2_selector;
    public static final int cmgame_sdk_bg_quit_confirm_2_selector = R.drawable.cmgame_sdk_bg_quit_confirm_2_selector;

    private DrawableRes() {
    }
}
