// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// Singleton, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.util;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * a lazily created single instance.
 */
public abstract class Singleton<T> {
    private volatile T instance;

    public abstract T createInstance();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }
}
