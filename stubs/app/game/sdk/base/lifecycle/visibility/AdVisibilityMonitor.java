// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// AdVisibilityMonitor, written from the app's calls to it (see README, stand-ins).
package app.game.sdk.base.lifecycle.visibility;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * tells ad cards when the game list page is shown or hidden (View.VISIBLE / GONE); GameView
 * reports its window visibility here.
 */
public final class AdVisibilityMonitor {
    private static final AdVisibilityMonitor instance = new AdVisibilityMonitor();
    private final CopyOnWriteArrayList<AdStateCallback> callbacks = new CopyOnWriteArrayList<>();

    public static AdVisibilityMonitor getInstance() {
        return instance;
    }

    public interface AdStateCallback {
        void onStateChanged(int state);
    }

    public void addCallback(AdStateCallback callback) {
        callbacks.addIfAbsent(callback);
    }

    public void removeCallback(AdStateCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyState(int state) {
        for (AdStateCallback callback : callbacks) {
            callback.onStateChanged(state);
        }
    }
}
