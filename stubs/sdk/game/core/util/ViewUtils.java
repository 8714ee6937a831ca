// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ViewUtils, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.util;

import android.graphics.Rect;
import android.view.View;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * whether a view is on screen.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shown with some part on screen. */
    public static boolean isVisible(View view) {
        return isVisible(view, 0f);
    }

    /**
     * Shown, and the part on screen is at least the fraction given of its area (any part for 0).
     * A view not laid out yet counts as visible when shown, so the first pass can load.
     */
    public static boolean isVisible(View view, float fraction) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int area = view.getWidth() * view.getHeight();
        if (area == 0) {
            return true;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return rect.width() * rect.height() >= fraction * area;
    }
}
