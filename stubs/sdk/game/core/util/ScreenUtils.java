// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ScreenUtils, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * screen sizes in pixels.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }
}
