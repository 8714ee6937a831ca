package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: the page draws under a transparent status bar, whose icons are dark when
 * light is true (for light pages) and white otherwise.
 */
public class StatusBarUtil {

    public static void setLightStatusBar(boolean light, Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (light && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStatusBarLightMode(boolean light, Activity activity) {
        setLightStatusBar(light, activity);
    }

    public static void setStatusBarMode(boolean light, Activity activity) {
        setLightStatusBar(light, activity);
    }

    public static void setTint(boolean light, Activity activity) {
        setLightStatusBar(light, activity);
    }
}
