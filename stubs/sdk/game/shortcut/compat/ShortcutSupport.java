// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ShortcutSupport, written from the app's calls to it (see README, stand-ins).
package sdk.game.shortcut.compat;

import android.content.Context;
import android.support.v4.content.pm.ShortcutManagerCompat;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * whether the launcher takes pinned shortcuts: 1 yes, -1 no.
 */
public final class ShortcutSupport {
    private ShortcutSupport() {
    }

    public static int check(Context context) {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context) ? 1 : -1;
    }
}
