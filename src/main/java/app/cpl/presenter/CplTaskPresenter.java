/*
 * Drives a CPL task screen over the network: each public method starts from buildParams, adds
 * task-specific keys, sends a typed request through HttpClient, moves the result to the Android
 * main thread and reports it to the attached CplView. The detail and participation requests share
 * the inherited loading flag, so while one is pending a call to either returns at once; reward
 * claims and package-status syncs ignore that flag. Every request is handed to addSubscription,
 * and every callback checks view for null before touching it. The first string passed to
 * showLoading and showError is the command type the view receives.
 */
package app.cpl.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.cpa.bean.CPAResult;
import com.eltavex.duoduo.cpl.bean.CplDetailsData;
import com.eltavex.duoduo.cpl.bean.CplUserPattakeData;

import app.cpl.contract.CplPresenter;
import app.cpl.contract.CplView;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;
import user.session.UserSession;

import rx.Subscriber;
import rx.functions.Action1;

import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class CplTaskPresenter extends NetworkPresenter<CplView> implements CplPresenter<CplView> {

    /**
     * Stores the screen through the inherited setView; the callbacks below report only while view
     * is non-null, so results arriving with no view attached are dropped.
     */
    public void attachView(CplView view) {
        setView(view);
    }


    /**
     * 请求CPL详情
     */
    public void requestCplDetail(String cpaId) {
        // Shared guard with requestCplUserTake: a call made while either request is pending is
        // ignored without any feedback.
        if (loading)
            return;
        // Cleared only inside the success and error callbacks below, so it stays set for the whole
        // round trip.
        loading = true;

        if (view != null) {
            ((CplView)view).showLoading("1");
        }

        // buildParams gets the same URL that is requested below; the task keys are then added to
        // the returned map.
        Map<String, String> params = buildParams(ApiPaths.getInstance().getUserDetailUrl());
        params.put("cpl_id", cpaId);
        // Fixed literal app_id sent by all four requests in this class.
        params.put("app_id", "1000000004");
        params.put("userid", UserSession.getInstance().getUserId());
        params.put("device_id", UserSession.getInstance().getDeviceId());

        // The Gson TypeToken carries the generic type ResultInfo<CplDetailsData> so the response
        // can be parsed into it; observeOn delivers both callbacks on the main thread, where the
        // view is updated.
        addSubscription(
                HttpClient.getInstance(context).request(ApiPaths.getInstance().getUserDetailUrl(), new TypeToken<ResultInfo<CplDetailsData>>(){}.getType(),
                        params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)

                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResultInfo<CplDetailsData>>() {
                            @Override
                            public void call(ResultInfo<CplDetailsData> resultInfo) {
                                // Reset before the view check so a later request can proceed even
                                // if the view is gone.
                                loading = false;
                                if (view != null) {
                                    ((CplView)view).complete();
                                    // A null result is reported like a network failure with code
                                    // -1.
                                    if (resultInfo != null) {
                                        // Success needs both code 1 and data; e.g. code 1 with
                                        // null data still ends in showError with -2.
                                        if (1 == resultInfo.getCode() && resultInfo.getData() != null) {
                                            ((CplView)view).showCplDetail(resultInfo.getData());
                                        } else {
                                            ((CplView)view).showError("1", -2, "返回数据为空");
                                        }
                                    } else {
                                        ((CplView)view).showError("1", -1, "请求失败,请检查网络连接状态");
                                    }

                                }
                            }

                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The error path also clears loading and ends the view's loading
                                // state before reporting -1.
                                loading = false;
                                if (view != null) {
                                    ((CplView)view).complete();
                                    ((CplView)view).showError("1", -1, "请求失败,请检查网络连接状态");
                                }
                            }
                        })
        );
    }

    /**
     * 请求 用户参与CPL结果
     */
    public void requestCplUserTake(String cpaId, final Boolean isSwitch) {
        // Same flow as requestCplDetail but against the user-info URL, and blocked by the same
        // loading flag.
        if (loading)
            return;
        loading = true;
        if (view != null) {
            ((CplView)view).showLoading("2");
        }
        Map<String, String> params = buildParams(ApiPaths.getInstance().getUserInfoUrl());
        // Here the task id is sent as ad_id rather than cpl_id.
        params.put("ad_id", cpaId);
        params.put("app_id", "1000000004");
        params.put("userid", UserSession.getInstance().getUserId());
        params.put("device_id", UserSession.getInstance().getDeviceId());

        addSubscription(
                HttpClient.getInstance(context).request(ApiPaths.getInstance().getUserInfoUrl(), new TypeToken<ResultInfo<CplUserPattakeData>>(){}.getType(),
                        params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)

                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResultInfo<CplUserPattakeData>>() {
                            @Override
                            public void call(ResultInfo<CplUserPattakeData> resultInfo) {
                                loading = false;
                                if (view != null) {
                                    ((CplView)view).complete();
                                    if (resultInfo != null) {
                                        // isSwitch is passed to the view unchanged alongside the
                                        // data; it is final so the anonymous callback can capture
                                        // it.
                                        if (1 == resultInfo.getCode() && resultInfo.getData() != null) {
                                            ((CplView)view).showCplUserTake(resultInfo.getData(), isSwitch);
                                        } else {
                                            ((CplView)view).showError("2", -2, "返回数据为空");
                                        }
                                    } else {
                                        ((CplView)view).showError("2", -1, "请求失败,请检查网络连接状态");
                                    }

                                }
                            }

                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                loading = false;
                                if (view != null) {
                                    ((CplView)view).complete();
                                    ((CplView)view).showError("2", -1, "请求失败,请检查网络连接状态");
                                }
                            }
                        })
        );
    }

    /**
     * 领取奖励
     */
    public void receiveReward(String cpaId) {
        // Unlike the two requests above, this neither checks nor sets loading, so repeated calls
        // issue separate claims.
        if (view != null) {
            ((CplView)view).showLoading("4");
        }

        Map<String, String> params = buildParams(ApiPaths.getInstance().getReceiveCplUrl());
        // Only the task id, cpa_type "cpl" and app_id are added here; no userid or device_id.
        params.put("cpl_id", cpaId);
        params.put("cpa_type", "cpl");
        params.put("app_id", "1000000004");

        addSubscription(
                HttpClient.getInstance(context).request(ApiPaths.getInstance().getReceiveCplUrl(), new TypeToken<ResultInfo<CPAResult>>(){}.getType(),
                        params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)

                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResultInfo<CPAResult>>() {
                            @Override
                            public void call(ResultInfo<CPAResult> resultInfo) {
                                if (view != null) {
                                    if (resultInfo != null) {
                                        // On a rejected claim, the server's own code and message
                                        // are forwarded rather than a fixed text.
                                        if (1 == resultInfo.getCode() && resultInfo.getData() != null) {
                                            ((CplView)view).showReceiveResult(resultInfo.getData());
                                        } else {
                                            ((CplView)view).showError("2", resultInfo.getCode(), resultInfo.getMsg());
                                        }
                                    } else {
                                        ((CplView)view).showError("2", -1, "任务领取失败，请重试");
                                    }

                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any emitted error becomes code -1 with a fixed retry message.
                                if (view != null) {
                                    ((CplView)view).showError("2", -1, "任务领取失败，请重试");
                                }
                            }
                        })
        );
    }

    /**
     * 上传APP状态
     */
    public void syncPackageStatus(String cpaId, final String packageStatus) {
        // Reports the package state for the task; like receiveReward it is not gated by loading.
        if (view != null) {
            ((CplView)view).showLoading("3");
        }

        Map<String, String> params = buildParams(ApiPaths.getInstance().getReportPackageStateUrl());
        // The task id goes under cpa_id here, and packageStatus is sent as given.
        params.put("cpa_id", cpaId);
        params.put("cpa_type", "cpl");
        params.put("app_id", "1000000004");
        params.put("package_status", packageStatus);

        // A full Subscriber is used so onCompleted can end the view's loading state; in RxJava
        // onCompleted follows a normal finish, not an error.
        addSubscription(
                HttpClient.getInstance(context)
                        .request(ApiPaths.getInstance().getReportPackageStateUrl(), new TypeToken<ResultInfo<JSONObject>>(){}.getType(),
                                params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResultInfo<JSONObject>>() {
                            @Override
                            public void onCompleted() {
                                if (view != null) {
                                    ((CplView)view).complete();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The exception's own message is shown with code -2.
                                if (view != null) {
                                    ((CplView)view).showError("4", -2, e.getMessage());
                                }
                            }

                            @Override
                            public void onNext(ResultInfo<JSONObject> resultInfo) {
                                if (view != null) {
                                    if (resultInfo != null) {
                                        // Success is silent; only a code other than 1 or null data
                                        // reaches the view, as an error carrying the server's code
                                        // and message.
                                        if (1 != resultInfo.getCode() || resultInfo.getData() == null) {
                                            ((CplView)view).showError("4", resultInfo.getCode(), resultInfo.getMsg());
                                        }
                                    } else {
                                        ((CplView)view).showError("4", -1, "同步失败，请重试");
                                    }

                                }
                            }
                        })
        );
    }



}
