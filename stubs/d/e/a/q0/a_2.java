// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// a_2, written from the app's calls to it (see README, stand-ins).
package d.e.a.q0;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told each game state change ("start", "exit").
 */
public interface a_2 {
    void a(String gameId, String gameState);
}
