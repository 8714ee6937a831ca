// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameInfoParser, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.data;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import sdk.game.core.gamelist.GameRepository;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * looks a game id up in the game list.
 */
public final class GameInfoParser {
    private GameInfoParser() {
    }

    /** null for an unknown id. */
    public static GameInfo parse(String gameId) {
        return GameRepository.getGameInfo(gameId);
    }
}
