package cpa.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import user.session.UserSession;

/**
 * Lets task web pages know who is doing the task: before a page of a web host loads, the signed-in
 * user's id and login token are set as cookies of that host.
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
        if (uri.getHost() == null || !("http".equals(scheme) || "https".equals(scheme))) {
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
