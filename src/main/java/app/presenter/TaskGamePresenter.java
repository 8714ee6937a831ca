/*
 * Loads game data from the getRefreshAdUrl address into a TaskGameView, one request at a time.
 * loadTaskGames sets the inherited loading flag, shows the loading view and subscribes so that
 * callbacks run on the Android main thread. Every callback path clears the flag. A reply with code
 * 1 and data goes to showGames and any other reply goes to showGamesError. A transport failure is
 * logged and reported with -1, and then complete() is called.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.activity.bean.TaskGame;

import app.mvp.contract.TaskGameList;
import app.mvp.contract.TaskGameView;
import net.ellazo.ApiPaths;
import app.mvp.NetworkPresenter;
import app.client.core.http.HttpClient;
import app.util.Logger;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TaskGamePresenter extends NetworkPresenter<TaskGameView>
        implements TaskGameList<TaskGameView> {

    /**
     * 加载任务游戏
     */
    public void loadTaskGames() {
        // Returns without touching the view while a load is running, so the loading view is not
        // shown twice.
        if(isLoading()){
            return;
        }
        loading = true;
        if(null!=view)view.showLoadingView();
        Map<String, String> params = buildParams(ApiPaths.getInstance().getRefreshAdUrl());
        Type type = new TypeToken<ResultInfo<TaskGame>>() {}.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(ApiPaths.getInstance().getRefreshAdUrl(), type, params,
                        getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<TaskGame>>() {

                    @Override
                    public void onNext(ResultInfo<TaskGame> resultInfo) {
                        loading = false;
                        if(null!=view) {
                            if (null != resultInfo ) {
                                // Code 1 with null data falls into the error branch and is
                                // reported with code 1 and the server's message.
                                if(1 == resultInfo.getCode() && resultInfo.getData() != null) {
                                    // 返回了数据
                                    if(null!=view)
                                        view.showGames(resultInfo.getData());
                                }else {
                                    if (null != view) view.showGamesError(resultInfo.getCode(), resultInfo.getMsg());
                                }
                            }else {
                                // -1 with a null message marks a missing ResultInfo, so the view
                                // must accept a null message here.
                                if (null != view) view.showGamesError(-1, null);
                            }
                        }
                    }

                    public void onCompleted() {
                        loading = false;
                        if (null != view) view.complete();
                    }

                    // Errors are logged and reported to the view. RxJava does not call
                    // onCompleted after onError, so complete() is called here as well.
                    public void onError(Throwable throwable) {
                        loading = false;
                        if (null != throwable) {
                            // The throwable is null-checked only for logging, so a null error
                            // still reaches the view callbacks below.
                            Logger.log("RxBasePresenter", "onError-->e:" + throwable.toString());
                        }
                        if (null != view) {
                            view.showGamesError(-1, "网络请求失败，请稍后再试~");
                            view.complete();
                        }
                    }
                }));
    }
}
