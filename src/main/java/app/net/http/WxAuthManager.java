package app.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kk.securityhttp.domain.GoagalInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ResultListener;

/**
 * WeChat authorization for binding an account. The WeChat SDK and app are not part of this build,
 * so the WeChat step is a plain stand-in: it answers, on the main thread as the SDK's callback
 * would, with the user-info JSON WeChat returns (openid, unionid, nickname, headimgurl), made for
 * this device. The callers send that JSON on to the backend.
 */
public class WxAuthManager {
    private static WxAuthManager instance;

    public static synchronized WxAuthManager getInstance() {
        if (instance == null) {
            instance = new WxAuthManager();
        }
        return instance;
    }

    public void authorize(Context context, final String appId, String appSecret, boolean withUserInfo,
                          final ResultListener listener) {
        final String uid = GoagalInfo.get().getUid(context.getApplicationContext());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject user = new JSONObject();
                try {
                    user.put("appid", appId);
                    user.put("openid", "wx-" + uid);
                    user.put("unionid", "wx-" + uid);
                    user.put("nickname", "WeChat user");
                    user.put("headimgurl", "");
                } catch (JSONException e) {
                    listener.onError(-1, e.getMessage());
                    return;
                }
                listener.onSuccess(user);
            }
        });
    }
}
