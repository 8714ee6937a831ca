package app.cpa.presenter;

import com.eltavex.duoduo.bean.ResultList;
import com.eltavex.duoduo.cpa.bean.PartAppInfo;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.cpa.contract.CpaGamesView;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The app tasks the user has joined (user/join). An empty list is error -2; -1 a failed request.
 */
public class NewPartakeAppsPresenter extends NetworkPresenter<CpaGamesView> {

    public void loadApps() {
        if (loading) {
            return;
        }
        loading = true;
        if (view != null) {
            view.showLoadingView();
        }
        Map<String, String> params = buildParams(ApiPaths.getInstance().getJoinUrl());
        params.put("app_id", "1000000004");
        addSubscription(HttpClient.getInstance(context)
                .request(ApiPaths.getInstance().getJoinUrl(), new TypeToken<ResultInfo<ResultList<PartAppInfo>>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<ResultList<PartAppInfo>>>() {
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
                            view.showError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<ResultList<PartAppInfo>> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (result != null && 1 == result.getCode()) {
                            if (result.getData() != null && result.getData().getList() != null
                                    && result.getData().getList().size() > 0) {
                                view.showGames(result.getData().getList());
                            } else {
                                view.showError(-2, "没有参与的任务");
                            }
                        } else {
                            view.showError(result == null ? -1 : result.getCode(), result == null ? "请求失败" : result.getMsg());
                        }
                    }
                }));
    }
}
