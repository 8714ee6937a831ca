// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ConfigChangeListener, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told when the cloud config was read again.
 */
public interface ConfigChangeListener {
    boolean onConfigChanged(int source, boolean changed);
}
