// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// RandomUtils, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.util;

import java.util.Random;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * random numbers.
 */
public final class RandomUtils {
    private static final Random random = new Random();

    private RandomUtils() {
    }

    /** 0 (inclusive) to bound (exclusive); 0 for a bound below 1. */
    public static int nextInt(int bound) {
        return bound <= 0 ? 0 : random.nextInt(bound);
    }

    /** from (inclusive) to to (exclusive). */
    public static int nextInt(int from, int to) {
        return from + nextInt(to - from);
    }

    public static int nextIntInRange(int from, int to) {
        return nextInt(from, to);
    }
}
