/*
 * Sends three kinds of search request to the same search endpoint, told apart by search_type "1",
 * "2" and "3", and reports each outcome to a SearchView. Each method starts from the base params
 * from buildParams, adds its own fields, sends the request through HttpClient with the session
 * info and environment flags, and registers the subscription with addSubscription. Results are
 * classified the same way in all three. Code 1 with non-null data and a non-empty list shows the
 * games, and an empty or null list reports -2. Any other code, or null data, passes on the
 * server's code and message. A null result and a transport failure both report -1. The mode string
 * sent back always equals the search_type.
 */
package app.search.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.bean.ResultList;
import com.eltavex.duoduo.index.bean.SearchGame;

import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;
import app.search.contract.SearchPresenter;
import app.search.contract.SearchView;
import app.mvp.NetworkPresenter;

import rx.Subscriber;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class SearchPresenterImpl extends NetworkPresenter<SearchView> implements SearchPresenter<SearchView> {

    /**
     * Keyword search with search_type "1"; it is the only request that also sends len "10".
     */
    public void searchWord(String key_word) {
        Map<String, String> params = buildParams(ApiPaths.getInstance().getSearchAdUrl());
        params.put("word", key_word);
        params.put("search_type", "1");
        params.put("len", "10");
        // The same endpoint path is used both to build the base params and as the request URL.
        addSubscription(HttpClient.getInstance(VideoApplication.getInstance().getApplicationContext()).request(ApiPaths.getInstance().getSearchAdUrl(),
                new TypeToken<ResultInfo<ResultList<SearchGame>>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<ResultList<SearchGame>>>() {
            @Override
            public void onNext(ResultInfo<ResultList<SearchGame>> resultInfo) {
                // The view can be null after detaching, so every callback checks it before use.
                if (view != null) {
                    if (resultInfo != null) {
                        if (1 == resultInfo.getCode() && resultInfo.getData() != null) {
                            List<SearchGame> games = resultInfo.getData().getList();
                            if (games != null && games.size() > 0) {
                                view.showGames("1", games);
                            } else {
                                // Code -2 marks a successful response that carried no games.
                                view.showErrorView("1", -2, "没有找到相关内容\n为您推荐以下精彩任务");
                            }
                        } else {
                            view.showErrorView("1", resultInfo.getCode(), resultInfo.getMsg());
                        }
                    } else {
                        view.showErrorView("1", -1, "服务器返回数据格式不正确");
                    }
                }
            }

            @Override
            public void onCompleted() {
                if (view != null) {
                    // Under the Rx contract, complete() runs only after a normal finish and never
                    // after onError.
                    view.complete();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (view != null) {
                    // The code is the same -1 as for a null result, so only the message tells a
                    // network failure apart.
                    view.showErrorView("1", -1, "请求失败,请检查网络连接状态");
                }
            }
        }));
    }

    /**
     * Calls showLoadingView without a null check, so a view must be attached; it sends search_type
     * "2" and no len.
     */
    public void searchWordWithLoading(String key_word) {
        view.showLoadingView();
        Map<String, String> params = buildParams(ApiPaths.getInstance().getSearchAdUrl());
        params.put("word", key_word);
        params.put("search_type", "2");
        addSubscription(HttpClient.getInstance(VideoApplication.getInstance().getApplicationContext()).request(ApiPaths.getInstance().getSearchAdUrl(),
                new TypeToken<ResultInfo<ResultList<SearchGame>>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<ResultList<SearchGame>>>() {
            @Override
            public void onNext(ResultInfo<ResultList<SearchGame>> resultInfo) {
                if (view != null) {
                    if (resultInfo != null) {
                        if (1 == resultInfo.getCode() && resultInfo.getData() != null) {
                            List<SearchGame> games = resultInfo.getData().getList();
                            if (games != null && games.size() > 0) {
                                view.showGames("2", games);
                            } else {
                                view.showErrorView("2", -2, "没有找到相关内容\n为您推荐以下精彩任务");
                            }
                        } else {
                            view.showErrorView("2", resultInfo.getCode(), resultInfo.getMsg());
                        }
                    } else {
                        view.showErrorView("2", -1, "服务器返回数据格式不正确");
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
            public void onError(Throwable error) {
                if (view != null) {
                    view.showErrorView("2", -1, "请求失败,请检查网络连接状态");
                }
            }
        }));
    }

    /**
     * Recommendation request with no keyword and search_type "3"; it shows no loading view first.
     */
    public void searchRecommend() {
        Map<String, String> params = buildParams(ApiPaths.getInstance().getSearchAdUrl());
        params.put("search_type", "3");
        addSubscription(HttpClient.getInstance(VideoApplication.getInstance().getApplicationContext()).request(ApiPaths.getInstance().getSearchAdUrl(),
                new TypeToken<ResultInfo<ResultList<SearchGame>>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<ResultList<SearchGame>>>() {
            @Override
            public void onNext(ResultInfo<ResultList<SearchGame>> resultInfo) {
                if (view != null) {
                    if (resultInfo != null) {
                        if (1 == resultInfo.getCode() && resultInfo.getData() != null) {
                            List<SearchGame> games = resultInfo.getData().getList();
                            if (games != null && games.size() > 0) {
                                view.showGames("3", games);
                            } else {
                                view.showErrorView("3", -2, "没有找到相关内容\n为您推荐以下精彩任务");
                            }
                        } else {
                            view.showErrorView("3", resultInfo.getCode(), resultInfo.getMsg());
                        }
                    } else {
                        // A null response body is reported as a malformed server reply with code
                        // -1.
                        view.showErrorView("3", -1, "服务器返回数据格式不正确");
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
            public void onError(Throwable error) {
                if (view != null) {
                    view.showErrorView("3", -1, "请求失败,请检查网络连接状态");
                }
            }
        }));
    }
}
