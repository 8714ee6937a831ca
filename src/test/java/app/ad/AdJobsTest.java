package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.PunchClockActivity;
import com.eltavex.duoduo.ad.activity.InsertAdActivity;
import com.eltavex.duoduo.ad.activity.RewardVideoActivity;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.ad.view.PollStreamAdView;
import com.eltavex.duoduo.ad.view.ThirdBannerAdsView;
import com.eltavex.duoduo.index.ui.MainActivity;
import com.eltavex.duoduo.start.model.bean.AdSdkConfig;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;
import com.eltavex.duoduo.start.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import app.ad.callback.AdCallbackBase;
import app.ad.manager.AdConfigManager;
import app.ad.manager.AdEventBus;
import app.ad.manager.AdManager;
import app.ad.manager.InsertAdManager;
import app.ad.manager.RewardVideoManager;
import app.config.manager.ConfigManager;
import app.net.TestBackend;
import server.BackendServer;

/**
 * The ad jobs over the stand-in ad SDKs: the splash hands on to the main screen (also when it
 * fails), a punch-clock reward video ends in the punch report, the interstitial opens from
 * InsertAdManager and closes, and a stream ad fills its banner slot.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        AdManager.instance = null;
        InsertAdManager.instance = null;
        RewardVideoManager.instance = null;
        AdEventBus.instance = null;
        AdConfigManager.instance = null;
        ConfigManager.getInstance().setAppConfig(appConfig());
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static AppConfigBean appConfig() {
        AppConfigBean config = new AppConfigBean();
        config.byte_ad_config = new AdSdkConfig();
        config.byte_ad_config.ad_stream = "csj-stream";
        config.byte_ad_config.ad_insert2 = "csj-insert";
        config.gdt_ad_config = new AdSdkConfig();
        config.gdt_ad_config.ad_reward = "reward-1";
        AppConfigBean.InsterGlobalBean insert = new AppConfigBean.InsterGlobalBean();
        insert.ad_id = "csj-insert";
        insert.resolution = "1";
        insert.display_type = "0";
        insert.walk = new AppConfigBean.InsterGlobalBean.InsterSwitchBean();
        insert.walk.switchX = "1";
        config.inster_global = insert;
        return config;
    }

    private static AdConfig adConfig(String source, String code) {
        AdConfig config = new AdConfig();
        config.setAd_source(source);
        config.setAd_code(code);
        return config;
    }

    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static boolean mainStarted() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The splash with its login and permission gates open, so only the ad holds it. */
    private static SplashActivity splash(String code) {
        AdConfigManager.getInstance().setAdConfig(adConfig("1", code));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        controller.get().loginReady = true;
        controller.get().permissionDone = true;
        return controller.start().resume().visible().get();
    }

    @Test
    public void splashAdShowsThenHandsOnToMain() {
        SplashActivity splash = splash("csj-splash");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, splash.adContainer.getChildCount());
        assertFalse(mainStarted());

        idleFor(6);
        assertTrue(mainStarted());
    }

    @Test
    public void splashLoadFailureHandsOnToMain() {
        SplashActivity splash = splash("");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, splash.adContainer.getChildCount());
        assertTrue(mainStarted());
    }

    @Test
    public void punchRewardVideoEndsInThePunchReport() throws Exception {
        final PunchClockActivity punch = Robolectric.buildActivity(PunchClockActivity.class).setup().get();
        TestBackend.await(() -> punch.additionalCode != null);

        punch.findViewById(R.id.punch_video_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());

        RewardVideoActivity player = Robolectric.buildActivity(RewardVideoActivity.class, video).setup().get();
        idleFor(4);
        assertTrue(player.isFinishing());
        TestBackend.await(() -> BackendServer.lastParams("user/report_package_state") != null);
        Map<String, String> report = BackendServer.lastParams("user/report_package_state");
        assertEquals("punch_video_1", report.get("code"));
        assertEquals("1", report.get("type"));
    }

    @Test
    public void interstitialShowsFromInsertAdManagerAndCloses() throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] closed = {false};
        InsertAdManager.getInstance().showWalkInsertAd(host, new AdCallbackBase() {
            @Override
            public boolean isBlocked() {
                return true;
            }

            @Override
            public void onAdTip(String channel) {
                InsertAdManager.getInstance().dispatchInsertAd(host, "walk_insert", this, channel);
            }

            @Override
            public void onAdClosed() {
                closed[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InsertAdActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(InsertAdManager.getInstance().isWalkShown());

        InsertAdActivity ad = Robolectric.buildActivity(InsertAdActivity.class, shown).setup().get();
        FrameLayout container = ad.findViewById(R.id.ads_container);
        assertSame(AdManager.getInstance().getCachedAdView(), container.getChildAt(0));

        idleFor(4);
        View close = ad.findViewById(R.id.icon_dialog_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(closed[0]);
        assertTrue(ad.isFinishing());
        TestBackend.await(() -> BackendServer.lastParams("ad/report_simulation_click") != null);
        assertEquals("walk_insert", BackendServer.lastParams("ad/report_simulation_click").get("position"));
    }

    @Test
    public void streamAdFillsItsBannerSlot() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ThirdBannerAdsView banner = new ThirdBannerAdsView(host);
        host.setContentView(banner);

        banner.setData(adConfig("1", ""), 320, "5", "1");
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout slot = banner.findViewById(R.id.ads_banner_ly);
        assertEquals(View.VISIBLE, slot.getVisibility());
        PollStreamAdView stream = (PollStreamAdView) slot.getChildAt(0);
        assertNotNull(stream.currentAd);
        assertSame(stream.currentAd.getExpressAdView(), stream.getChildAt(0));
        TestBackend.await(() -> BackendServer.lastParams("statistics_log/version_log") != null);
        assertTrue(BackendServer.lastParams("statistics_log/version_log").get("data").contains("csj-stream"));
    }
}
