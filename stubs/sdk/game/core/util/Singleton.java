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
