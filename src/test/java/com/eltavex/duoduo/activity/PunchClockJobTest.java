package com.eltavex.duoduo.activity;

import static app.TestScreens.*;
import static com.eltavex.duoduo.activity.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.PunchClockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.config.manager.ConfigManager;
import app.net.TestBackend;

import server.BackendServer;

/**
 * The punch clock keeps its button off until the assigned reward video has been watched; the video
 * reward is reported, then the punch succeeds.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchClockJobTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Opens the punch clock once the app's config (loaded at start) names the reward video's ad
     * code.
     */
    private static PunchClockActivity openWithConfig() throws Exception {
        ConfigManager.getInstance().load();
        TestBackend.await(() -> ConfigManager.getInstance().getAppConfig() != null
                && ConfigManager.getInstance().getAppConfig().getGdt_ad_config() != null);
        PunchClockActivity clock = open("lezhuan://jump?type=10", PunchClockActivity.class);
        TestBackend.await(() -> clock.punchData != null);
        return clock;
    }

    @Test
    public void punchClockWaitsForTheRewardVideoThenPunches() throws Exception {
        PunchClockActivity clock = openWithConfig();
        assertEquals("1280.00", text(clock, R.id.p_total_monery));
        assertBarLeavesThePage(clock);
        // Page status 3 with the video task unfinished keeps the punch button off.
        assertFalse(clock.findViewById(R.id.p_start).isEnabled());

        clock.findViewById(R.id.punch_video_view).performClick();
        Intent video = nextStarted();
        TestBackend.reply("user/body_challenge_record", readData("user/body_challenge_record")
                .replace("\"complete_num\":\"0\",\"complete_state\":\"0\"", "\"complete_num\":\"1\",\"complete_state\":\"1\""));
        watchRewardVideo(video);
        TestBackend.await(() -> BackendServer.lastParams("user/report_package_state") != null && clock.videoTaskComplete);
        assertEquals("punch_video_1", BackendServer.lastParams("user/report_package_state").get("code"));
        assertTrue(clock.findViewById(R.id.p_start).isEnabled());

        clock.findViewById(R.id.p_start).performClick();
        TestBackend.await(() -> dialogWith(R.id.dialog_title) != null);
        TextView title = dialogWith(R.id.dialog_title).findViewById(R.id.dialog_title);
        assertEquals("打卡成功", title.getText().toString());
    }

    @Test
    public void failedVideoReportStillReloadsThePage() throws Exception {
        PunchClockActivity clock = openWithConfig();
        clock.findViewById(R.id.punch_video_view).performClick();
        Intent video = nextStarted();
        TestBackend.reply("user/report_package_state", "not json");
        final Map<String, String> loaded = BackendServer.lastParams("user/body_challenge_record");
        watchRewardVideo(video);
        TestBackend.await(() -> BackendServer.lastParams("user/report_package_state") != null
                && BackendServer.lastParams("user/body_challenge_record") != loaded);
    }

    @Test
    public void countdownSwitchesTheDescriptionNearItsEnd() throws Exception {
        TestBackend.reply("user/body_challenge_record", readData("user/body_challenge_record")
                .replace("\"page_status\":\"3\"", "\"page_status\":\"4\"").replace("\"sign_time\":\"0\"", "\"sign_time\":\"30\"")
                .replace("\"show_describe_time\":\"0\"", "\"show_describe_time\":\"60\""));
        PunchClockActivity clock = open("lezhuan://jump?type=10", PunchClockActivity.class);
        TestBackend.await(() -> "即将截止".equals(text(clock, R.id.p_desp)));
        assertFalse(clock.findViewById(R.id.p_start).isEnabled());
        clock.stopTimerTask();
    }
}
