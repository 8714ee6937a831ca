/*
 * Loads newbie task lists and the all-done summary, and reports package state, for a
 * NewbieTaskView. loadGameTask, loadMainTask and loadNewbiesTask only pick an endpoint and hand it
 * to loadTaskList. In loadTaskList, the from argument routes success to showGameData (1) or
 * showResult (any other value), and the loadingOnly flag is passed to the view unchanged. The four
 * request methods share the inherited loading flag: each returns at once while it is set, sets it
 * itself, and clears it in both its success and error handlers on the main thread. View callbacks
 * run only when a view is attached, and complete() comes before the result or error.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.activity.bean.NewbiesFinishBean;
import com.eltavex.duoduo.activity.bean.NewbiesTaskBean;

import app.mvp.NetworkPresenter;
import app.mvp.contract.NewbieTaskList;
import app.mvp.contract.NewbieTaskView;
import app.util.ToastUtil;
import app.client.core.http.HttpClient;
import net.ellazo.ApiPaths;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 新人任务数据获取
 */

public class NewbiesTaskPresenter extends NetworkPresenter<NewbieTaskView> implements NewbieTaskList<NewbieTaskView> {

    /**
     * Uses from = 1, so the data reaches showGameData, with loadingOnly false.
     */
    public void loadGameTask() {
        String url = ApiPaths.getInstance().getNewUserTaskExchangeGameUrl();
        loadTaskList(url, 1, false);
    }

    /**
     * Same routing as loadGameTask (from = 1, loadingOnly false), only the endpoint differs.
     */
    public void loadMainTask() {
        String url = ApiPaths.getInstance().getNewUserTaskDoneTuiaUrl();
        loadTaskList(url, 1, false);
    }


    /**
     * Fetches the all-done summary. Success goes to showFinishResult. Every failure, including
     * code 1 with null data, goes to showFinishError along with a toast.
     */
    public void loadNewbiesFinish() {
        // A dropped call, for example one made while a task list or report is loading, produces no
        // view callback at all.
        if (loading) {
            return;
        }

        loading = true;

        Map<String, String> map = buildParams(ApiPaths.getInstance().getNewUserTaskDoneAllUrl());

        Type type = new TypeToken<ResultInfo<NewbiesFinishBean>>() {
        }.getType();
        addSubscription(HttpClient.getInstance(context).request(ApiPaths.getInstance().getNewUserTaskDoneAllUrl(), type, map,
                getSessionInfo(), sIsDebug, sIsRelease, sIsTest).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<NewbiesFinishBean>>() {
                    @Override
                    public void call(ResultInfo<NewbiesFinishBean> resultInfo) {

                        loading = false;

                        if (view != null) {
                            view.complete();

                            if (resultInfo != null) {
                                if (resultInfo.getCode() == 1 && resultInfo.getData() != null) {
                                    view.showFinishResult(resultInfo.getData());

                                } else {
                                    view.showFinishError(resultInfo.getCode(), resultInfo.getMsg());
                                    ToastUtil.showToast(resultInfo.getMsg());
                                }

                            } else {
                                view.showFinishError(-1, "网络请求失败，请稍后再试~");
                                ToastUtil.showToast("网络请求失败，请稍后再试~");
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;

                        if (view != null) {
                            view.complete();
                            view.showFinishError(-1, "网络请求失败，请稍后再试~");
                            ToastUtil.showToast("网络请求失败，请稍后再试~");
                        }
                    }
                }));
    }

    /**
     * requireDialog becomes loadingOnly with from = 0. For example, loadNewbiesTask(true) ends in
     * showResult(data, true).
     */
    public void loadNewbiesTask(boolean requireDialog) {
        String url = ApiPaths.getInstance().getNewUserTaskUrl();
        boolean refresh = requireDialog;
        loadTaskList(url, 0, refresh);
    }

    // from == 1 delivers the data to showGameData, anything else to showResult
    public final void loadTaskList(String url, final int from, final boolean loadingOnly){
        // from and loadingOnly are final so that the anonymous handlers can read them when the
        // reply arrives. For example, from = 1 calls showGameData(data, loadingOnly), and from = 0
        // or any other value calls showResult(data, loadingOnly).
        if (loading) {
            return;
        }

        loading = true;

        Map<String, String> map = buildParams(url);
        // The TypeToken keeps ResultInfo<NewbiesTaskBean> as the runtime parse type. All three
        // list endpoints share it.
        Type type = new TypeToken<ResultInfo<NewbiesTaskBean>>() {
        }.getType();
        addSubscription(HttpClient.getInstance(context).request(url, type, map,
                                    getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<ResultInfo<NewbiesTaskBean>>() {
                                        @Override
                                        public void call(ResultInfo<NewbiesTaskBean> resultInfo) {
                                            // The flag is cleared before the view check, so the
                                            // next list or report request can start even when the
                                            // view has detached.
                                            loading = false;

                                            if (view != null) {
                                                view.complete();

                                                if (resultInfo != null) {
                                                    // Code 1 with null data falls to the else branch and
                                                    // is reported as showTaskError(1, msg).
                                                    if (resultInfo.getCode() == 1 && resultInfo.getData() != null) {
                                                        if (1 == from){
                                                            view.showGameData(resultInfo.getData(), loadingOnly);
                                                        } else {
                                                            view.showResult(resultInfo.getData(), loadingOnly);
                                                        }

                                                    } else {
                                                        view.showTaskError(resultInfo.getCode(), resultInfo.getMsg());
                                                        ToastUtil.showToast(resultInfo.getMsg());
                                                    }

                                                } else {
                                                    // A null result uses code -1, the same code the
                                                    // thrown-error path below uses.
                                                    view.showTaskError(-1, "网络请求失败，请稍后再试~");
                                                    ToastUtil.showToast("网络请求失败，请稍后再试~");
                                                }
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            loading = false;

                                            if (view != null) {
                                                view.complete();
                                                // Transport errors and null results reach the view
                                                // identically: code -1 with the fixed message, plus
                                                // a toast.
                                                view.showTaskError(-1, "网络请求失败，请稍后再试~");
                                                ToastUtil.showToast("网络请求失败，请稍后再试~");
                                            }
                                        }
                                    }
        ));
    }

    /**
     * Reports package state. adId is sent as code, appPackageName as type and resultNotify as num,
     * on top of the parameters that buildParams derives from the report URL.
     */
    public void reportTask(String adId, String appPackageName, int resultNotify) {
        if (loading) {
            return;
        }

        loading = true;

        Map<String, String> map = buildParams(ApiPaths.getInstance().getReportPackageStateUrl());
        // Map.put replaces any entry with the same key, so these three values win over anything
        // buildParams already put under code, type or num.
        map.put("code", adId);
        map.put("type", appPackageName);
        map.put("num", String.valueOf(resultNotify));

        // The reply is parsed with JSONObject as its data type, but only its code and message are
        // used below.
        Type type = new TypeToken<ResultInfo<JSONObject>>() {
        }.getType();
        addSubscription(HttpClient.getInstance(context).request(ApiPaths.getInstance().getReportPackageStateUrl(), type, map,
                                    getSessionInfo(), sIsDebug, sIsRelease, sIsTest).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<ResultInfo<JSONObject>>() {
                                        @Override
                                        public void call(ResultInfo<JSONObject> resultInfo) {
                                            loading = false;
                                            if (view != null) {
                                                view.complete();
                                                // reportResult is called before the code is checked,
                                                // so the view is notified on success, on a non-1
                                                // code and on a null result alike.
                                                view.reportResult();

                                                if (resultInfo != null) {
                                                    if (resultInfo.getCode() != 1) {
                                                        ToastUtil.showToast(resultInfo.getMsg());
                                                    }
                                                } else {
                                                    // A null result and a thrown error both show the
                                                    // same tip through showTip rather than showToast.
                                                    ToastUtil.showTip( "请稍后再试，有疑问请添加客服微信");
                                                }
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            loading = false;
                                            if (view != null) {
                                                view.complete();
                                                view.reportResult();
                                                ToastUtil.showTip( "请稍后再试，有疑问请添加客服微信");
                                            }
                                        }
                                    }
        ));
    }
}
