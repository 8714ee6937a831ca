package app.web.view.cache;

import android.webkit.WebView;

import app.config.AppConfig;

/**
 * Warms up the WebView engine once per run (its first start is the slow part), so the web tab
 * opens quickly.
 */
public class WebPreloader {

    private static boolean warmed;

    public static synchronized void preload(String url) {
        if (warmed || AppConfig.getApplication() == null) {
            return;
        }
        warmed = true;
        new WebView(AppConfig.getApplication()).destroy();
    }
}
