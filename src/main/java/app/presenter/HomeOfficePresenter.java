/*
 * Sends two independent requests to the part-job endpoints, each pushing its result to a
 * HomeOfficeView on the Android main thread. receiveReward adds reward_code to the built
 * parameters and reports receiveResult or receiveFaild. loadHomeOfficeIndex reports showIndexData
 * or showErrorView. Neither method checks or sets a loading flag, so repeated calls each send a
 * new request. Both pass the application context from VideoApplication to HttpClient instead of
 * the inherited context field, and both treat a reply as successful only when it has code 1 and
 * non-null data.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.activity.bean.HomeOfficeIndexBean;
import com.eltavex.duoduo.stepcount.bean.ReceiveRewardBean;

import app.mvp.contract.ActivityTaskList;
import app.mvp.contract.HomeOfficeView;
import net.ellazo.ApiPaths;
import app.mvp.NetworkPresenter;
import app.client.core.http.HttpClient;
import app.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class HomeOfficePresenter extends NetworkPresenter<HomeOfficeView> implements ActivityTaskList<HomeOfficeView> {
    /**
     * Builds the base parameters first and then adds the given code under reward_code, so the code
     * travels with whatever buildParams produced. The server's reply decides whether the reward
     * succeeds.
     */
    public void receiveReward(String code) {
        Map<String,String> params = buildParams(ApiPaths.getInstance().getPartJobReceiveUrl());
        params.put("reward_code", code);
        Type type = new TypeToken<ResultInfo<ReceiveRewardBean>>(){}.getType();
        addSubscription(HttpClient.getInstance(VideoApplication.getInstance().getApplicationContext())
                .request(ApiPaths.getInstance().getPartJobReceiveUrl(), type, params,
                        getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<ReceiveRewardBean>>() {
                    @Override
                    public void onCompleted() {
                        if(null!=view)
                            view.complete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures here go to a toast through ToastUtil rather than to the view.
                        // On a transport failure the view therefore receives neither receiveFaild
                        // nor complete().
                        ToastUtil.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(ResultInfo<ReceiveRewardBean> resultInfo) {
                        if(null!=view) {
                            if (null != resultInfo) {
                                // Success needs both code 1 and data. Code 1 with null data is
                                // reported as a failure that carries code 1 and the server's
                                // message.
                                if (1 == resultInfo.getCode()&& null != resultInfo.getData()) {
                                    if(null!=view)
                                        view.receiveResult(resultInfo.getData());
                                } else {
                                    if(null!=view)
                                        view.receiveFaild(resultInfo.getCode(), resultInfo.getMsg());
                                }
                            } else {
                                // -1 with a local message marks a reply that produced no
                                // ResultInfo at all.
                                if(null!=view)
                                    view.receiveFaild(-1, "服务器返回数据格式不正确");
                            }
                        }
                    }
                }));
    }

    /**
     * Loads the index payload. Unlike the reward call, a transport failure here is reported to the
     * view through showErrorView.
     */
    public void loadHomeOfficeIndex() {
        Map<String,String> params = buildParams(ApiPaths.getInstance().getPartJobIndexUrl());
        Type type = new TypeToken<ResultInfo<HomeOfficeIndexBean>>(){}.getType();
        addSubscription(HttpClient.getInstance(VideoApplication.getInstance().getApplicationContext())
                .request(ApiPaths.getInstance().getPartJobIndexUrl(), type, params,
                        getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<HomeOfficeIndexBean>>() {
                    @Override
                    public void onCompleted() {
                        if(null!=view)
                            view.complete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport errors are shown with code -1 and a fixed network message;
                        // complete() is not called on this path.
                        if(null!=view)

                            view.showErrorView(-1, "请求失败,请检查网络连接状态");

                    }

                    @Override
                    public void onNext(ResultInfo<HomeOfficeIndexBean> resultInfo) {
                        if(null!=view) {
                            if (null != resultInfo) {
                                if (1 == resultInfo.getCode()&&null!=resultInfo.getData()) {
                                    if(null!=view)
                                        view.showIndexData(resultInfo.getData());
                                } else {
                                    if(null!=view)
                                        view.showErrorView(resultInfo.getCode(), resultInfo.getMsg());
                                }
                            } else {
                                if(null!=view)
                                    view.showErrorView(-1, "服务器返回数据格式不正确");
                            }
                        }
                    }
                }));
    }
}
