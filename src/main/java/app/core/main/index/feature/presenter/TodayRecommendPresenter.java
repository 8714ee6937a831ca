package app.core.main.index.feature.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.index.bean.GameListBean;

import java.lang.reflect.Type;
import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import app.search.contract.ListView;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Today's recommended tasks of the home page: the task list of a game category (the home page
 * asks for "-8", the recommendations), filtered by filter when given.
 */
public class TodayRecommendPresenter extends NetworkPresenter<ListView> {

    public void loadData(String gameCategory, String filter) {
        if (isLoading()) {
            return;
        }
        loading = true;
        String url = ApiPaths.getInstance().getGameTryListUrl();
        Map<String, String> params = buildParams(url);
        params.put("game_category", gameCategory);
        params.put("filter_type", filter);
        Type type = new TypeToken<ResultInfo<GameListBean>>() {}.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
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
                            view.showListsError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<GameListBean> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (result == null || result.getCode() != 1) {
                            view.showListsError(result == null ? -1 : result.getCode(), result == null ? "" : result.getMsg());
                        } else if (result.getData() == null || result.getData().getList() == null || result.getData().getList().isEmpty()) {
                            view.showListsEmpty();
                        } else {
                            view.showList(result.getData());
                        }
                    }
                }));
    }
}
