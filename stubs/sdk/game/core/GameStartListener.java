package sdk.game.core;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told which game a recommend list started.
 */
public interface GameStartListener {
    void onGameStart(String gameId);
}
