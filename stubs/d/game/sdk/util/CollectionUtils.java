// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// CollectionUtils, written from the app's calls to it (see README, stand-ins).
package d.game.sdk.util;

import java.util.Collection;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had).
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
