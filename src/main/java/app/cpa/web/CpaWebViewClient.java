/*
 * Decides how a WebView handles each navigation and records page starts. Dial, SMS and mail links,
 * and any URL whose scheme lacks http, are consumed here. File URLs reload through the CpaWebView
 * listener, lezhuan URLs go to the in-app router, and the rest open in an outside app. Plain web
 * URLs fall through to the WebView. Each page start is passed with the shared cookie store to a
 * tracker, and sudden zoom jumps are undone.
 */
package app.cpa.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltavex.duoduo.VideoApplication;

import app.config.AppConfig;
import cpa.util.CpaTracker;
import app.router.UrlRouter;
import app.util.Logger;

public class CpaWebViewClient extends WebViewClient {
    public CookieManager    cookieManager;
    public CpaWebView listener;

    public CpaWebViewClient(CpaWebView  listener) {
        this.listener = listener;
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }

    public final boolean isAppScheme(String urlStr) {
        Uri uri = Uri.parse(urlStr);
        String scheme = uri.getScheme();
        return !(scheme == null || scheme.contains("http"));
    }

    /**
     * Opens the URL with ACTION_VIEW from the application context; when no app handles it, the
     * RuntimeException reaches shouldOverrideUrlLoading, which catches it.
     */
    public final void openExternalApp(String url) throws RuntimeException {
        Logger.d("CpaWebViewClient", "jumpToOtherApps-->jumpurl:" + url);

        Context context = VideoApplication.getInstance().getApplicationContext();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because the start comes from an application context rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public final void handleInternalUrl(String url) {
        UrlRouter.open(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each started page URL is handed, with the process-wide cookie store and the application,
        // to the tracker.
        CpaTracker.getInstance().track(cookieManager, url, AppConfig.getApplication());
        super.onPageStarted(view, url, favicon);
        Logger.d("CpaWebViewClient", "onPageStarted:" + url);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);

        // Only jumps of more than 7 in scale are undone: going from 1.0 to 9.0 (a jump of 8) zooms
        // by 1/9 back toward 1.0, while 1.0 to 5.0 is left alone.
        if ((newScale - oldScale) > 7.0f) {
            //异常放大，缩回去。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // zoomBy only accepts factors from 0.01 upward, hence the floor.
                view.zoomBy(Math.max(0.01f, oldScale / newScale));
            } else {
                // Older versions have no zoomBy, so the initial scale is set as a percentage; the
                // 1.0 to 9.0 case gives (1/9)*100, truncated to 11.
                view.setInitialScale((int) ((oldScale / newScale) * 100));
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // These links open in the matching system app, and true is returned even if starting it
        // fails, so the WebView never tries to load them itself.
        if (url.startsWith("tel:") || url.startsWith("sms:")
                || url.startsWith("mailto:")) {
            try {
                Context context = VideoApplication.getInstance().getApplicationContext();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (RuntimeException e) {
                e.printStackTrace();
                super.shouldOverrideUrlLoading(view, url);
            }

            return true;
        }

        if (isAppScheme(url)) {
            try {
                // A file URL is loaded only when the current page is itself a file page and a
                // listener exists; otherwise it is dropped, because true is still returned.
                if (url.startsWith("file://")) {
                    String currentUrl = view.getUrl();
                    if(listener != null && currentUrl != null && currentUrl.startsWith("file://")) {
                        listener.loadUrl(url);
                    }
                } else if (url.startsWith("lezhuan://")) {
                    handleInternalUrl(url);
                } else {
                    openExternalApp(url);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                super.shouldOverrideUrlLoading(view, url);
            }

            // Every app-scheme URL is consumed, even when opening it failed.
            return true;
        } else {
            Logger.d("CpaWebViewClient", "url:" + url);
        }

        // Returning false lets the WebView load http and https URLs itself.
        return false;
    }
}
