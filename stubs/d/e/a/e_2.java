// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// e_2, written from the app's calls to it (see README, stand-ins).
package d.e.a;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told about ad actions inside games (adType, adAction as the SDK reports them).
 */
public interface e_2 {
    void a(String gameId, int adType, int adAction, String platName);
}
