/*
 * Sends the CPA task requests (receive, reset, details, template, finish, package-status sync and
 * multi-day attributes) to URLs from ApiPaths and hands each reply to the attached CpaView. Each
 * request method follows the same path: show a loading state, build a parameter map, post through
 * HttpClient with the session info and build flags, observe on the main thread, then call a view
 * success method when the code is 1 and data is present, or showError otherwise. Subscriptions go
 * through addSubscription. The shared state is the detailsLoading flag and the inherited loading
 * flag, and only loadCpaAttribute checks the loading flag.
 */
package app.cpa.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.cpa.bean.CPAResult;
import com.eltavex.duoduo.cpa.bean.CpaAttributeInfo;
import com.eltavex.duoduo.cpa.bean.CpaDetails;
import com.eltavex.duoduo.cpa.bean.CpaFinishResult;
import com.eltavex.duoduo.cpa.bean.CpaStatus;
import com.eltavex.duoduo.cpa.bean.CpaTemplete;
import com.eltavex.duoduo.game.bean.ApkInfo;

import app.config.AppConfig;
import net.ellazo.ApiPaths;
import app.cpa.contract.CpaLoadView;
import app.cpa.contract.CpaView;
import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import user.session.UserSession;
import app.util.Logger;
import rx.Subscriber;
import rx.functions.Action1;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Cpa 领取接口
 */
public class CpaPresenter extends NetworkPresenter<CpaView> implements CpaLoadView<CpaView> {

    /**
     * Set only by loadCpaDetails: true once the details request is sent, false again when a
     * response or an error reaches its actions.
     */
    public boolean detailsLoading;

    /**
     * 领取cpa任务
     */
    public void receiveTask(String adId, String taskId,String adType) {
        // receiveTask uses the tag "2" both for the loading state and as the first argument of all
        // its showError calls, so the view can tell which request a failure belongs to.
        if (view != null) {
            CpaView cpaView = (CpaView) view;
            cpaView.showLoadingView("2");
        }
        // buildParams is given the target URL and returns the base map; the request keys are put
        // on top of it, so a same-named key already in the map would be overwritten.
        Map<String, String> params = buildParams(ApiPaths.getInstance().getUserReceiveUrl());
        params.put("cpa_id", adId);
        params.put("cpa_type", adType);
        // The app_id value is a fixed literal, repeated unchanged in every request method of this
        // presenter.
        params.put("app_id", "1000000004");
        // Results are observed on the Android main thread because the callbacks touch the view.
        // This call uses actions rather than a Subscriber, so complete() is never called after it.
        addSubscription(HttpClient.with(context).post(
                ApiPaths.getInstance().getUserReceiveUrl(),
                new TypeToken<ResultInfo<CPAResult>>() {
                }.getType(),
                params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResultInfo<CPAResult>>() {
                    @Override
                    public void call(ResultInfo<CPAResult> cpaResultResultInfo) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            if (cpaResultResultInfo != null) {
                                // Success needs both code 1 and non-null data; a code-1 reply with
                                // null data goes to showError, carrying code 1 and the server
                                // message.
                                if (1 == cpaResultResultInfo.getCode() && cpaResultResultInfo.getData() != null) {
                                    cpaView.showReceiveResult(cpaResultResultInfo.getData());
                                } else {
                                    cpaView.showError("2", cpaResultResultInfo.getCode(), cpaResultResultInfo.getMsg());
                                }
                            } else {
                                // The codes follow one scheme in this method: -1 for a null reply,
                                // -2 for a thrown error, and the server's own code otherwise.
                                cpaView.showError("2", -1, "任务领取失败，请重试");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            // throwable.getMessage() may be null, and it is passed to the view
                            // unchanged.
                            cpaView.showError("2", -2, throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * 重新开始任务
     * @param adId
     * @param taskId
     * @param adType
     */
    public void resetTask(String adId, String taskId, String adType) {
        // resetTask uses the tag "5" for its loading state and for all of its errors.
        if (view != null) {
            CpaView cpaView = (CpaView) view;
            cpaView.showLoadingView("5");
        }
        Map<String, String> params = buildParams(ApiPaths.getInstance().getIncompleteUrl());
        params.put("cpa_id", adId);
        params.put("cpa_type", adType);
        params.put("app_id", "1000000004");
        // Unlike receiveTask, this uses a full Subscriber, so a successful stream runs onNext and
        // then onCompleted, which calls complete(); after a failure only onError runs and
        // complete() is skipped.
        addSubscription(HttpClient.with(context).post(
                ApiPaths.getInstance().getIncompleteUrl(),
                new TypeToken<ResultInfo<CpaStatus>>(){}.getType(),
                params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<CpaStatus>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.showError("5", -2, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CpaStatus> result) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            // A null reply and a non-1 code both end in showError with "5", told
                            // apart only by the code: -1 against the server's value.
                            if (result != null) {
                                if (1 == result.getCode() && result.getData() != null) {
                                    cpaView.showResetResult(result.getData());
                                } else {
                                    cpaView.showError("5", result.getCode(), result.getMsg());
                                }
                            } else {
                                cpaView.showError("5", -1, "重新开始任务失败");
                            }
                        }
                    }
                })
        );
    }

    /**
     * Returns the flag that loadCpaDetails sets before posting and clears in both of its actions,
     * so callers can skip a second details request while one is pending.
     */
    public boolean isDetailsLoading() {
        return detailsLoading;
    }

    /**
     * 加载cpa详情
     * @param adId
     * @param taskId
     * @param adType
     */
    public void loadCpaDetails(String adId, String taskId, String adType , String loadType,boolean complete) {
        // loadType goes only to showLoadingView; every error from this method uses the fixed tag
        // "1", so a caller passing another tag receives "1" back on failure.
        if (view != null) {
            CpaView cpaView = (CpaView) view;
            cpaView.showLoadingView(loadType); //加载页面
        }
        Map<String, String> params = buildParams(ApiPaths.getInstance().getDetailUrl());
        params.put("cpa_id", adId);
        params.put("cpa_type", adType);
        params.put("app_id", "1000000004");
        // The flag is not checked before sending, so repeated calls send repeated requests;
        // callers can ask isDetailsLoading first.
        detailsLoading = true;
        // The details request uses actions, not a Subscriber, so its two actions are the only
        // places where detailsLoading is reset, and complete() is not called for it.
        addSubscription(HttpClient.with(context).post(
                ApiPaths.getInstance().getDetailUrl(),
                new TypeToken<ResultInfo<CpaDetails>>() {
                }.getType(),
                params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResultInfo<CpaDetails>>() {
                    @Override
                    public void call(ResultInfo<CpaDetails> result) {
                        // Cleared before the view check, so the flag resets even when the view has
                        // already detached.
                        detailsLoading = false;
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            if (result != null) {
                                if (1 == result.getCode() && result.getData() != null) {
                                    // complete is passed through untouched to showCpaDetails; the
                                    // presenter itself never reads it.
                                    cpaView.showCpaDetails(result.getData(), complete);
                                } else {
                                    cpaView.showError("1", result.getCode(), result.getMsg());
                                }
                            } else {
                                cpaView.showError("1", -1, "查询任务状态失败，请重试");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Cleared on failure as well, so an error does not leave isDetailsLoading
                        // returning true.
                        detailsLoading = false;
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.showError("1", -2, throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * 加载自启恢复任务模板
     *
     * @param adId
     * @param taskId
     * @param adType
     */
    public void loadTemplate(String adId, String taskId, String adType) {
        // loadTemplate uses the tag "6" for loading and errors, and on a successful stream
        // complete() follows showCpaTemplete.
        if (view != null) {
            CpaView cpaView = (CpaView) view;
            cpaView.showLoadingView("6");
        }
        Map<String, String> params = buildParams(ApiPaths.getInstance().getAdTemplateUrl());
        params.put("cpa_id", adId);
        params.put("cpa_type", adType);
        params.put("app_id", "1000000004");
        // Only this request and loadCpaAttribute put the taskId argument into the parameters.
        params.put("task_id", taskId);
        addSubscription(HttpClient.with(context).post(
                ApiPaths.getInstance().getAdTemplateUrl(),
                new TypeToken<ResultInfo<CpaTemplete>>() {
                }.getType(),
                params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<CpaTemplete>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.showError("6", -2, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CpaTemplete> result) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            if (result != null) {
                                // The same success rule as the other requests applies: code 1 and
                                // non-null data, otherwise showError with the server code and
                                // message.
                                if (1 == result.getCode() && result.getData() != null) {
                                    cpaView.showCpaTemplete(result.getData());
                                } else {
                                    cpaView.showError("6", result.getCode(), result.getMsg());
                                }
                            } else {
                                cpaView.showError("6", -1, "获取模板失败");
                            }
                        }
                    }
                })
        );
    }

    /**
     * 任务完成
     *
     * @param adId
     * @param taskId
     * @param adType
     */
    public void finishTask(String adId, String taskId, String adType,ApkInfo apkInfo) {

        // finishTask uses the tag "3", which finishTaskByParams shares, so the view handles both
        // finish paths the same way.
        if (view != null) {
            CpaView cpaView = (CpaView) view;
            cpaView.showLoadingView("3");
        }
        Map<String, String> params = buildParams(ApiPaths.getInstance().getCompleteUrl());
        params.put("cpa_id", adId);
        params.put("cpa_type", adType);
        params.put("app_id", "1000000004");
        // apkInfo must be non-null, since both foreground times are read from it here; they are
        // sent as runtime and total_runtime.
        params.put("runtime",apkInfo.getTodayForeground());
        params.put("total_runtime",apkInfo.getTotalForeground());
        // This follows the Subscriber pattern of resetTask: showFinishTaskResult on success, then
        // complete() when the stream finishes without error.
        addSubscription(HttpClient.with(context).post(
                ApiPaths.getInstance().getCompleteUrl(),
                new TypeToken<ResultInfo<CpaFinishResult>>() {
                }.getType(),
                params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<CpaFinishResult>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.showError("3", -2, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CpaFinishResult> result) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            if (result != null) {
                                if (1 == result.getCode() && result.getData() != null) {
                                    cpaView.showFinishTaskResult(result.getData());
                                } else {

                                    cpaView.showError("3", result.getCode(), result.getMsg());
                                }
                            } else {
                                cpaView.showError("3", -1, "任务完成失败，请重试");
                            }
                        }
                    }
                })
        );
    }


    /**
     * Posts to the same complete URL as finishTask, but with a caller-built map instead of
     * buildParams. The session fields are put into the caller's own HashMap, so the caller sees
     * them afterwards. Replies are handled exactly as in finishTask, under tag "3".
     */
    public void finishTaskByParams(HashMap<String, String> params) {

        if (view != null) {
            CpaView cpaView = (CpaView) view;
            cpaView.showLoadingView("3");
        }
        // The login token, user id and cid are added only when non-empty, so a missing value
        // leaves the key out instead of sending an empty string.
        if (!TextUtils.isEmpty(UserSession.getInstance().getLoginToken())) {
            params.put("login_token", UserSession.getInstance().getLoginToken());
        }

        if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            params.put("userid", UserSession.getInstance().getUserId());
        }
        String imei = VideoApplication.mUuid;
        // Unlike the neighbouring keys, this one is put on every call, even when mUuid is null or
        // empty.
        params.put("imeil", imei);
        if (!TextUtils.isEmpty(AppConfig.getInstance().getRegistrationId())) {
            params.put("cid", AppConfig.getInstance().getRegistrationId());
        }
        // The map is sent as it stands, so any key the caller did not supply is simply absent from
        // the request.
        addSubscription(HttpClient.with(context).post(
                ApiPaths.getInstance().getCompleteUrl(),
                new TypeToken<ResultInfo<CpaFinishResult>>() {
                }.getType(),
                params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<CpaFinishResult>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.showError("3", -2, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CpaFinishResult> result) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            if (result != null) {
                                if (1 == result.getCode() && result.getData() != null) {
                                    cpaView.showFinishTaskResult(result.getData());
                                } else {

                                    cpaView.showError("3", result.getCode(), result.getMsg());
                                }
                            } else {
                                cpaView.showError("3", -1, "任务完成失败，请重试");
                            }
                        }
                    }
                })
        );

    }






    /**
     * Reports package_status for one task under tag "4"; on success the view gets showPostSuccess
     * with no payload.
     */
    public void syncPackageStatus(String adId, String taskId, String adType,String package_status) {

        if (view != null) {
            CpaView cpaView = (CpaView) view;
            cpaView.showLoadingView("4");
        }
        Map<String, String> params = buildParams(ApiPaths.getInstance().getReportPackageStateUrl());
        params.put("cpa_id", adId);
        params.put("cpa_type", adType);
        params.put("app_id", "1000000004");
        params.put("package_status", package_status);
        addSubscription(HttpClient.with(context).post(
                ApiPaths.getInstance().getReportPackageStateUrl(),
                new TypeToken<ResultInfo<JSONObject>>() {
                }.getType(),
                params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<JSONObject>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.showError("4", -2, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<JSONObject> result) {
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            if (result != null) {
                                // Code 1 with null data still counts as a failure here, although
                                // the data is not passed on.
                                if (1 == result.getCode() && result.getData() != null) {

                                    cpaView.showPostSuccess();

                                } else {
                                    cpaView.showError("4", result.getCode(), result.getMsg());
                                }
                            } else {
                                cpaView.showError("4", -1, "同步失败，请重试");
                            }
                        }
                    }
                })
        );
    }

    /**
     * 获取多天任务属性
     */
    public void loadCpaAttribute(final String adId, final String adType, final String taskId) {
        // Only this method checks or sets the inherited loading flag, so only overlapping
        // attribute loads are dropped: a call made while one is in flight returns at once, showing
        // neither a loading state nor an error.
        if (isLoading()) {
            return;
        }
        loading = true;
        // The key names differ from the other requests: the id is sent as ad_id, and no loading
        // view is shown for this request.
        Map<String, String> params = buildParams(ApiPaths.getInstance().getAdManyDaysTaskLabelUrl());
        params.put("ad_id", adId);
        params.put("cpa_type", adType);
        params.put("ad_type", taskId);
        params.put("app_id", "1000000004");
        addSubscription(HttpClient.with(context).post(
                ApiPaths.getInstance().getAdManyDaysTaskLabelUrl(),
                new TypeToken<ResultInfo<CpaAttributeInfo>>() {
                }.getType(),
                params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResultInfo<CpaAttributeInfo>>() {
                    @Override
                    public void call(ResultInfo<CpaAttributeInfo> result) {
                        // Cleared first, so the retries posted below can pass the isLoading guard
                        // when they fire.
                        loading = false;
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            if (result != null) {
                                if (1 == result.getCode()) {
                                    CpaAttributeInfo data = result.getData();
                                    if (data != null) {
                                        cpaView.showCpaAttribute(data);
                                    } else {
                                        Logger.e("RxBasePresenter", "getCpaAttribute-->数据为空");
                                        // Empty data schedules this same call again after 10 *
                                        // 1000 = 10000 ms on the presenter's handler; the error is
                                        // shown at once with -2, without waiting for the retry.
                                        getHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadCpaAttribute(adId, adType, taskId); //在试一次
                                            }
                                        }, 10 * 1000);

                                        cpaView.showError("7", -2, result.getMsg());
                                    }
                                } else {
                                    Logger.e("RxBasePresenter", "getCpaAttribute-->返回错误");
                                    // A non-1 code also retries after the same 10-second delay,
                                    // but it reports -1 rather than the -2 of the empty-data
                                    // branch.
                                    getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadCpaAttribute(adId, adType, taskId); //在试一次
                                        }
                                    }, 10 * 1000);
                                    cpaView.showError("7", -1, result.getMsg());
                                }
                            } else {
                                Logger.e("RxBasePresenter", "getCpaAttribute-->请求失败");
                                // A null reply retries on the same delay and shows a fixed network
                                // message with -1.
                                getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadCpaAttribute(adId, adType, taskId); //在试一次
                                    }
                                }, 10 * 1000);
                                cpaView.showError("7", -1, "请求失败,请检查网络连接状态");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error clears the flag but schedules no retry, so the attributes
                        // load again only when a caller asks; the error is shown with -1.
                        loading = false;
                        if (view != null) {
                            CpaView cpaView = (CpaView) view;
                            cpaView.showError("7", -1, throwable.getMessage());
                        }
                    }
                })
        );
    }
}
