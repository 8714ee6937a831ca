package d.e.a;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told about ad actions inside games (adType, adAction as the SDK reports them).
 */
public interface e_2 {
    void a(String gameId, int adType, int adAction, String platName);
}
