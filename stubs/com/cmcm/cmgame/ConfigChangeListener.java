package com.cmcm.cmgame;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * told when the cloud config was read again.
 */
public interface ConfigChangeListener {
    boolean onConfigChanged(int source, boolean changed);
}
