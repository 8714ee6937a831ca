// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// CpaImageView, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the screen orientation check its dialogs use.
 */
public final class CpaImageView {
    private CpaImageView() {
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
