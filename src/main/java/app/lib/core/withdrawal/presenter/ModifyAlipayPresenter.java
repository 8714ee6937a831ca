package app.lib.core.withdrawal.presenter;

import com.eltavex.duoduo.user.bean.VerificationInfo;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.lib.core.withdrawal.view.ModifyAlipayView;
import app.mvp.NetworkPresenter;
import app.util.ToastUtil;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import user.view.ResultCallback;

/**
 * Binding or changing the Alipay account. Called with empty fields it asks for the account that is
 * bound now (the reply's action is then "getAlipay").
 */
public class ModifyAlipayPresenter extends NetworkPresenter<ModifyAlipayView> {

    public void submitAlipay(String phone, String code, String alipayName, String alipayAccount) {
        String url = ApiPaths.getInstance().getBindAlipayUrl();
        Map<String, String> params = buildParams(url);
        params.put("mobile", phone);
        params.put("code", code);
        params.put("alipay_name", alipayName);
        params.put("alipay_account", alipayAccount);
        addSubscription(HttpClient.create(context).request(url, new TypeToken<ResultInfo<JsonElement>>() {
        }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<JsonElement>>() {
                    @Override
                    public void onNext(ResultInfo<JsonElement> result) {
                        if (view == null) {
                            return;
                        }
                        if (1 != result.getCode()) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        try {
                            JsonElement data = result.getData();
                            view.showResult(data != null && data.isJsonObject() ? new JSONObject(data.toString()) : new JSONObject());
                        } catch (JSONException e) {
                            ToastUtil.show(e.getMessage());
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
                        if (view != null) {
                            view.complete();
                            ToastUtil.show("网络请求失败，请稍后重试");
                        }
                    }
                }));
    }

    /** Sends the SMS code for the given use (type); the reply's VerificationInfo goes to onSuccess. */
    public void sendVerifyCode(String phone, String type, final ResultCallback callback) {
        String url = ApiPaths.getInstance().getSendSmsUrl();
        Map<String, String> params = buildParams(url);
        params.put("mobile", phone);
        params.put("type", type);
        addSubscription(HttpClient.create(context).request(url, new TypeToken<ResultInfo<VerificationInfo>>() {
        }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<VerificationInfo>>() {
                    @Override
                    public void onNext(ResultInfo<VerificationInfo> result) {
                        if (1 == result.getCode()) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onError(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(-1, "网络请求失败，请稍后重试");
                    }
                }));
    }
}
