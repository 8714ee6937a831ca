package app.kit.core.index.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.start.model.bean.UserConfigBean;

import java.lang.reflect.Type;

import app.client.core.http.HttpClient;
import app.config.manager.ConfigManager;
import app.mvp.NetworkPresenter;
import app.search.contract.IndexHeaderView;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the signed-in user's home config (index_config): its header blocks and popups go to the
 * view and are kept in ConfigManager for the other pages.
 */
public class IndexHomePresenter extends NetworkPresenter<IndexHeaderView> {

    /** showLoading makes the view show its loading state while the request runs. */
    public void loadData(boolean showLoading) {
        if (isLoading()) {
            return;
        }
        loading = true;
        if (showLoading && view != null) {
            view.showLoadingView();
        }
        String url = ApiPaths.getInstance().getIndexConfigUrl();
        Type type = new TypeToken<ResultInfo<UserConfigBean>>() {}.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, buildParams(url), getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<UserConfigBean>>() {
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
                            view.showErrorView();
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<UserConfigBean> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (result != null && result.getCode() == 1 && result.getData() != null) {
                            UserConfigBean config = result.getData();
                            ConfigManager.getInstance().setUserConfig(config);
                            view.showHeaders(config.getHome_page());
                            view.showUserConfig(config, true);
                        } else {
                            view.showErrorView();
                        }
                    }
                }));
    }
}
