// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameStartListener, written from the app's calls to it (see README, stand-ins).
package sdk.game.core;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told which game a recommend list started.
 */
public interface GameStartListener {
    void onGameStart(String gameId);
}
