package com.eltavex.duoduo.user;

import static app.TestScreens.*;
import static com.eltavex.duoduo.user.SignSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.GameZhuanTaskActivity;
import com.eltavex.duoduo.ad.activity.RewardVideoActivity;
import com.eltavex.duoduo.user.bean.SignTaskBean;
import com.eltavex.duoduo.user.ui.UserSignActivity;
import com.eltavex.duoduo.user.ui.UserSignSuccessActivity;
import com.eltavex.duoduo.user.view.NewMainTaskView;
import com.eltavex.duoduo.user.view.NewPlusTaskView;
import com.eltavex.duoduo.user.view.SignGameTaskView;
import com.eltavex.duoduo.user.view.SignRecommendTaskView;
import com.eltavex.duoduo.user.view.SignVideoTaskView;
import com.eltavex.duoduo.user.view.SignWebTaskView;
import com.eltavex.duoduo.webview.ui.TuiAWebViewActivity;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.manager.ConfigManager;
import app.net.TestBackend;
import app.util.SettingsStore;
import server.BackendServer;

/**
 * The daily sign-in page (lezhuan://jump?type=9): its day strip and tasks, signing in, and the
 * task cards opening what they name.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSignJobsTest {

    private static final String DONE = "user/daily_check_in_done";

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void signPageShowsDayStripAndTasks() throws Exception {
        SettingsStore.getInstance().putBoolean("has_showed_sign_guide", true);
        UserSignActivity page = open("lezhuan://jump?type=9", UserSignActivity.class);
        RecyclerView days = page.findViewById(R.id.sign_day_recycler);
        TestBackend.await(() -> days.getAdapter() != null);
        assertEquals(3, days.getAdapter().getItemCount());
        assertEquals("0.30", text(page, R.id.today_money));
        assertEquals("签到提现", text(page, R.id.current_sign_btn));
        // Day 0 has no yesterday.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.left_sign_item).getVisibility());
        assertEquals("签到完成领取0.30元微信红包", text(page, R.id.sign_task_get_reward));
        NewMainTaskView main = page.findViewById(R.id.sign_main_task);
        assertEquals(View.VISIBLE, main.getVisibility());
        assertEquals("Watch a video", main.titleView.getText().toString());
        NewPlusTaskView plus = page.findViewById(R.id.sign_additional_task);
        assertEquals("Game A", plus.titleView.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.sign_recommend_task).getVisibility());

        // Tasks not done yet: signing only asks for them.
        page.findViewById(R.id.sign_task_get_rewardLy).performClick();
        assertNull(BackendServer.lastParams(DONE));
    }

    @Test
    public void signingShowsGuideSuccessAndTipsOnceADay() throws Exception {
        SettingsStore.getInstance().putBoolean("has_showed_sign_guide", false);
        TestBackend.reply(DETAIL, detail("\"complete_state\":\"0\"", "\"complete_state\":\"1\""));
        UserSignActivity page = open("lezhuan://jump?type=9", UserSignActivity.class);
        TestBackend.await(() -> dialogWith(R.id.guide_root) != null);
        Dialog guide = dialogWith(R.id.guide_root);
        guide.findViewById(R.id.guide_root).performClick();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.sign_guide2).getVisibility());
        guide.findViewById(R.id.guide_root).performClick();
        assertFalse(guide.isShowing());
        assertTrue(SettingsStore.getInstance().getBoolean("has_showed_sign_guide", false));

        // Both tasks done and WeChat bound: the sign claims the reward; the reload says signed.
        TestBackend.reply(DETAIL, detail("\"complete_state\":\"0\"", "\"complete_state\":\"1\"",
                "\"receive_state\":\"0\",\"bind_wx\"", "\"receive_state\":\"1\",\"bind_wx\""));
        page.findViewById(R.id.sign_task_get_rewardLy).performClick();
        TestBackend.await(() -> page.findViewById(R.id.sign_done).getVisibility() == View.VISIBLE);
        Map<String, String> signed = BackendServer.lastParams(DONE);
        assertEquals("2", signed.get("type"));
        assertEquals("0", signed.get("today_index"));
        UserSignSuccessActivity success = build(UserSignSuccessActivity.class);
        assertEquals("¥0.30", text(success, R.id.sign_success_wx_text));
        assertEquals("100金币(=0.01元)", text(success, R.id.sign_success_coin_text));
        assertEquals(View.GONE, success.findViewById(R.id.sign_success_money_textLy).getVisibility());
        assertEquals(1, ((RecyclerView) success.findViewById(R.id.sign_success_couponLy)).getAdapter().getItemCount());

        // A second sign the same day does nothing.
        page.findViewById(R.id.current_sign_btn).performClick();
        assertSame(signed, BackendServer.lastParams(DONE));
        assertNull(nextStarted());

        // With the additional task prompted, the sign shows the tips; giving up still claims.
        TestBackend.reply(DETAIL, detail("\"is_tips_additional\":\"0\"", "\"is_tips_additional\":\"1\""));
        UserSignActivity again = open("lezhuan://jump?type=9", UserSignActivity.class);
        TestBackend.await(() -> "签到完成领取0.30元微信红包".equals(text(again, R.id.sign_task_get_reward)));
        again.findViewById(R.id.sign_task_get_rewardLy).performClick();
        Dialog tips = dialogWith(R.id.sign_tips_btnLy);
        assertEquals("0.10元", ((TextView) tips.findViewById(R.id.current_money)).getText().toString());
        assertEquals("0.30元", ((TextView) tips.findViewById(R.id.up_money)).getText().toString());
        tips.findViewById(R.id.sign_tips_cancle).performClick();
        TextView giveUp = dialogWith(R.id.btn_close).findViewById(R.id.btn_close);
        assertEquals("狠心放弃", giveUp.getText().toString());
        giveUp.performClick();
        TestBackend.await(() -> "1".equals(BackendServer.lastParams(DONE).get("type")));
    }

    @Test
    public void eachSignTaskKindOpensWhatItNames() throws Exception {
        SettingsStore.getInstance().putBoolean("has_showed_sign_guide", true);
        UserSignActivity page = open("lezhuan://jump?type=9", UserSignActivity.class);
        NewMainTaskView main = page.findViewById(R.id.sign_main_task);
        TestBackend.await(() -> main.getVisibility() == View.VISIBLE);

        // Main task (type 2): a reward video (its ad code from the app's config loaded at start),
        // then the task's code is reported.
        ConfigManager.getInstance().load();
        TestBackend.await(() -> ConfigManager.getInstance().getAppConfig() != null
                && ConfigManager.getInstance().getAppConfig().getGdt_ad_config() != null);
        main.buttonView.performClick();
        Intent video = nextStarted();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestBackend.await(() -> BackendServer.lastParams("user/report_additional_ad") != null);
        assertEquals("sign_video", BackendServer.lastParams("user/report_additional_ad").get("code"));

        // Plus task: the middle ad opens its link.
        NewPlusTaskView plus = page.findViewById(R.id.sign_additional_task);
        plus.findViewById(R.id.game_middle).performClick();
        assertStarted(GameZhuanTaskActivity.class);

        // Recommend: a body task with ads shows them in the grid; a cell opens its link and the
        // refresh link reloads the grid for the sign page. (A page of its own: the reloads after
        // the report above are still on their way to the first.)
        TestBackend.reply(DETAIL, detail("\"complete_state\":\"0\"},",
                "\"complete_state\":\"0\",\"recommend_ad\":[{\"title\":\"Game D\",\"jump_url\":\"lezhuan://jump?type=12\"}]},"));
        UserSignActivity withAds = open("lezhuan://jump?type=9", UserSignActivity.class);
        SignRecommendTaskView recommend = withAds.findViewById(R.id.sign_recommend_task);
        TestBackend.await(() -> recommend.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, withAds.findViewById(R.id.sign_main_task).getVisibility());
        RecyclerView grid = recommend.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertStarted(GameZhuanTaskActivity.class);
        recommend.refreshText.performClick();
        TestBackend.await(() -> "Game C".equals(recommend.adapter.getData().get(0).getTitle()));
        assertEquals("checkin_4_0", BackendServer.lastParams("user/refresh_recommend").get("page"));

        // Game, video and web cards (as the withdrawal task screen shows them).
        Gson gson = new Gson();
        SignGameTaskView game = new SignGameTaskView(page);
        game.setData(gson.fromJson("{\"index\":\"1\",\"num\":\"2\",\"complete_num\":\"0\",\"complete_state\":\"0\","
                + "\"task_list\":[{\"complete_state\":\"0\"},{\"complete_state\":\"0\"}]}", SignTaskBean.DataListBean.class));
        game.statusView.performClick();
        assertStarted(GameZhuanTaskActivity.class);

        boolean[] refreshed = new boolean[1];
        SignVideoTaskView videoCard = new SignVideoTaskView(page);
        videoCard.bind(gson.fromJson("{\"index\":\"2\",\"desc\":\"Watch\",\"num\":\"3\",\"complete_num\":\"1\"}",
                SignTaskBean.DataListBean.class), () -> refreshed[0] = true);
        videoCard.videoView.performClick();
        assertTrue(refreshed[0]);

        SignWebTaskView web = new SignWebTaskView(page);
        web.bind(page, gson.fromJson("{\"index\":\"3\",\"title\":\"Draw\",\"desc\":\"Draw\",\"num\":\"3\",\"complete_num\":\"1\","
                + "\"url\":\"http://localhost/draw\"}", SignTaskBean.DataListBean.class));
        web.webImage.performClick();
        Intent opened = assertStarted(TuiAWebViewActivity.class);
        assertEquals("http://localhost/draw", opened.getStringExtra("url"));
    }

    private static Intent assertStarted(Class<?> screen) {
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
