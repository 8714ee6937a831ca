// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// gamemoneysdk_share_info, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.sharelib;

import android.util.Log;

import sdk.game.core.report.ReportEvent;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * share sheet reports ("1" shown, "3" cancelled ...), written to the log (tag "gamesdk_report").
 */
public class gamemoneysdk_share_info {
    public void reportShareAction(CmShareBean bean, String state) {
        Log.i(ReportEvent.TAG, "share game=" + bean.getGameId() + " action=" + bean.getAction() + " state=" + state);
    }
}
