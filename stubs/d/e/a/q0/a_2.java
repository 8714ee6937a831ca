package d.e.a.q0;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told each game state change ("start", "exit").
 */
public interface a_2 {
    void a(String gameId, String gameState);
}
