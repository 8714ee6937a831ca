package app.shared.core.util;

import android.view.View;

import com.eltavex.duoduo.util.ScreenUtils;

/**
 * Layout fixes for pages drawn under a transparent status bar.
 */
public class LayoutUtils {

    /** Pads the root view's top by the status bar height, so its content starts below the bar. */
    public static void adjustRootView(View root) {
        if (root != null) {
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + ScreenUtils.getStatusBarHeight(root.getContext()),
                    root.getPaddingRight(), root.getPaddingBottom());
        }
    }
}
