// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// QuitDialogReport, written from the app's calls to it (see README, stand-ins).
package d.game.sdk.report;

import android.util.Log;

import sdk.game.core.report.ReportEvent;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * quit-dialog events (1 shown, 2 recommended game started, 3 quit, 4 cancel), written to the log
 * (tag "gamesdk_report"); no report server here.
 */
public class QuitDialogReport {
    private byte action;
    private byte scene;
    private int position;
    private String gameName = "";
    private byte source;

    public void report(byte action, byte scene, String game, byte source) {
        Log.i(ReportEvent.TAG, "quit action=" + action + " scene=" + scene + " game=" + game + " source=" + source);
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public void setScene(byte scene) {
        this.scene = scene;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public void send() {
        Log.i(ReportEvent.TAG, "quit action=" + action + " scene=" + scene + " game=" + gameName
                + " position=" + position + " source=" + source);
    }
}
