// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// c_2, written from the app's calls to it (see README, stand-ins).
package d.e.a;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told about a game's exit (JSON: game id, name, play time).
 */
public interface c_2 {
    void c(String gameExitInfo);
}
