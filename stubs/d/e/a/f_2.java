package d.e.a;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told when the game list is shown.
 */
public interface f_2 {
    void c();
}
