/*
 * Sends three step-counting requests to the backend: load the walk index, report a step count, and
 * claim a reward. Each parsed result goes to the attached StepCountView on the Android main
 * thread. Each method builds its parameter map with buildParams for the target URL, adds its own
 * fields, and registers the Rx subscription through addSubscription. loadWalkIndex and
 * receiveReward share the inherited loading flag, so a call to either returns at once while one of
 * them is still pending. reportStep ignores that flag and uses retryCount to re-send failed
 * reports, and every callback checks that a view is still attached before touching it.
 */
package stepcount.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.stepcount.bean.ReceiveRewardBean;
import com.eltavex.duoduo.stepcount.bean.ReportStepBean;
import com.eltavex.duoduo.stepcount.bean.WalkIndexBean;

import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import client.core.app.stepcount.contract.StepCountContract;
import client.core.app.stepcount.contract.StepCountView;
import app.util.ToastUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class StepCountPresenter extends NetworkPresenter<StepCountView> implements StepCountContract<StepCountView> {

    /**
     * Counts reportStep responses since the last successful report, shared across all calls rather
     * than kept per value. A success resets it to 0, and a failure re-sends only while the count
     * is below 2. Example: first failure makes it 1 and triggers a retry; a second failure makes
     * it 2 and stops.
     */
    public int retryCount = 0;

    /**
     * isRefresh is not used for the request itself; it is handed unchanged to setWalkData on
     * success.
     */
    public void loadWalkIndex(boolean isRefresh) {
        // The flag is cleared only in the success or error callback, so a request that never emits
        // keeps both this method and receiveReward blocked.
        if (loading) {
            return;
        }
        loading = true;
        Map<String, String> params = buildParams(ApiPaths.getInstance().getWalkIndexUrl());
        params.put("type", "2");

        // observeOn moves the callbacks to the main thread so the view calls and toasts below run
        // on the UI thread.
        addSubscription(HttpClient.with(context).request(ApiPaths.getInstance().getWalkIndexUrl(),
                new TypeToken<ResultInfo<WalkIndexBean>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<WalkIndexBean>>() {
                    @Override
                    public void call(ResultInfo<WalkIndexBean> resultInfo) {
                        // Cleared before the view check so a detached view does not leave the
                        // presenter locked.
                        loading = false;
                        if (view != null) {
                            view.complete();
                            if (resultInfo != null) {
                                // Success means code 1 with non-null data; any other code, or code
                                // 1 with null data, reports the server's code and message to the
                                // view and as a toast.
                                if (resultInfo.getCode() == 1 && resultInfo.getData() != null) {
                                    view.setWalkData(resultInfo.getData(), isRefresh);
                                } else {
                                    view.showDataError(resultInfo.getCode(), resultInfo.getMsg());
                                    ToastUtil.show(resultInfo.getMsg());
                                }
                            } else {
                                // A null result is handled like a transport failure, with code -1
                                // and the fixed network-failure message.
                                view.showDataError(-1, "网络请求失败，请稍后再试~");
                                ToastUtil.show("网络请求失败，请稍后再试~");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        if (view != null) {
                            view.complete();
                            view.showDataError(-1, "网络请求失败，请稍后再试~");
                            ToastUtil.show("网络请求失败，请稍后再试~");
                        }
                    }
                }));
    }

    /**
     * num is final so the callbacks can re-send the same value on retry; retries only happen while
     * a view is attached, because the retry call sits inside the view check.
     */
    public void reportStep(final String num) {
        Map<String, String> params = buildParams(ApiPaths.getInstance().getReportWalkUrl());
        params.put("num", num);

        addSubscription(HttpClient.with(context).request(ApiPaths.getInstance().getReportWalkUrl(),
                new TypeToken<ResultInfo<ReportStepBean>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<ReportStepBean>>() {
                    @Override
                    public void call(ResultInfo<ReportStepBean> resultInfo) {
                        // Incremented for every response, successful or not, before the outcome is
                        // checked.
                        retryCount++;
                        if (view != null) {
                            view.complete();
                            if (resultInfo != null) {
                                if (resultInfo.getCode() == 1 && resultInfo.getData() != null) {
                                    retryCount = 0;
                                    view.reportStepResult(resultInfo.getData());
                                } else {
                                    if (retryCount < 2) {
                                        // The retry calls this method again, which starts a new
                                        // request and subscription with the same parameters.
                                        reportStep(num);
                                    }
                                }
                            } else {
                                if (retryCount < 2) {
                                    reportStep(num);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport errors count toward the same retry limit as unsuccessful
                        // responses.
                        retryCount++;
                        if (view != null) {
                            view.complete();
                            if (retryCount < 2) {
                                reportStep(num);
                            }
                        }
                    }
                }));
    }

    /**
     * type, num and code are forwarded as request parameters; only the settlement template from
     * the response reaches the view.
     */
    public void receiveReward(String type, String num, String code) {
        if (loading) {
            return;
        }
        loading = true;
        Map<String, String> params = buildParams(ApiPaths.getInstance().getReceiveRewardUrl());
        params.put("type", type);
        params.put("num", num);
        params.put("code", code);
        addSubscription(HttpClient.with(context).request(ApiPaths.getInstance().getReceiveRewardUrl(),
                new TypeToken<ResultInfo<ReceiveRewardBean>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<ReceiveRewardBean>>() {
                    @Override
                    public void call(ResultInfo<ReceiveRewardBean> resultInfo) {
                        loading = false;
                        if (view != null) {
                            view.complete();
                            if (resultInfo != null) {
                                if (resultInfo.getCode() == 1 && resultInfo.getData() != null) {
                                    view.receiveRewardResult(resultInfo.getData().getSettlement_template());
                                } else {
                                    // Failures here are only toasted; unlike loadWalkIndex,
                                    // showDataError is not called on the view.
                                    ToastUtil.show(resultInfo.getMsg());
                                }
                            } else {
                                ToastUtil.show("网络请求失败，请稍后再试~");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        if (view != null) {
                            view.complete();
                            ToastUtil.show("网络请求失败，请稍后再试~");
                        }
                    }
                }));
    }
}
