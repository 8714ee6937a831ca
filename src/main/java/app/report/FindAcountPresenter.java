package app.report;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.user.bean.FindAcountResultBean;
import com.eltavex.duoduo.user.bean.VerificationInfo;

import java.lang.reflect.Type;
import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import app.util.ToastUtil;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import user.view.FindAccountView;
import user.view.ResultCallback;

/**
 * Finding an account by phone and SMS code, and switching this device to it. A refused request
 * (wrong code, unknown phone...) is shown with the server's message.
 */
public class FindAcountPresenter extends NetworkPresenter<FindAccountView> {

    /** Status "0" asks only for the hint text; "1" looks up the account of phone and code. */
    public void findAccount(String phone, String code, final String status) {
        String url = ApiPaths.getInstance().getFindAccountUrl();
        Map<String, String> params = buildParams(url);
        params.put("mobile", phone);
        params.put("code", code);
        params.put("status", status);
        Type type = new TypeToken<ResultInfo<FindAcountResultBean>>() {}.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<FindAcountResultBean>>() {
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
                            if ("1".equals(status)) {
                                ToastUtil.showToast("请求失败,请检查网络连接状态");
                            }
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<FindAcountResultBean> result) {
                        if (view == null) {
                            return;
                        }
                        if (result != null && result.getCode() == 1) {
                            FindAcountResultBean bean = result.getData() != null ? result.getData() : new FindAcountResultBean();
                            view.findResult(bean, status);
                        } else if ("1".equals(status)) {
                            ToastUtil.showToast(result == null ? "查找失败" : result.getMsg());
                        }
                    }
                }));
    }

    /** Moves this device to the account userId. */
    public void exchangeAccount(String userId) {
        String url = ApiPaths.getInstance().getExchangeAccountUrl();
        Map<String, String> params = buildParams(url);
        params.put("exchange_userid", userId);
        Type type = new TypeToken<ResultInfo<JsonElement>>() {}.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<JsonElement>>() {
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
                            ToastUtil.showToast("请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<JsonElement> result) {
                        if (view == null) {
                            return;
                        }
                        if (result != null && result.getCode() == 1) {
                            view.exchangeResult(result.getMsg());
                        } else {
                            ToastUtil.showToast(result == null ? "切换失败" : result.getMsg());
                        }
                    }
                }));
    }

    /** Sends an SMS code to mobile for scene; the reply (a VerificationInfo) goes to callback. */
    public void getVerificationCode(String mobile, String scene, final ResultCallback callback) {
        String url = ApiPaths.getInstance().getSendSmsUrl();
        Map<String, String> params = buildParams(url);
        params.put("mobile", mobile);
        params.put("type", scene);
        Type type = new TypeToken<ResultInfo<VerificationInfo>>() {}.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<VerificationInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<VerificationInfo> result) {
                        if (callback == null) {
                            return;
                        }
                        if (result != null && result.getCode() == 1) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onError(result == null ? -1 : result.getCode(), result == null ? "" : result.getMsg());
                        }
                    }
                }));
    }
}
