// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ActivityUtils, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.util;

import android.app.Activity;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * activity state checks.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isFinished(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }
}
