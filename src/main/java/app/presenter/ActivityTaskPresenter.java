/*
 * Fetches the task game list for one user and activity pair and keeps each non-empty list in
 * memory, so a repeat request for the same pair skips the network. loadTaskGames first checks the
 * inherited loading flag, then the cache keyed as playUserId + "_" + activityId, and only on a
 * miss sends the request, handling the reply on the Android main thread. detachView drops the
 * cache, so the first load after detaching always goes to the network.
 */
package app.presenter;

import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import app.mvp.contract.ActivityTaskGameView;
import app.mvp.contract.YYTXList;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.activity.bean.ActivityTaskGame;
import com.eltavex.duoduo.bean.ResultList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 活动任务游戏列表，按 用户_活动 缓存结果
 */
public class ActivityTaskPresenter extends NetworkPresenter<ActivityTaskGameView> implements YYTXList<ActivityTaskGameView> {

    /**
     * Created lazily by the first non-empty response and null until then, and again after
     * detachView. Key example: user "42" with activity "7" is stored under "42_7".
     */
    public Map<String,List<ActivityTaskGame>> gameCache;

    public void loadTaskGames(String playUserId, String activityId) {
        // While any request is in flight, even one for a different pair, this call is dropped
        // without telling the view.
        if (isLoading()) return;
        if (gameCache != null) {
            List<ActivityTaskGame> gameList = gameCache.get(playUserId + "_" + activityId);
            // A cached list is shown at once and is never refreshed from the server until
            // detachView clears the map.
            if (gameList != null) {
                if (view != null) {
                    view.showTaskGames(gameList);
                }
                return;
            }
        }
        // Cleared again in onNext or onError; onCompleted does not touch it.
        loading = true;

        Map<String, String> params = buildParams(ApiPaths.getInstance().getShowActivityAdUrl());
        params.put("play_userid", playUserId);
        params.put("activity_id", activityId);

        addSubscription(HttpClient.create(context).request(ApiPaths.getInstance().getShowActivityAdUrl(),
                new TypeToken<ResultInfo<ResultList<ActivityTaskGame>>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<ResultList<ActivityTaskGame>>>() {

                    @Override
                    public void onNext(ResultInfo<ResultList<ActivityTaskGame>> result) {
                        loading = false;
                        if (view != null) {
                            if (result != null) {
                                if (1 == result.getCode()) {
                                    // Only a non-empty list is cached; an empty or missing list is
                                    // reported as code -2 and is not stored, so the next call for
                                    // that pair asks the server again.
                                    if (result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                                        if (gameCache == null) {
                                            gameCache = new HashMap<>();
                                        }
                                        gameCache.put(playUserId + "_" + activityId, result.getData().getList());

                                        if (view!=null){
                                            view.showTaskGames(result.getData().getList());
                                        }
                                    } else {
                                        if (view!=null){
                                            view.showError(-2, result.getMsg());
                                        }
                                    }
                                } else {
                                    if (view!=null){
                                        view.showError(result.getCode(), result.getMsg());
                                    }
                                }
                            } else {
                                if (view!=null){
                                    view.showError(-1, result.getMsg());
                                }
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
                        // Resetting the flag here lets a later call retry after a network failure
                        // instead of being blocked forever.
                        loading = false;
                        if (view != null) {
                            view.showError(-1, "请求失败,请检查网络连接状态");
                        }
                    }
                })
        );
    }

    @Override
    public void detachView() {
        super.detachView();
        // Setting the field to null, not just clearing it, leaves onNext as the only place that
        // creates the map.
        if (gameCache!=null){
            gameCache.clear();
            gameCache = null;
        }
    }
}
