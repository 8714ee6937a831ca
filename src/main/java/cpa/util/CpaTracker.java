package cpa.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.net.ApiHosts;
import user.session.UserSession;

/**
 * Lets the app's own task web pages know who is doing the task: before a page of the backend's
 * scheme, host and port loads, the signed-in user's id and login token are set as cookies of that
 * host. Other pages get no cookies.
 */
public class CpaTracker {
    public static volatile CpaTracker instance;

    public static CpaTracker getInstance() {
        if (instance == null) {
            synchronized (CpaTracker.class) {
                if (instance == null) {
                    instance = new CpaTracker();
                }
            }
        }
        return instance;
    }

    public void track(CookieManager cookieManager, String url, Context context) {
        if (cookieManager == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        Uri own = Uri.parse(ApiHosts.getInstance().getBaseHost());
        if (uri.getHost() == null || !("http".equals(scheme) || "https".equals(scheme))
                || !scheme.equals(own.getScheme()) || !uri.getHost().equals(own.getHost()) || uri.getPort() != own.getPort()) {
            return;
        }
        String origin = scheme + "://" + uri.getHost();
        String userId = UserSession.getInstance().getUserId();
        String token = UserSession.getInstance().getLoginToken();
        if (!TextUtils.isEmpty(userId)) {
            cookieManager.setCookie(origin, "userid=" + userId);
        }
        if (!TextUtils.isEmpty(token)) {
            cookieManager.setCookie(origin, "login_token=" + token);
        }
        cookieManager.flush();
    }
}
