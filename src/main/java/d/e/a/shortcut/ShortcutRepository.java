/*
 * Single app-wide store of shortcut prompt records keyed by scene, backed by a ShortcutCache built
 * on the application context; both methods are meant for worker threads.
 */
package d.e.a.shortcut;

import android.support.annotation.WorkerThread;

import sdk.game.core.shortcut.bean.ShortcutRecord;
import sdk.game.core.shortcut.cache.ShortcutCache;
import sdk.game.core.util.AppContext;
import sdk.game.core.util.Singleton;

public class ShortcutRepository {

    public final ShortcutCache cache = new ShortcutCache(AppContext.getContext());


    /**
     * createInstance supplies the repository when holder.get needs one.
     */
    public static final Singleton<ShortcutRepository> holder = new Singleton<ShortcutRepository>() {
        @Override
        public ShortcutRepository createInstance() {
            return new ShortcutRepository();
        }
    };

    public static ShortcutRepository getInstance() {
        return holder.get();
    }


    @WorkerThread
    public void saveRecord(String sceneKey) {
        long currentTime = System.currentTimeMillis();
        // Each save stamps the current time and passes 1 as the third value.
        ShortcutRecord record = new ShortcutRecord(sceneKey, currentTime, 1);
        cache.save(record);
    }

    @WorkerThread
    public ShortcutRecord queryRecord(String sceneKey) {
        return cache.query(sceneKey);
    }
}
