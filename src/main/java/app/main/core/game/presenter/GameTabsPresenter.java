package app.main.core.game.presenter;

import com.eltavex.duoduo.game.bean.GameTabsConfig;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.lang.reflect.Type;
import java.util.Map;

import app.client.core.http.HttpClient;
import app.main.core.game.view.GameTabsView;
import app.mvp.NetworkPresenter;
import app.util.Logger;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the game task page's tabs (user/get_application_tabs) and hands them to the view; a
 * reply without data, or a failed request, goes to showError.
 */
public class GameTabsPresenter extends NetworkPresenter<GameTabsView> {

    public void attachView(GameTabsView view) {
        setView(view);
    }

    public void loadGameTabs() {
        if (isLoading()) {
            return;
        }
        loading = true;
        if (view != null) {
            view.showLoadingView();
        }
        String url = ApiPaths.getInstance().getApplicationTabsUrl();
        Map<String, String> params = buildParams(url);
        Type type = new TypeToken<ResultInfo<GameTabsConfig>>() {
        }.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<GameTabsConfig>>() {
                    @Override
                    public void onNext(ResultInfo<GameTabsConfig> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (result != null && result.getCode() == 1 && result.getData() != null) {
                            view.showConfigs(result.getData());
                        } else {
                            view.showError(result == null ? -1 : result.getCode(), result == null ? "" : result.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        loading = false;
                        if (view != null) {
                            view.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        Logger.log("GameTabsPresenter", "onError-->e:" + e);
                        if (view != null) {
                            view.showError(-1, String.valueOf(e.getMessage()));
                        }
                    }
                }));
    }
}
