package d.e.a;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told about a game's exit (JSON: game id, name, play time).
 */
public interface c_2 {
    void c(String gameExitInfo);
}
