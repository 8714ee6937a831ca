// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ErrorReporter, written from the app's calls to it (see README, stand-ins).
package com.game.sdk.report;

import android.util.Log;

import sdk.game.core.report.ReportEvent;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * ad errors, written to the log (tag "gamesdk_report").
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String pageType, int errorCode, String msg) {
        Log.w(ReportEvent.TAG, "ad error page=" + pageType + " code=" + errorCode + " msg=" + msg);
    }
}
