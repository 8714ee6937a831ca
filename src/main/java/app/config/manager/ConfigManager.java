package app.config.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.bean.UserPopupWindow;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;
import com.eltavex.duoduo.start.model.bean.PageBean;
import com.eltavex.duoduo.start.model.bean.UserConfigBean;
import com.eltavex.duoduo.start.model.bean.VideoConfigBean;

import java.lang.reflect.Type;
import java.util.List;

import app.ad.manager.AdConfigManager;
import app.client.core.http.HttpClient;
import app.config.AppConfig;
import app.kit.core.config.DownloadConfig;
import app.mvp.BaseView;
import app.mvp.NetworkPresenter;
import app.util.Logger;
import app.util.SettingsStore;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import user.session.UserSession;

/**
 * Holds the configuration the app loads from the server: the app config (app_config, with the
 * tab pages), the signed-in user's index config (index_config) and the video config the home
 * page fetches. load() asks for the app config and, when signed in, the user config; the other
 * entry points ask again for what changes with them. Each reply with code 1 replaces what is
 * held; a failed request keeps the old values.
 */
public class ConfigManager {

    private static final String TAG = "ConfigManager";
    /** The last app config received, as JSON, kept for the next run. */
    private static final String APP_CONFIG_KEY = "app_config_json";
    private static volatile ConfigManager instance;

    private final NetworkPresenter<BaseView> requests = new NetworkPresenter<>();
    private volatile AppConfigBean appConfig;
    private volatile UserConfigBean userConfig;
    private volatile VideoConfigBean videoConfig;
    private volatile boolean configLoaded;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public void load() {
        requestAppConfig();
        if (UserSession.getInstance().isLoggedIn()) {
            requestUserConfig();
        }
    }

    public void loadConfig() {
        load();
    }

    public void fetchConfigAfterPrivacy() {
        load();
    }

    public void refreshConfig() {
        requestUserConfig();
    }

    public void onUserLogin() {
        requestUserConfig();
    }

    public void refreshAfterLogin() {
        requestUserConfig();
    }

    public boolean isConfigLoaded() {
        return configLoaded;
    }

    /** Until this run's app config arrives, the last run's (the splash ad reads its codes). */
    public AppConfigBean getAppConfig() {
        if (appConfig == null) {
            String json = SettingsStore.getInstance().getString(APP_CONFIG_KEY, null);
            appConfig = json == null ? null : new Gson().fromJson(json, AppConfigBean.class);
        }
        return appConfig;
    }

    /** An app config fetched elsewhere (the main page's loader) replaces the held one. */
    public void setAppConfig(AppConfigBean config) {
        appConfig = config;
        configLoaded = config != null;
    }

    /** A user config fetched elsewhere (the home page's presenter) replaces the held one. */
    public void setUserConfig(UserConfigBean config) {
        userConfig = config;
    }

    public AppConfigBean getAppConfigBean() {
        return getAppConfig();
    }

    public AppConfigBean getConfig() {
        return getAppConfig();
    }

    /** The tab pages of the app config; null until one has loaded. */
    public List<PageBean> getPages() {
        AppConfigBean config = getAppConfig();
        return config == null ? null : config.getList();
    }

    public List<PageBean> getPageList() {
        return getPages();
    }

    public UserConfigBean getUserConfig() {
        return userConfig;
    }

    /** The red packet popup of the personal page, from the user config. */
    public UserPopupWindow getHbData() {
        return userConfig == null ? null : userConfig.getHb_popup_window();
    }

    public VideoConfigBean getVideoConfig() {
        return videoConfig;
    }

    public void setVideoConfig(VideoConfigBean videoConfig) {
        this.videoConfig = videoConfig;
    }

    private void requestAppConfig() {
        String url = ApiPaths.getInstance().getAppConfigUrl();
        Type type = new TypeToken<ResultInfo<AppConfigBean>>() {}.getType();
        HttpClient.getInstance(AppConfig.getApplication())
                .request(url, type, requests.buildParams(url), NetworkPresenter.getSessionInfo(),
                        NetworkPresenter.sIsDebug, NetworkPresenter.sIsRelease, NetworkPresenter.sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<AppConfigBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "app config failed: " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResultInfo<AppConfigBean> result) {
                        if (result != null && result.getCode() == 1 && result.getData() != null) {
                            appConfig = result.getData();
                            configLoaded = true;
                            SettingsStore.getInstance().put(APP_CONFIG_KEY, new Gson().toJson(appConfig));
                            // The splash ad of the next start and the channel's ad codes.
                            AdConfigManager.getInstance().setAdConfig(appConfig.getStart_ad());
                            AdConfigManager.getInstance().setChannelAdCode(appConfig.getChannel_ad_code());
                        }
                    }
                });
    }

    /** On a new user config the withdrawal tips are shown or hidden again by their observers. */
    private void requestUserConfig() {
        String url = ApiPaths.getInstance().getIndexConfigUrl();
        Type type = new TypeToken<ResultInfo<UserConfigBean>>() {}.getType();
        HttpClient.getInstance(AppConfig.getApplication())
                .request(url, type, requests.buildParams(url), NetworkPresenter.getSessionInfo(),
                        NetworkPresenter.sIsDebug, NetworkPresenter.sIsRelease, NetworkPresenter.sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<UserConfigBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "user config failed: " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResultInfo<UserConfigBean> result) {
                        if (result != null && result.getCode() == 1 && result.getData() != null) {
                            userConfig = result.getData();
                            DownloadConfig.getInstance().sendCommand("cmd_withdrawal_tips");
                        }
                    }
                });
    }
}
