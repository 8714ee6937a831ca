// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ListenerRegistry, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.event;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * game items waiting for their icons; GameView calls notifyUpdate after each scroll so items that
 * came into view load them.
 */
public final class ListenerRegistry {
    private static final ListenerRegistry instance = new ListenerRegistry();
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static ListenerRegistry getInstance() {
        return instance;
    }

    public interface Listener {
        void onUpdate();
    }

    public void register(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyUpdate() {
        for (Listener listener : listeners) {
            listener.onUpdate();
        }
    }
}
