package app.kit.main.cpa.status;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import download.apk.ApkInstallChecker;

/**
 * Follows an open CPA task whose app's run time counts: while started, not complete and given a
 * package, it reads the package's run times again every few seconds (ApkInstallChecker), so the
 * page's checks see current values.
 */
public class CpaStatusTracker {
    public static final long INTERVAL = 5000;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String packageName;
    public boolean complete;
    public boolean running;
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || complete || TextUtils.isEmpty(packageName)) {
                running = false;
                return;
            }
            ApkInstallChecker.getInstance().refreshPackage(packageName);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void markComplete() {
        complete = true;
        stop();
    }

    public boolean isComplete() {
        return complete;
    }

    public void start() {
        stop();
        if (complete || TextUtils.isEmpty(packageName)) {
            return;
        }
        running = true;
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void release() {
        stop();
        packageName = null;
    }
}
