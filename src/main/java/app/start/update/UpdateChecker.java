/*
 * Sends an update check for a given package type. The request parameters come from the current
 * session, the mUuid value and the push registration id. The request runs on an IO thread and is
 * observed on the main thread, and checkUpdate returns before any response arrives.
 */
package app.start.update;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.start.model.bean.UpdataApkInfo;

import app.config.AppConfig;
import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import user.session.UserSession;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class UpdateChecker {

    /**
     * Static and stateless. Each call builds a fresh parameter map and starts a new subscription
     * that is not stored anywhere.
     */
    public static void checkUpdate(String packageType) {
        Map<String, String> params = new HashMap<>();
        // Login token, user id and registration id are each added only when non-empty, so a
        // logged-out user sends none of the first two. The imeil and package_type entries are
        // always sent.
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
        params.put("package_type", packageType);
        Type type = new TypeToken<ResultInfo<UpdataApkInfo>>() {
        }.getType();
        // The application context is used, so the request does not hold any screen.
        HttpClient.with(AppConfig.getApplication())
                .request(ApiPaths.getInstance().getShareMakePackageUrl(), type, params, NetworkPresenter.getSessionInfo(), NetworkPresenter.sIsDebug,
                        NetworkPresenter.sIsRelease, NetworkPresenter.sIsTest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<UpdataApkInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(ResultInfo<UpdataApkInfo> responseInfo) {
                    }
                });
    }

}
