// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameInfoLoader, written from the app's calls to it (see README, stand-ins).
package d.game.sdk.data;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

import sdk.game.core.gamelist.GameRepository;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * hands the known games among the ids to the callback (the list is local, so at once).
 */
public final class GameInfoLoader {
    private GameInfoLoader() {
    }

    public interface Callback {
        void onLoaded(List<GameInfo> games);
    }

    public static void loadGameInfos(List<String> ids, Callback callback) {
        List<GameInfo> games = GameRepository.getGameInfos(ids);
        if (callback != null) {
            callback.onLoaded(games);
        }
    }
}
