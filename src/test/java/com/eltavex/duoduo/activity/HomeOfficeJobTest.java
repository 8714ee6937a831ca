package com.eltavex.duoduo.activity;

import static app.TestScreens.*;
import static com.eltavex.duoduo.activity.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.HomeOfficeActivity;
import com.eltavex.duoduo.activity.activity.HomeOfficeSettleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.manager.ConfigManager;
import app.net.TestBackend;

import server.BackendServer;

/**
 * Home office: the index shows the reward and cards; a card is claimed after its reward video.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeOfficeJobTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void homeOfficeShowsItsCardsAndClaimsOne() throws Exception {
        // The app's config (loaded at start) names the reward video's ad code.
        ConfigManager.getInstance().load();
        TestBackend.await(() -> ConfigManager.getInstance().getAppConfig() != null
                && ConfigManager.getInstance().getAppConfig().getGdt_ad_config() != null);
        TestBackend.reply("part_job/receive", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"settlement_template\":"
                + "{\"reward_coin\":\"0.5\",\"grant_code\":\"g1\"}}}");
        HomeOfficeActivity office = open("lezhuan://jump?type=44", HomeOfficeActivity.class);
        TestBackend.await(() -> "3.60".equals(text(office, R.id.office_money)));
        RecyclerView cards = office.findViewById(R.id.task_recyclerview);
        assertEquals(1, cards.getAdapter().getItemCount());
        row(cards, 0).performClick();
        Intent video = nextStarted();
        watchRewardVideo(video);
        TestBackend.await(() -> BackendServer.lastParams("part_job/receive") != null);
        assertEquals("office_card_1", BackendServer.lastParams("part_job/receive").get("reward_code"));

        // The granted reward is shown on the settle page.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent settle = nextStarted();
        assertEquals(HomeOfficeSettleActivity.class.getName(), settle.getComponent().getClassName());
        HomeOfficeSettleActivity page =
                Robolectric.buildActivity(HomeOfficeSettleActivity.class, settle).setup().get();
        assertEquals("0.5", text(page, R.id.reward_money));
        page.findViewById(R.id.close_icon).performClick();
        assertTrue(page.isFinishing());
    }
}
