package app.base.core.cpa.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.cpa.bean.CPAResult;
import com.eltavex.duoduo.game.bean.ApkInfo;

import app.client.core.http.HttpClient;
import app.cpa.contract.CpaReceiveView;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Reports an app-install task's progress for the newbie task screen: each download/install step
 * (reportState) and the installed app's usage time (reportApkInfo), whose answer says whether
 * the task's time is reached.
 */
public class CpaPresenter extends NetworkPresenter<CpaReceiveView> {

    public void reportState(String adId, String dLevel, String state, final boolean showLoading) {
        Map<String, String> params = buildParams(ApiPaths.getInstance().getCpaReportStateUrl());
        params.put("adid", adId);
        params.put("dlevel", dLevel);
        params.put("state", state);
        addSubscription(HttpClient.getInstance(context).request(ApiPaths.getInstance().getCpaReportStateUrl(),
                new TypeToken<ResultInfo<CPAResult>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<CPAResult>>() {
                    @Override
                    public void onNext(ResultInfo<CPAResult> result) {
                        if (view != null && result != null) {
                            view.showResult(result.getData(), result.getCode() == 1);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showQueryError(ApiPaths.getInstance().cpaReportStatePath, -1, "请求失败,请检查网络连接状态");
                        }
                    }
                }));
    }

    public void reportApkInfo(String adId, String dLevel, ApkInfo apkInfo) {
        Map<String, String> params = buildParams(ApiPaths.getInstance().getReportNodeUrl());
        params.put("adid", adId);
        params.put("dlevel", dLevel);
        if (apkInfo != null) {
            params.put("package_name", apkInfo.getPackageName());
            params.put("today_foreground", apkInfo.getTodayForeground());
            params.put("total_foreground", apkInfo.getTotalForeground());
        }
        addSubscription(HttpClient.getInstance(context).request(ApiPaths.getInstance().getReportNodeUrl(),
                new TypeToken<ResultInfo<CPAResult>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<CPAResult>>() {
                    @Override
                    public void onNext(ResultInfo<CPAResult> result) {
                        if (view == null) {
                            return;
                        }
                        if (result != null && result.getCode() == 1 && result.getData() != null) {
                            view.showReceiveResult(result.getData());
                        } else {
                            view.showQueryError(ApiPaths.getInstance().reportNodePath, result != null ? result.getCode() : -1,
                                    result != null ? result.getMsg() : "服务器返回数据格式不正确");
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
                            view.showQueryError(ApiPaths.getInstance().reportNodePath, -1, "请求失败,请检查网络连接状态");
                        }
                    }
                }));
    }
}
