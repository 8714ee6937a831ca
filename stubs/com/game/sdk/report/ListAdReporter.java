// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ListAdReporter, written from the app's calls to it (see README, stand-ins).
package com.game.sdk.report;

import android.util.Log;

import sdk.game.core.report.ReportEvent;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * ad events of the SDK's ad slots (1 shown, 2 clicked, 10 disliked ...), written to the log
 * (tag "gamesdk_report"); no report server here.
 */
public class ListAdReporter {
    public void report(String slot, String adId, String desc, byte action, String page, String slotName,
                       String adType, String platform) {
        Log.i(ReportEvent.TAG, "ad action=" + action + " slot=" + slot + " id=" + adId + " desc=" + desc
                + " page=" + page + " name=" + slotName + " type=" + adType + " platform=" + platform);
    }
}
