// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameReporter, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.report;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the game statistics under the name the list holders use.
 */
public class GameReporter extends GameStatReporter {
    private static final GameReporter instance = new GameReporter();

    public static GameReporter getInstance() {
        return instance;
    }

    public static class ReportSource extends ReportParams {
        public ReportSource(String pageName, String sectionTitle, String layoutVersion, int rowIndex, int itemIndex) {
            super(pageName, sectionTitle, layoutVersion, rowIndex, itemIndex);
        }
    }
}
