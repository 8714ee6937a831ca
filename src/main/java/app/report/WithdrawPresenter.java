package app.report;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;
import user.view.BindView;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Binds the user's WeChat account for withdrawals (no phone needed): posts the authorised WeChat
 * user info and nickname, then reports success or the server's code and message to the view.
 */
public class WithdrawPresenter extends NetworkPresenter<BindView> {

    public void bindWx(String userInfo, String nickname) {
        if (loading) {
            return;
        }
        loading = true;
        if (view != null) {
            view.showBinding();
        }
        Map<String, String> params = buildParams(ApiPaths.getInstance().getBindWeixinPayNoPhoneUrl());
        params.put("userinfo", userInfo);
        params.put("nickname", nickname);
        addSubscription(HttpClient.getInstance(context).request(ApiPaths.getInstance().getBindWeixinPayNoPhoneUrl(),
                new TypeToken<ResultInfo<JsonObject>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<JsonObject>>() {
                    @Override
                    public void onNext(ResultInfo<JsonObject> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (result != null && result.getCode() == 1) {
                            view.authSucess(result.getMsg());
                        } else {
                            view.authFailed(result != null ? result.getCode() : -1,
                                    result != null ? result.getMsg() : "网络请求失败，请稍后再试~");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (view != null) {
                            view.complete();
                            view.authFailed(-1, "请求失败,请检查网络连接状态");
                        }
                    }
                }));
    }
}
