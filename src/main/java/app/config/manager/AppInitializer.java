package app.config.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities once init has registered it with the application: the one in the
 * foreground (null while the app is in the background) and the last one created or resumed.
 */
public class AppInitializer implements Application.ActivityLifecycleCallbacks {

    private static volatile AppInitializer instance;

    private WeakReference<Activity> resumed = new WeakReference<>(null);
    private WeakReference<Activity> last = new WeakReference<>(null);
    private boolean registered;

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Application application) {
        if (!registered) {
            application.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    public synchronized void release(Application application) {
        if (registered) {
            application.unregisterActivityLifecycleCallbacks(this);
            registered = false;
        }
        resumed.clear();
        last.clear();
    }

    public Activity getResumedActivity() {
        return resumed.get();
    }

    public Activity getLastActivity() {
        return last.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        last = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
        last = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed.get() == activity) {
            resumed.clear();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (last.get() == activity) {
            last.clear();
        }
    }
}
