// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameLauncher, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.util;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cmcm.cmgame.activity.GamePlayActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameStatReporter;
import com.game.sdk.GameSdk;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * starts a game: tells the app's click listener and opens the game's H5 page in GamePlayActivity
 * (the page it was clicked on goes along; the callers report the click themselves). Clicks within 800 ms of the last launch are ignored by the
 * callers that ask isFastClick/isLaunchBlocked first.
 */
public final class GameLauncher {
    private static final long MIN_INTERVAL_MS = 800;
    private static long lastLaunch;

    private GameLauncher() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastLaunch != 0 && now - lastLaunch < MIN_INTERVAL_MS;
        if (!fast) {
            lastLaunch = now;
        }
        return fast;
    }

    public static boolean isLaunchBlocked() {
        return isFastClick();
    }

    public static void launch(GameInfo game, GameStatReporter.ReportParams source) {
        launch(AppContext.getContext(), game, source);
    }

    /** Returns whether the game page was opened (it needs the game's H5 url). */
    public static boolean launch(Context context, GameInfo game, GameStatReporter.ReportParams source) {
        if (context == null || game == null || game.getH5Game() == null
                || TextUtils.isEmpty(game.getH5Game().getH5_game_url())) {
            return false;
        }
        GameSdk.onGameClick(game.getName(), game.getGameId());
        Intent intent = GamePlayActivity.createIntent(context, game);
        if (source != null) {
            intent.putExtra("source", source.pageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
