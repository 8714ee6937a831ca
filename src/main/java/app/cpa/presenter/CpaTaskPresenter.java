package app.cpa.presenter;

import com.eltavex.duoduo.bean.ResultList;
import com.eltavex.duoduo.cpa.bean.RecommendGame;
import com.eltavex.duoduo.cpa.bean.TaskData;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.cpa.contract.RecommendGamesView;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The list page of a multi-day CPA task: the task's timeline (user/timeline) and the games
 * recommended under it (user/refresh_recommend). Errors reach the view with the server's code;
 * -1 is a failed request, -2 a reply without data.
 */
public class CpaTaskPresenter extends NetworkPresenter<RecommendGamesView> {

    public void attachView(RecommendGamesView view) {
        setView(view);
    }

    public void loadTasks(String cpaId, String cpaType) {
        if (view != null) {
            view.showLoadingView();
        }
        loading = true;
        Map<String, String> params = buildParams(ApiPaths.getInstance().getUserTimelineUrl());
        params.put("cpa_id", cpaId);
        params.put("cpa_type", cpaType);
        params.put("app_id", "1000000004");
        addSubscription(HttpClient.getInstance(context)
                .request(ApiPaths.getInstance().getUserTimelineUrl(), new TypeToken<ResultInfo<TaskData>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<TaskData>>() {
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
                    public void onNext(ResultInfo<TaskData> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (result != null && 1 == result.getCode() && result.getData() != null) {
                            view.showTasks(result.getData());
                        } else if (result != null && 1 == result.getCode()) {
                            view.showError(-2, "没有任务");
                        } else {
                            view.showError(result == null ? -1 : result.getCode(), result == null ? "请求失败" : result.getMsg());
                        }
                    }
                }));
    }

    public void loadGames() {
        Map<String, String> params = buildParams(ApiPaths.getInstance().getRefreshRecommendUrl());
        params.put("app_id", "1000000004");
        addSubscription(HttpClient.getInstance(context)
                .request(ApiPaths.getInstance().getRefreshRecommendUrl(), new TypeToken<ResultInfo<ResultList<RecommendGame>>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<ResultList<RecommendGame>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showGamesError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<ResultList<RecommendGame>> result) {
                        if (view == null) {
                            return;
                        }
                        if (result != null && 1 == result.getCode()) {
                            if (result.getData() != null && result.getData().getList() != null
                                    && result.getData().getList().size() > 0) {
                                view.showGames(result.getData().getList());
                            } else {
                                view.showGamesError(-2, "没有推荐游戏");
                            }
                        } else {
                            view.showGamesError(result == null ? -1 : result.getCode(), result == null ? "请求失败" : result.getMsg());
                        }
                    }
                }));
    }
}
