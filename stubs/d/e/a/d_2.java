package d.e.a;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told the SDK account (JSON with the uid) once the SDK starts.
 */
public interface d_2 {
    void d(String loginInfo);
}
