// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// DeepLinkHelper, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import sdk.game.core.gamelist.GameRepository;
import sdk.game.core.util.GameLauncher;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * opens the SDK's links. "cfgame://game?game_id=ID" starts that game of the game list; any other
 * link is handed to the system (ACTION_VIEW).
 */
public final class DeepLinkHelper {
    private DeepLinkHelper() {
    }

    public static void open(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        open(context, Uri.parse(link));
    }

    /** Returns whether something was opened. */
    public static boolean open(Context context, Uri uri) {
        if (uri == null || context == null) {
            return false;
        }
        if ("cfgame".equals(uri.getScheme()) && "game".equals(uri.getHost())) {
            GameInfo info = GameRepository.getGameInfo(uri.getQueryParameter("game_id"));
            if (info == null) {
                return false;
            }
            GameLauncher.launch(context, info, null);
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.w("gamesdk_link", "no app for " + uri, e);
            return false;
        }
    }
}
