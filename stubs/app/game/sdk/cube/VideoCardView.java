package app.game.sdk.cube;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the view side of a card presenter.
 */
public interface VideoCardView {
}
