// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ShortcutCallback, written from the app's calls to it (see README, stand-ins).
package sdk.game.shortcut.api;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the outcome of a shortcut request.
 */
public interface ShortcutCallback {
    void onShortcutCreated(String id, String label, String msg);

    void onShortcutFailed(String id, String label, String msg);
}
