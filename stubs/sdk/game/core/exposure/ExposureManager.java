// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ExposureManager, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.exposure;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * views that report their exposure; GameView calls notifyChanged after each scroll and layout.
 */
public final class ExposureManager {
    private static final ExposureManager instance = new ExposureManager();
    private final CopyOnWriteArrayList<VisibilityListener> listeners = new CopyOnWriteArrayList<>();

    public static ExposureManager getInstance() {
        return instance;
    }

    public interface VisibilityListener {
        void onVisibilityChanged();
    }

    public void register(VisibilityListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(VisibilityListener listener) {
        listeners.remove(listener);
    }

    public void notifyChanged() {
        for (VisibilityListener listener : listeners) {
            listener.onVisibilityChanged();
        }
    }
}
