// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// b_2, written from the app's calls to it (see README, stand-ins).
package d.e.a;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told when a game of the list is clicked.
 */
public interface b_2 {
    void a(String gameName, String gameId);
}
