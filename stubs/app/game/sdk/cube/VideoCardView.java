// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// VideoCardView, written from the app's calls to it (see README, stand-ins).
package app.game.sdk.cube;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the view side of a card presenter.
 */
public interface VideoCardView {
}
