package app.main.core.index.config.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;

import java.lang.reflect.Type;

import app.client.core.http.HttpClient;
import app.config.manager.ConfigManager;
import app.mvp.NetworkPresenter;
import app.search.contract.ConfigView;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the app config (with the main tabs) for the main page when the start did not have it
 * yet: the config is handed to ConfigManager and to the view, or the failure to the view.
 */
public class AppDataLoader extends NetworkPresenter<ConfigView> {

    public void fetchConfig() {
        if (isLoading()) {
            return;
        }
        loading = true;
        if (view != null) {
            view.showLoadingView();
        }
        String url = ApiPaths.getInstance().getAppConfigUrl();
        Type type = new TypeToken<ResultInfo<AppConfigBean>>() {}.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, buildParams(url), getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<AppConfigBean>>() {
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
                            view.showConfigDataError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<AppConfigBean> result) {
                        loading = false;
                        if (result != null && result.getCode() == 1 && result.getData() != null) {
                            ConfigManager.getInstance().setAppConfig(result.getData());
                            if (view != null) {
                                view.showConfigData(result.getData());
                            }
                        } else if (view != null) {
                            view.showConfigDataError(result == null ? -1 : result.getCode(), result == null ? "" : result.getMsg());
                        }
                    }
                }));
    }
}
