/*
 * Base presenter for network-backed screens. It keeps the attached view, the application context
 * taken at construction, a Handler made on first use, and a CompositeSubscription that collects
 * request subscriptions. buildParams assembles the shared request fields from the user session and
 * app config. detachView tears everything down: it clears the view, drops pending handler
 * messages, unsubscribes every collected subscription and nulls the context.
 */
package app.mvp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.config.AppConfig;
import user.session.UserSession;

import com.eltavex.duoduo.VideoApplication;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.Map;

public class NetworkPresenter<V extends BaseView> implements PresenterLifecycle<V> {
    public static boolean sIsDebug = false;
    public static boolean sIsTest = false;
    public static boolean sIsRelease = false;

    public V view;
    public boolean loading = false;
    public ConnectivityManager connectivityManager;
    public Context context;
    public Handler handler;
    public CompositeSubscription subscription;

    public NetworkPresenter() {
        this.context = AppConfig.getApplication();
    }

    public static Map<String, String> getSessionInfo() {
        return UserSession.getInstance().createParams();
    }

    // common request parameters for the current session
    public Map<String, String> buildParams(String tag) {
        // Login token, user id and cid go in only when non-empty, but imeil is always put, even if
        // null. A logged-out user with no registration id gets a map holding only imeil.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(UserSession.getInstance().getLoginToken())) {
            params.put("login_token", UserSession.getInstance().getLoginToken());
        }
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            params.put("userid", UserSession.getInstance().getUserId());
        }
        params.put("imeil", VideoApplication.mUuid);
        if (!TextUtils.isEmpty(AppConfig.getInstance().getRegistrationId())) {
            params.put("cid", AppConfig.getInstance().getRegistrationId());
        }

        return params;
    }

    public Handler getHandler() {
        if (handler == null) {
            // Uses the calling thread's Looper, so the first call must come from a thread that has
            // one. Later calls reuse the same handler.
            handler = new Handler(Looper.myLooper());
        }
        return handler;
    }

    public boolean isLoading() {
        return loading;
    }

    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Nothing restores context after this, so a detached presenter has no context.
        this.context = null;
    }

    public void addSubscription(Subscription subscription) {
        // Made on first use. After unsubscribe the same composite is kept, and RxJava unsubscribes
        // anything added to it afterwards at once.
        if (this.subscription == null) {
            this.subscription = new CompositeSubscription();
        }
        this.subscription.add(subscription);
    }

    public void setView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        this.connectivityManager = null;
        if (handler != null) {
            // A null token removes every pending callback and message, so none runs against a
            // detached view.
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        this.unsubscribe();
    }
}
