// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// f_2, written from the app's calls to it (see README, stand-ins).
package d.e.a;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told when the game list is shown.
 */
public interface f_2 {
    void c();
}
