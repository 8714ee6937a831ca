// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// DimenRes, written from the app's calls to it (see README, stand-ins).
package sdk.game.core;

import com.Wisganish.hualala.R;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's dimension ids, pointing at the app's merged resources.
 */
public final class DimenRes {
    public static final int cmgame_sdk_game_card_margin = R.dimen.cmgame_sdk_game_card_margin;
    public static final int cmgame_sdk_video_card_margin = R.dimen.cmgame_sdk_video_card_margin;
    public static final int cmgame_sdk_video_card_radius = R.dimen.cmgame_sdk_video_card_radius;

    private DimenRes() {
    }
}
