// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ThreadUtils, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * runs named tasks on one background thread, in order.
 */
public final class ThreadUtils {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ThreadUtils() {
    }

    public static void execute(final NamedTask task) {
        executor.execute(task);
    }

    /** A task that names its thread while it runs. */
    public abstract static class NamedTask implements Runnable {
        private final String name;

        public NamedTask(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
