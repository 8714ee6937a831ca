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
