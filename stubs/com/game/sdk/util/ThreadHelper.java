// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ThreadHelper, written from the app's calls to it (see README, stand-ins).
package com.game.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had).
 */
public final class ThreadHelper {
    private static final Handler main = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    /** Runs at once on the main thread, else posts there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }
}
