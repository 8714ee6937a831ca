package d.e.a;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told when a game of the list is clicked.
 */
public interface b_2 {
    void a(String gameName, String gameId);
}
