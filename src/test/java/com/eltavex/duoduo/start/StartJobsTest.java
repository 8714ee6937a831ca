package com.eltavex.duoduo.start;

import static app.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.ad.view.PollStreamAdView;
import com.eltavex.duoduo.index.ui.MainActivity;
import com.eltavex.duoduo.mine.bean.MineViewListData;
import com.eltavex.duoduo.mine.ui.view.DailyTaskItemLayout;
import com.eltavex.duoduo.start.ui.SplashActivity;
import com.eltavex.duoduo.ui.dialog.CommenNoticeDialog;
import com.eltavex.duoduo.user.ui.FindAcountActivity;
import com.eltavex.duoduo.user.ui.LoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ad.manager.AdConfigManager;
import app.config.manager.ConfigManager;
import app.index.manager.VideoTimerManager;
import app.kit.core.config.DownloadConfig;
import app.net.TestBackend;
import app.router.UrlRouter;
import app.util.SettingsStore;
import server.BackendServer;
import user.session.UserSession;

/**
 * The start path against the stand-in backend: launcher to the main tabs, login and auto login,
 * finding an account by SMS code, the home and mine tabs, a link through UrlRouter and the phone
 * permission request.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // UrlRouter keeps the context of the first application it saw; each test has its own.
        UrlRouter.appContext = app;
        TestBackend.start();
        // The replies this test is written against (src/test/resources/start).
        for (String path : new String[]{"app_config", "index_config", "personal_center", "find_account"}) {
            TestBackend.reply("user/" + path, TestBackend.resource(StartJobsTest.class, "/start/" + path + ".json"));
        }
        UserSession.getInstance().clearSession();
        // No start ad, and no config saved for the next start, kept from another test. (The config
        // in memory stays: a screen left from the test before may still bind views that read it.)
        for (String kept : new String[]{"app_config_json", "startad_source", "startad_code"}) {
            SettingsStore.getInstance().put(kept, null);
        }
        AdConfigManager.instance = null;
        // The download library binds its service at start; Robolectric would hand it a null binder.
        for (String service : new String[]{"SharedMainProcessService", "SeparateProcessService"}) {
            shadowOf(app).declareComponentUnbindable(new ComponentName(app,
                    "com.liulishuo.filedownloader.services.FileDownloadService$" + service));
        }
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private void grantStartPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Splash until it hands on; returns the intent it started. */
    private Intent runSplash() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] main = new Intent[1];
        TestBackend.await(() -> (main[0] = nextStart(splash, MainActivity.class)) != null);
        return main[0];
    }

    /** The main page from the splash's intent, with the privacy consent agreed and the tabs built. */
    private MainActivity startMain(Intent intent) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Asked once: the answer is kept in the settings (which outlive a test here).
        Dialog privacy = dialogWith(R.id.btn_agree);
        if (privacy != null) {
            privacy.findViewById(R.id.btn_agree).performClick();
        }
        TestBackend.await(() -> ((ViewPager) main.findViewById(R.id.main_view_pager)).getAdapter() != null
                && UserSession.getInstance().isLoggedIn());
        return main;
    }

    private static String tabTitle(LinearLayout tabs, int index) {
        return ((TextView) tabs.getChildAt(index).findViewById(R.id.view_btn_text)).getText().toString();
    }

    @Test
    public void launcherLeadsToTheMainTabs() throws Exception {
        grantStartPermissions();
        Intent intent = runSplash();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("navigation", intent.getStringExtra("intent"));

        MainActivity main = startMain(intent);
        LinearLayout tabs = main.findViewById(R.id.view_tab_layout);
        assertEquals(3, tabs.getChildCount());
        assertEquals("首页", tabTitle(tabs, 0));
        assertEquals("我的", tabTitle(tabs, 2));
        assertEquals(0, main.getCurrentItem());
        // The device logged in automatically with the server's account.
        assertEquals("10001", UserSession.getInstance().getUserId());
    }

    @Test
    public void homeTabListsTheHeaderBlocks() throws Exception {
        grantStartPermissions();
        final MainActivity main = startMain(runSplash());
        TestBackend.await(() -> {
            RecyclerView list = firstRecycler(main.findViewById(R.id.index_head_view));
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 9;
        });
        assertTrue(BackendServer.lastParams("user/index_config").containsKey("userid"));
        // The block with an ad: the CSJ stream ad of the app config fills its banner slot.
        RecyclerView list = firstRecycler(main.findViewById(R.id.index_head_view));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        FrameLayout slot = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ads_banner_ly);
        PollStreamAdView stream = (PollStreamAdView) slot.getChildAt(0);
        assertSame(stream.currentAd.getExpressAdView(), stream.getChildAt(0));
        // An empty check-in block and a banner without a size are bound too; an activity without
        // its times is over, and says so.
        ViewGroup activities = list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.flexboxLayout);
        activities.getChildAt(0).performClick();
        assertEquals("活动已结束", ((TextView) dialogWith(R.id.btn_close).findViewById(R.id.view_content)).getText().toString());
        assertNotNull(list.findViewHolderForAdapterPosition(8));
        // The home guide command with no popup in the user config shows nothing.
        DownloadConfig.getInstance().sendCommand("cmd_show_home_guide_dialog");
        assertFalse(main.isFinishing());
    }

    @Test
    public void emulatorIsStoppedAtStart() {
        ShadowBuild.setHardware("goldfish");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommenNoticeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mineTabShowsTheAccountAndItsTasks() throws Exception {
        grantStartPermissions();
        final MainActivity main = startMain(runSplash());
        LinearLayout tabs = main.findViewById(R.id.view_tab_layout);
        tabs.getChildAt(2).performClick();
        assertEquals(2, main.getCurrentItem());
        TestBackend.await(() -> {
            TextView name = main.findViewById(R.id.mine_user_name);
            RecyclerView tasks = main.findViewById(R.id.mine_task_recycler);
            return name != null && "Tester".equals(name.getText().toString())
                    && tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 0;
        });
        assertEquals("1.50", ((TextView) main.findViewById(R.id.mine_sum)).getText().toString());
    }

    @Test
    public void mineVideoTaskFollowsTheVideoConfig() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailyTaskItemLayout item = new DailyTaskItemLayout(host);
        MineViewListData task = new MineViewListData();
        task.setIs_countdown("1");
        task.setBtn_msg("去观看");
        VideoTimerManager.getInstance().setDoneCount(0);
        item.setItemData(task);
        host.setContentView(item);
        TextView button = item.findViewById(R.id.mine_task_item_btn);
        assertFalse(button.isEnabled());
        // Videos are left again: the button comes back.
        VideoTimerManager.getInstance().setDoneCount(2);
        DownloadConfig.getInstance().sendCommand("cmd_index_video_config");
        assertTrue(button.isEnabled());
        assertEquals("去观看", button.getText().toString());
        // Closed, the item stops following the config.
        int observers = DownloadConfig.getInstance().countObservers();
        ((ViewGroup) item.getParent()).removeView(item);
        assertEquals(observers - 1, DownloadConfig.getInstance().countObservers());
    }

    @Test
    public void savedSessionLogsInAutomaticallyAtStart() throws Exception {
        grantStartPermissions();
        UserSession.getInstance().refreshUserInfo("", null);
        TestBackend.await(() -> UserSession.getInstance().isLoggedIn());

        runSplash();
        assertEquals("10001", BackendServer.lastParams("user/auto_login").get("userid"));
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    private FindAcountActivity findAccountScreen() throws Exception {
        UserSession.getInstance().refreshUserInfo("", null);
        TestBackend.await(() -> UserSession.getInstance().isLoggedIn());
        final FindAcountActivity screen = Robolectric.buildActivity(FindAcountActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.input_phone)).setText("13800138000");
        ((EditText) screen.findViewById(R.id.input_code)).setText("1234");
        return screen;
    }

    @Test
    public void accountFoundBySmsCodeIsSwitchedTo() throws Exception {
        final FindAcountActivity screen = findAccountScreen();
        screen.findViewById(R.id.btn_find).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.find_acount_tips_desc) != null);
        assertEquals("1234", BackendServer.lastParams("user/find_account").get("code"));
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.find_acount_tips_desc);
        assertTrue(desc.getText().toString().contains("20002"));

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickText(confirm.getWindow().getDecorView(), "立即切换");
        TestBackend.await(() -> BackendServer.lastParams("user/exchange_account") != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null);
        assertEquals("20002", BackendServer.lastParams("user/exchange_account").get("exchange_userid"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        final FindAcountActivity screen = findAccountScreen();
        TestBackend.reply("user/find_account", "{\"code\":0,\"msg\":\"验证码错误\"}");
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.btn_find).performClick();
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == before || latest.findViewById(R.id.find_acount_tips_desc) == null);
    }

    @Test
    public void phonePermissionIsAskedThenReported() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(nextStart(splash, MainActivity.class));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        final Intent[] main = new Intent[1];
        TestBackend.await(() -> BackendServer.lastParams("user/report_system_setting") != null
                && (main[0] = nextStart(splash, MainActivity.class)) != null);
        assertTrue(BackendServer.lastParams("user/report_system_setting").get("params").contains("read_phone_state"));
    }

    @Test
    public void startAdOfTheLastConfigShowsThenHandsOn() throws Exception {
        grantStartPermissions();
        // A first start: no config in memory either, so the wait below is for this start's own.
        ConfigManager.getInstance().setAppConfig(null);
        runSplash();
        // The first start has no start ad yet; its app config names one for the next start.
        TestBackend.await(() -> ConfigManager.getInstance().isConfigLoaded());
        AdConfigManager.instance = null;
        ConfigManager.getInstance().setAppConfig(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.await(() -> splash.adContainer.getChildCount() == 1 && splash.loginReady);
        assertNull(nextStart(splash, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotNull(nextStart(splash, MainActivity.class));
    }

    private static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
