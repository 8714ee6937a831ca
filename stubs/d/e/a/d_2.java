// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// d_2, written from the app's calls to it (see README, stand-ins).
package d.e.a;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told the SDK account (JSON with the uid) once the SDK starts.
 */
public interface d_2 {
    void d(String loginInfo);
}
