package app.search.presenter;

import com.eltavex.duoduo.index.bean.GameListBean;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import app.search.contract.IndexView;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A page of a game list (user/get_game_try_list) by list type (e.g. "1" the games the user joined)
 * and ad type. An empty list is error -2; -1 a failed request.
 */
public class PartakeGamesPresenter extends NetworkPresenter<IndexView> {

    public void getGames(String listType, String adType, int page) {
        if (loading) {
            return;
        }
        loading = true;
        if (view != null) {
            view.showLoadingView(adType);
        }
        Map<String, String> params = buildParams(ApiPaths.getInstance().getGameTryListUrl());
        params.put("list_type", listType);
        params.put("ad_type", adType);
        params.put("page", String.valueOf(page));
        params.put("app_id", "1000000004");
        addSubscription(HttpClient.getInstance(context)
                .request(ApiPaths.getInstance().getGameTryListUrl(), new TypeToken<ResultInfo<GameListBean>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<GameListBean>>() {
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
                            view.showGameError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<GameListBean> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (result != null && 1 == result.getCode()) {
                            GameListBean data = result.getData();
                            if (data != null) {
                                view.showThirdBanners(data.getOther_ad());
                            }
                            if (data != null && data.getList() != null && data.getList().size() > 0) {
                                view.showGames(data);
                            } else {
                                view.showGameError(-2, "没有游戏");
                            }
                        } else {
                            view.showGameError(result == null ? -1 : result.getCode(), result == null ? "请求失败" : result.getMsg());
                        }
                    }
                }));
    }
}
