// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// g_2, written from the app's calls to it (see README, stand-ins).
package d.e.a;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the play-time listener. b gets the play code of a game start (a new one each start), a gets
 * the seconds played when the game page closes.
 */
public interface g_2 {
    void b(String code);

    void a(String gameId, int playTimeInSeconds);
}
