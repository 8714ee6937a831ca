// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ShortcutRecord, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.shortcut.bean;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * that a shortcut was offered for a scene, when, and how often.
 */
public class ShortcutRecord {
    public String sceneKey;
    public long time;
    public int count;

    public ShortcutRecord(String sceneKey, long time, int count) {
        this.sceneKey = sceneKey;
        this.time = time;
        this.count = count;
    }
}
