// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameClickReporter, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.util;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameStatReporter;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * a click on a game row: starts the game with where it was clicked (a fast repeat is ignored).
 */
public final class GameClickReporter {
    private GameClickReporter() {
    }

    public static void report(GameInfo game, GameStatReporter.ReportParams params) {
        if (game == null || GameLauncher.isFastClick()) {
            return;
        }
        GameLauncher.launch(game, params);
    }
}
