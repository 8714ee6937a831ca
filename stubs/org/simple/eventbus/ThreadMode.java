/*
 * Small working replacement for AndroidEventBus's ThreadMode (not served here): the thread a subscriber runs on.
 */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
