// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ReportHelper, written from the app's calls to it (see README, stand-ins).
package com.game.sdk.util;

import android.util.Log;

import sdk.game.core.report.ReportEvent;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * ad exposure/click actions, written to the log (tag "gamesdk_report").
 */
public final class ReportHelper {
    private ReportHelper() {
    }

    public static void reportAdEvent(String gameId, int adType, int action) {
        Log.i(ReportEvent.TAG, "ad event game=" + gameId + " type=" + adType + " action=" + action);
    }

    public static void reportAdAction(String slotId, int exposedAction, int action) {
        Log.i(ReportEvent.TAG, "ad state slot=" + slotId + " exposed=" + exposedAction + " action=" + action);
    }
}
