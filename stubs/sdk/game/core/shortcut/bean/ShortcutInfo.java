// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ShortcutInfo, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.shortcut.bean;

import android.text.TextUtils;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * a home-screen shortcut to offer: icon, name, the link it opens and its id.
 */
public class ShortcutInfo {
    private final String iconUrl;
    private final String name;
    private final String url;
    private final String id;

    public ShortcutInfo(String iconUrl, String name, String url, String id) {
        this.iconUrl = iconUrl;
        this.name = name;
        this.url = url;
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    /** Every part is set. */
    public boolean isComplete() {
        return !TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)
                && !TextUtils.isEmpty(id);
    }
}
