// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// SimpleShortcutCallback, written from the app's calls to it (see README, stand-ins).
package sdk.game.shortcut.api;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * a callback that ignores what it does not override.
 */
public class SimpleShortcutCallback implements ShortcutCallback {
    @Override
    public void onShortcutCreated(String id, String label, String msg) {
    }

    @Override
    public void onShortcutFailed(String id, String label, String msg) {
    }
}
