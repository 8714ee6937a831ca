package app.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.start.model.bean.AdSdkConfig;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ad.manager.AdConfigManager;
import app.ad.manager.AdEventBus;
import app.ad.manager.AdManager;
import app.ad.manager.InsertAdManager;
import app.ad.manager.RewardVideoManager;
import app.config.manager.ConfigManager;
import app.net.TestBackend;
import app.router.UrlRouter;

/**
 * Shared setup of the ad tests: the stand-in backend, fresh ad managers and an app config that
 * names the ad codes (CSJ stream and interstitial, GDT reward) and turns the walk interstitial on.
 */
final class AdTestSupport {

    private AdTestSupport() {
    }

    static void start() throws Exception {
        TestBackend.start();
        // The router keeps the application of the first test that loaded it; each test has its own.
        UrlRouter.appContext = RuntimeEnvironment.getApplication();
        AdManager.instance = null;
        InsertAdManager.instance = null;
        RewardVideoManager.instance = null;
        AdEventBus.instance = null;
        AdConfigManager.instance = null;
        AppConfigBean config = new AppConfigBean();
        config.byte_ad_config = new AdSdkConfig();
        config.byte_ad_config.ad_stream = "csj-stream";
        config.gdt_ad_config = new AdSdkConfig();
        config.gdt_ad_config.ad_reward = "reward-1";
        AppConfigBean.InsterGlobalBean insert = new AppConfigBean.InsterGlobalBean();
        insert.ad_id = "csj-insert";
        insert.resolution = "1";
        insert.display_type = "0";
        insert.walk = new AppConfigBean.InsterGlobalBean.InsterSwitchBean();
        insert.walk.switchX = "1";
        config.inster_global = insert;
        ConfigManager.getInstance().setAppConfig(config);
    }

    static AdConfig adConfig(String source, String code) {
        AdConfig config = new AdConfig();
        config.setAd_source(source);
        config.setAd_code(code);
        return config;
    }

    static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
