/*
 * Turns custom-scheme links into activity launches. parseParams splits a link into a map holding
 * the raw link, its type query value, and every field of a URL-encoded JSON content parameter. The
 * type code is resolved through paramCache, which RouteTable fills, to a class name, and each map
 * entry becomes a string extra on the intent. openUrl and handleUrl act only on the custom scheme
 * with a jump or navigation host. Intents are started from the application context in a new task,
 * and handleUrl and openChecked can divert to InterceptPageHelper's page first.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.index.manager.InterceptPageHelper;
import app.util.ActivityUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class UrlRouter {
    /**
     * Maps route codes to activity class names. It is empty until RouteTable.registerRoutes fills
     * it, and lookups before then return null.
     */
    public static HashMap<String, String> paramCache = new HashMap();
    public static Context appContext;

    static {
        // Captured once when the class loads, so appContext holds whatever
        // AppConfig.getApplication() returns at the first use of UrlRouter.
        appContext = AppConfig.getApplication();
    }

    public UrlRouter() {
    }

    public static String getParam(String key) {
        return paramCache.get(key);
    }

    /**
     * Adds or overwrites entries by key and never removes any.
     */
    public static void putParams(HashMap<String, String> pkgNames) {
        paramCache.putAll(pkgNames);
    }

    public static HashMap parseParams(String url) {
        HashMap result = new HashMap();
        result.put("uri_cl", url);
        Uri uri = Uri.parse(url);
        // Null when the link has no type parameter; the null is still stored under "type".
        String type = uri.getQueryParameter("type");
        result.put("type", type);
        String content = null;

        try {
            String marker = "content=";
            // Matches "?content=" first and then "&content=", so a parameter such as "mycontent="
            // is not taken by mistake.
            int start = url.indexOf("?" + marker);
            if(start < 0) {
                start = url.indexOf("&" + marker);
            }
            if(start > -1) {
                // skip the leading separator character and the marker
                content = url.substring(start + 1 + marker.length());
                content = URLDecoder.decode(content, "UTF-8");
            }

            if(!TextUtils.isEmpty(content)) {
                JSONObject json = new JSONObject(content);
                Iterator iterator = json.keys();

                while(iterator.hasNext()) {
                    String key = (String)iterator.next();
                    // Nested objects and numbers arrive as their string form. A JSON key named
                    // "type" or "uri_cl" overwrites the value put earlier.
                    String value = json.optString(key);
                    result.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!TextUtils.isEmpty(content)) {
                result.put("content", content);
            }
        }

        return result;
    }

    public static void open(String url) {
        openUrl(url, false, "");
    }

    public static void launchClass(String clazz) {
        Intent intent = buildClassIntent(clazz);
        startIntent(intent);
    }

    /**
     * params alternate key, value. An odd count adds no extras at all, without reporting it.
     */
    public static void launchWithArgs(String clazz, String... params) {
        Intent intent = buildIntentWithExtras(clazz, params);
        startIntent(intent);
    }

    /**
     * Links with another scheme or host, or without a resolvable type value, are ignored silently.
     * The jump branch parses the URL again inside buildIntentTracked, while navigation reuses the
     * map and adds an "intent" extra of "navigation".
     */
    public static void openUrl(String url, boolean recordEvent, String eventKey) {
        if(!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if("lezhuan".equalsIgnoreCase(uri.getScheme())) {
                HashMap map = parseParams(url);
                if("jump".equalsIgnoreCase(uri.getHost())) {
                    String type = (String)map.get("type");
                    if(!TextUtils.isEmpty(type)) {
                        Intent intent = buildIntentTracked(url, recordEvent, eventKey);
                        startIntent(intent);
                    }
                } else if("navigation".equalsIgnoreCase(uri.getHost())) {
                    map.put("intent", "navigation");
                    String type = (String)map.get("type");
                    if(!TextUtils.isEmpty(type)) {
                        Intent intent = buildIntentFromMap(map);
                        startIntent(intent);
                    }
                }
            }

        }
    }

    /**
     * When needCheck is set and InterceptPageHelper shows its page, the link is dropped rather
     * than opened afterwards.
     */
    public static void openChecked(String url, boolean needCheck, Context ctx) {
        if(needCheck) {
            AppCompatActivity activity = ActivityUtils.getActivity(ctx);
            if(InterceptPageHelper.getInstance().tryShowInterceptPage(activity)) {
                return;
            }
        }

        openUrl(url, false, "");
    }

    /**
     * Builds the intent the same way as openUrl without event tracking, and interception depends
     * on the link rather than the caller.
     */
    public static void handleUrl(String url, Activity activity) {
        if(!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = null;
            if("lezhuan".equalsIgnoreCase(uri.getScheme())) {
                HashMap map = parseParams(url);
                if("jump".equalsIgnoreCase(uri.getHost())) {
                    String type = (String)map.get("type");
                    if(!TextUtils.isEmpty(type)) {
                        intent = buildIntentTracked(url, false, "");
                    }
                } else if("navigation".equalsIgnoreCase(uri.getHost())) {
                    map.put("intent", "navigation");
                    String navigationType = (String)map.get("type");
                    if(!TextUtils.isEmpty(navigationType)) {
                        intent = buildIntentFromMap(map);
                    }
                }
            }

            if(intent != null) {
                // need_sign can only come from the content JSON, since parseParams copies no query
                // parameter other than type.
                String needSign = intent.getStringExtra("need_sign");
                if("1".equals(needSign) && InterceptPageHelper.getInstance().tryShowInterceptPage(activity)) {
                    return;
                }

                startIntent(intent);
            }

        }
    }

    public static Intent buildIntent(String url) {
        return buildIntentTracked(url, false, "");
    }

    public static void startIntent(Intent intent) {
        // Required because the start goes through the application context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public static Intent buildClassIntent(String clazz) {
        Intent intent = new Intent();
        intent.setClassName(appContext, clazz);
        return intent;
    }

    public static Intent buildIntentWithExtras(String clazz, String... params) {
        Intent intent = buildClassIntent(clazz);
        if(params != null && params.length % 2 == 0) {
            for(int i = 0; i < params.length; i += 2) {
                String key = params[i];
                String val = params[i + 1];
                intent.putExtra(key, val);
            }
        }

        return intent;
    }

    public static Intent buildIntentFromMap(HashMap<String, String> params) {
        return buildIntentWithContext(params, appContext);
    }

    /**
     * A missing or unknown code selects the default main class. Every map entry, including uri_cl
     * and type, is copied as an extra.
     */
    public static Intent buildIntentWithContext(HashMap<String, String> params, Context ctx) {
        Intent intent = new Intent();
        String type = params.get("type");
        type = getParam(type);
        if(!TextUtils.isEmpty(type)) {
            intent.setClassName(ctx, type);
        } else {
            intent.setClassName(ctx, "com.eltavex.duoduo.index.ui.MainActivity");
        }

        Iterator iterator = params.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            intent.putExtra(key, params.get(key));
        }

        return intent;
    }

    /**
     * Records an analytics event only when recordEvent is set and the code resolves to a class.
     * Example: eventKey "home_" with type "3" resolves to GameWebActivity, giving
     * "home_ad_click_game_shanwan". For other classes the key is sent unchanged, and an empty
     * eventKey becomes "".
     */
    public static Intent buildIntentTracked(String url, boolean recordEvent, String eventKey) {
        Intent intent = new Intent();
        HashMap params = parseParams(url);
        String type = (String)params.get("type");
        type = getParam(type);
        if(recordEvent && !TextUtils.isEmpty(type)) {
            String eventId = "";
            if(TextUtils.isEmpty(eventKey)) {
                eventKey = eventId;
            } else {
                eventKey = eventId + eventKey;
            }

            if("com.eltavex.duoduo.game.ui.GameWebActivity".equals(type)) {
                eventKey = eventKey + "ad_click_game_shanwan";
            } else if("com.eltavex.duoduo.webview.ui.TuiAWebViewActivity".equals(type)) {
                eventKey = eventKey + "ad_click_web";
            }

            MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), eventKey);
        }

        if(!TextUtils.isEmpty(type)) {
            intent.setClassName(appContext, type);
        } else {
            intent.setClassName(appContext, "com.eltavex.duoduo.index.ui.MainActivity");
            // Only on the fallback path: combined with NEW_TASK, this returns to an existing main
            // screen and closes activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        Iterator iterator = params.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            // Values are Strings from parseParams, or null when the link had no type parameter.
            intent.putExtra(key, (String)params.get(key));
        }

        return intent;
    }
}
