// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ColorRes, written from the app's calls to it (see README, stand-ins).
package sdk.game.core;

import com.Wisganish.hualala.R;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's colour ids, pointing at the app's merged resources.
 */
public final class ColorRes {
    public static final int cmgame_sdk_game_yellow = R.color.cmgame_sdk_game_yellow;
    public static final int cmgame_sdk_game_red = R.color.cmgame_sdk_game_red;

    private ColorRes() {
    }
}
