package app.core.base.util;

import android.content.Context;

import com.eltavex.duoduo.bean.AppConfigInfo;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The install's channel info (site, soft and sharing user), packed with the app as the asset
 * "channel_config.json". Read once; null when the install carries none.
 */
public class AppConfigManager {

    public static final String CHANNEL_ASSET = "channel_config.json";

    private static volatile AppConfigManager instance;

    private AppConfigInfo configInfo;
    private boolean loaded;

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    public synchronized AppConfigInfo getAppConfigInfo(Context context) {
        if (!loaded && context != null) {
            loaded = true;
            try (InputStream in = context.getAssets().open(CHANNEL_ASSET)) {
                configInfo = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), AppConfigInfo.class);
            } catch (Exception e) {
                configInfo = null;
            }
        }
        return configInfo;
    }

    public AppConfigInfo getAppConfig(Context context) {
        return getAppConfigInfo(context);
    }

    public AppConfigInfo getConfigInfo(Context context) {
        return getAppConfigInfo(context);
    }
}
