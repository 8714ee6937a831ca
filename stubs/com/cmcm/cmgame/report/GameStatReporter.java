// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameStatReporter, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.report;

import android.util.Log;

import java.util.List;

import sdk.game.core.report.ReportEvent;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * game click and exposure statistics, written to the log (tag "gamesdk_report"); no report
 * server here.
 */
public class GameStatReporter {
    private static final GameStatReporter instance = new GameStatReporter();

    public static GameStatReporter getInstance() {
        return instance;
    }

    public void reportClick(String gameId, String keyword, List<String> tags, String page, String section,
                            String layoutVersion, int row, int index) {
        log("click", gameId, keyword, page, section, layoutVersion, row, index);
    }

    public void reportExposure(String gameId, String keyword, List<String> tags, String page, String section,
                               String layoutVersion, int row, int index) {
        log("exposure", gameId, keyword, page, section, layoutVersion, row, index);
    }

    private void log(String what, String gameId, String keyword, String page, String section,
                     String layoutVersion, int row, int index) {
        Log.i(ReportEvent.TAG, "game " + what + " id=" + gameId + " keyword=" + keyword + " page=" + page
                + " section=" + section + " ver=" + layoutVersion + " row=" + row + " index=" + index);
    }

    /** Where a game was clicked: page, section title, layout version, row and index. */
    public static class ReportParams {
        public final String pageName;
        public final String sectionTitle;
        public final String layoutVersion;
        public final int rowIndex;
        public final int itemIndex;

        public ReportParams(String pageName, String sectionTitle, String layoutVersion, int rowIndex, int itemIndex) {
            this.pageName = pageName;
            this.sectionTitle = sectionTitle;
            this.layoutVersion = layoutVersion;
            this.rowIndex = rowIndex;
            this.itemIndex = itemIndex;
        }
    }
}
