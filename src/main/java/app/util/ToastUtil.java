package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import app.config.AppConfig;

/**
 * Short and long toasts over the application set in AppConfig, shown on the main thread from any
 * thread. Empty texts show nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void show(final String text, final int duration, final boolean center) {
        if (TextUtils.isEmpty(text) || AppConfig.getApplication() == null) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(AppConfig.getApplication(), text, duration);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showTip(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showHint(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showWarning(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showErrorToast(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG, false);
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG, false);
    }

    public static void showCenterToast(String text) {
        show(text, Toast.LENGTH_SHORT, true);
    }
}
