package app.cpa.presenter;

import com.eltavex.duoduo.bean.ResultList;
import com.eltavex.duoduo.cpa.bean.AppsData;
import com.eltavex.duoduo.index.bean.GameListBean;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.cpa.contract.IndexView;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The apps tab: the app tasks of one filter tab (user/get_game_try_list with filter_type) and the
 * strip of apps the user is doing now (user/ongoing). An empty list is error -2; -1 a failed
 * request.
 */
public class IndexAppsPresenter extends NetworkPresenter<IndexView> {

    public void loadGameList(final String filterType, String page) {
        if (loading) {
            return;
        }
        loading = true;
        if (view != null) {
            view.showLoadingView(filterType);
        }
        Map<String, String> params = buildParams(ApiPaths.getInstance().getGameTryListUrl());
        params.put("filter_type", filterType);
        params.put("page", page);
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
                                view.showGameList(data);
                            } else {
                                view.showGameError(-2, "没有任务");
                            }
                        } else {
                            view.showGameError(result == null ? -1 : result.getCode(), result == null ? "请求失败" : result.getMsg());
                        }
                    }
                }));
    }

    public void loadHeaderApps() {
        Map<String, String> params = buildParams(ApiPaths.getInstance().getOngoingUrl());
        params.put("app_id", "1000000004");
        addSubscription(HttpClient.getInstance(context)
                .request(ApiPaths.getInstance().getOngoingUrl(), new TypeToken<ResultInfo<ResultList<AppsData>>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<ResultList<AppsData>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showAppsError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<ResultList<AppsData>> result) {
                        if (view == null) {
                            return;
                        }
                        if (result != null && 1 == result.getCode()) {
                            if (result.getData() != null && result.getData().getList() != null
                                    && result.getData().getList().size() > 0) {
                                view.showApps(result.getData().getList());
                            } else {
                                view.showAppsError(-2, "没有进行中的任务");
                            }
                        } else {
                            view.showAppsError(result == null ? -1 : result.getCode(), result == null ? "请求失败" : result.getMsg());
                        }
                    }
                }));
    }
}
