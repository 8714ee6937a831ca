// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// RandomUtil, written from the app's calls to it (see README, stand-ins).
package com.game.sdk.util;

import sdk.game.core.util.RandomUtils;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the random numbers under the name the ad config uses.
 */
public final class RandomUtil {
    private RandomUtil() {
    }

    public static int nextInt(int bound) {
        return RandomUtils.nextInt(bound);
    }
}
