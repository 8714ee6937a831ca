// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// IGameAdAdapter, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame;

import android.app.Activity;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the app's ads as a game page asks for them (the page's script calls showRewardVideo).
 */
public interface IGameAdAdapter {

    /** Shows a reward video for the game; the callback gets whether the reward was earned. */
    void showRewardVideo(Activity activity, String gameId, RewardCallback callback);

    interface RewardCallback {
        void onResult(boolean rewarded);
    }
}
