// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// EventReporter, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.report;

import android.util.Log;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * named SDK events, written to the log (tag "gamesdk_report"); no report server here.
 */
public class EventReporter {

    public void report(String event, String value) {
        Log.i(ReportEvent.TAG, "event " + event + " value=" + value);
    }

    public void report(String event, int action, String gameName, String extra) {
        Log.i(ReportEvent.TAG, "event " + event + " action=" + action + " game=" + gameName + " extra=" + extra);
    }
}
