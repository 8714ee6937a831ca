/*
 * Holds a lazily created shared instance that reset discards, so the next getInstance call builds
 * a fresh one.
 */
package app.index.manager;

/**
 * 可重置的单例
 */
public class ResettableSingleton {
    public static volatile ResettableSingleton instance;

    public static ResettableSingleton getInstance() {
        if (instance == null) {
            synchronized (ResettableSingleton.class) {
                if (instance == null) {
                    instance = new ResettableSingleton();
                }
            }
        }
        return instance;
    }

    /**
     * Callers that already hold a reference keep the old object. Only later getInstance calls see
     * the new one.
     */
    public void reset() {
        instance = null;
    }
}
