// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// CloudConfigEvents, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame;

import java.util.concurrent.CopyOnWriteArrayList;

import sdk.game.core.gamelist.GameRepository;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * tells listeners that the cloud config changed. refresh() reads the data file again and notifies.
 */
public final class CloudConfigEvents {
    private CloudConfigEvents() {
    }

    public static final class Dispatcher {
        private static final Dispatcher instance = new Dispatcher();
        private final CopyOnWriteArrayList<ConfigChangeListener> listeners = new CopyOnWriteArrayList<>();

        public static Dispatcher getInstance() {
            return instance;
        }

        public void addListener(ConfigChangeListener listener) {
            listeners.addIfAbsent(listener);
        }

        public void removeListener(ConfigChangeListener listener) {
            listeners.remove(listener);
        }

        public void refresh() {
            GameRepository.reload();
            for (ConfigChangeListener listener : listeners) {
                listener.onConfigChanged(3, true);
            }
        }
    }
}
