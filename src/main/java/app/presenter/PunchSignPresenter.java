/*
 * Drives a punch-in screen with two independent requests: loadPunchConfig fetches the
 * configuration to display, and submitPunch sends an amount and shows the message the server
 * returns. Both build their parameters with buildParams from the endpoint path, send them through
 * HttpClient with the session info, and handle the reply on the Android main thread. Failures
 * reach the view as codes: -1 for a failed request, -2 for a success code with no data, and
 * otherwise the server's own code with its message. Neither method checks the loading flag, so
 * every call starts a new request.
 */
package app.presenter;

import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import app.mvp.contract.PunchSignList;
import app.mvp.contract.PunchSignView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.activity.bean.PunchSignConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 打卡签到：加载配置并提交打卡
 */
public class PunchSignPresenter extends NetworkPresenter<PunchSignView> implements PunchSignList<PunchSignView> {

    /**
     * Shows the loading view before the request. complete is sent only from onCompleted, and
     * RxJava does not call onCompleted after onError, so a failed request reaches the view only
     * through showCongifDataError.
     */
    public void loadPunchConfig() {
        if (view != null) {
            view.showLoadingView();
        }

        Map<String, String> params = buildParams(ApiPaths.getInstance().getJoinPageChallengeRecordUrl());
        addSubscription(HttpClient.create(context).request(ApiPaths.getInstance().getJoinPageChallengeRecordUrl(),
                new TypeToken<ResultInfo<PunchSignConfig>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<PunchSignConfig>>() {

                    @Override
                    public void onNext(ResultInfo<PunchSignConfig> result) {
                        // Resets the inherited flag even though this method never sets it.
                        loading = false;
                        if (view != null) {
                            if (result != null) {
                                // A code of 1 is the only success; any other code is passed
                                // through to the view together with the server's message.
                                if (1 == result.getCode()) {
                                    if (result.getData() != null && result.getData() != null) {
                                        view.showCongifData(result.getData());
                                    } else {
                                        view.showCongifDataError(-2, result.getMsg());
                                    }
                                } else {
                                    view.showCongifDataError(result.getCode(), result.getMsg());
                                }
                            } else {
                                // A null result gets the same code and text as a network error in
                                // onError below.
                                view.showCongifDataError(-1, "请求失败,请检查网络连接状态");
                            }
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
                            view.showCongifDataError(-1, "请求失败,请检查网络连接状态");
                        }
                    }
                })
        );
    }

    /**
     * The amount becomes text through double concatenation, so 5 is sent as "5.0" and 0.1 as
     * "0.1".
     */
    public void submitPunch(double money) {
        Map<String, String> params = buildParams(ApiPaths.getInstance().getJoinChallengeRecordUrl());
        params.put("money", money + "");

        addSubscription(HttpClient.create(context).request(ApiPaths.getInstance().getJoinChallengeRecordUrl(),
                new TypeToken<ResultInfo<JsonObject>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<JsonObject>>() {

                    @Override
                    public void onNext(ResultInfo<JsonObject> result) {
                        loading = false;
                        if (view != null) {
                            if (result != null) {
                                if (1 == result.getCode()) {
                                    // The Gson JsonObject is turned back into text and parsed with
                                    // org.json so that its "msg" field can be read.
                                    if (result.getData() != null && result.getData() != null) {
                                        try {
                                            JSONObject obj = new JSONObject(result.getData().toString());
                                            // getString throws JSONException when "msg" is absent,
                                            // and that path reports code 1, the success code, with
                                            // a fixed text.
                                            String msg = obj.getString("msg");
                                            view.showPunchSuccess(msg);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            view.showPunchError(result.getCode(), "服务端响应JSON错误");
                                        } catch (RuntimeException e) {
                                            e.printStackTrace();
                                            view.showPunchError(result.getCode(), "服务端响应JSON错误");
                                        }
                                    } else {
                                        // Reached when the success code arrives without data; -2
                                        // marks this case, apart from -1 for a failed request.
                                        view.showPunchError(-2, result.getMsg());
                                    }
                                } else {
                                    view.showPunchError(result.getCode(), result.getMsg());
                                }
                            } else {
                                view.showPunchError(-1, "请求失败,请检查网络连接状态");
                            }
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
                        // The flag is reset here, although submitPunch itself never sets it.
                        loading = false;
                        if (view != null) {
                            view.showPunchError(-1, "请求失败,请检查网络连接状态");
                        }
                    }
                })
        );
    }
}
