/*
 * Fetches the newbie-gift task data and claims its reward for a NewbieVipTaskView, and both calls
 * follow the same steps. Each checks and sets the inherited loading flag, builds parameters from
 * the endpoint URL, sends a typed request through HttpClient and handles the reply on the Android
 * main thread. Both methods share the loading flag, so while either request is in flight a call to
 * either one is dropped silently. Each handler clears the flag first and then, only when a view is
 * attached, calls complete() before reporting success or error.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.activity.bean.NewbievipTaskBean;
import com.eltavex.duoduo.user.bean.SignSuccessBean;

import app.mvp.NetworkPresenter;
import app.mvp.contract.NewbieList;
import app.mvp.contract.NewbieVipTaskView;
import app.util.ToastUtil;
import app.client.core.http.HttpClient;
import net.ellazo.ApiPaths;

import java.lang.reflect.Type;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 新人有礼数据获取
 */

public class NewbieVipPresenter extends NetworkPresenter<NewbieVipTaskView> implements NewbieList<NewbieVipTaskView> {

    /**
     * Requests the task index. A reply with code 1 and non-null data goes to showResult. Any other
     * reply goes to showTaskError, and the server message is also shown as a toast.
     */
    public void loadNewbieVipTask() {

        // Returns without any callback while a request from this presenter is running, so the view
        // gets no complete() for a dropped call.
        if (loading) {
            return;
        }

        loading = true;

        Map<String, String> map = buildParams(ApiPaths.getInstance().getNewbieTaskIndexUrl());

        // The anonymous TypeToken subclass keeps the generic type ResultInfo<NewbievipTaskBean> at
        // runtime, so the response body can be parsed into it.
        Type type = new TypeToken<ResultInfo<NewbievipTaskBean>>() {
        }.getType();
        addSubscription(HttpClient.getInstance(context).request(ApiPaths.getInstance().getNewbieTaskIndexUrl(), type, map,
                getSessionInfo(), sIsDebug, sIsRelease, sIsTest).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<NewbievipTaskBean>>() {
                    @Override
                    public void call(ResultInfo<NewbievipTaskBean> resultInfo) {

                        // Cleared before the view check, so the flag is released even when no view
                        // is attached.
                        loading = false;

                        if (view != null) {
                            view.complete();

                            if (resultInfo != null) {
                                // Success needs both code 1 and present data. Code 1 with null
                                // data takes the else branch and reaches showTaskError as (1,
                                // msg).
                                if (resultInfo.getCode() == 1 && resultInfo.getData() != null) {
                                    view.showResult(resultInfo.getData());

                                } else {
                                    view.showTaskError(resultInfo.getCode(), resultInfo.getMsg());
                                    ToastUtil.showToast(resultInfo.getMsg());
                                }

                            } else {
                                // A null result is reported as code -1 with the same fixed message
                                // that the error handler uses, so the view cannot tell the two
                                // cases apart.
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
                            view.showTaskError(-1, "网络请求失败，请稍后再试~");
                            ToastUtil.showToast("网络请求失败，请稍后再试~");
                        }
                    }
                }));
    }

    /**
     * Claims the newbie reward, and success goes to rewardResult. Unlike loadNewbieVipTask, no
     * failure path calls a view error method; failures only show a toast after complete().
     */
    public void signIn() {
        if (loading) {
            return;
        }

        loading = true;

        Map<String, String> map = buildParams(ApiPaths.getInstance().getNewbieTaskReceiveUrl());

        // Same TypeToken technique, here for ResultInfo<SignSuccessBean>.
        Type type = new TypeToken<ResultInfo<SignSuccessBean>>() {
        }.getType();
        addSubscription(HttpClient.getInstance(context).request(ApiPaths.getInstance().getNewbieTaskReceiveUrl(), type, map,
                getSessionInfo(), sIsDebug, sIsRelease, sIsTest).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<SignSuccessBean>>() {
                    @Override
                    public void call(ResultInfo<SignSuccessBean> resultInfo) {

                        loading = false;

                        if (view != null) {
                            view.complete();

                            if (resultInfo != null) {
                                if (resultInfo.getCode() == 1 && resultInfo.getData() != null) {
                                    view.rewardResult(resultInfo.getData());

                                } else {
                                    ToastUtil.showToast(resultInfo.getMsg());
                                }

                            } else {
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
                            ToastUtil.showToast("网络请求失败，请稍后再试~");
                        }
                    }
                }));
    }

}
