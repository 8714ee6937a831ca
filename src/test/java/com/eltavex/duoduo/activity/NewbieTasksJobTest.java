package com.eltavex.duoduo.activity;

import static app.TestScreens.*;
import static com.eltavex.duoduo.activity.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.NewbieTaskActivity;
import com.eltavex.duoduo.activity.activity.NewbieVIPTaskActivity;
import com.eltavex.duoduo.activity.activity.NewbiesFinishActivity;
import com.eltavex.duoduo.activity.view.NewbiesRedbagDialog;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.webview.ui.TuiAWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.net.TestBackend;

import server.BackendServer;

/**
 * Newbie tasks: the web task opens with its red packet, leaving it makes the screen check the
 * task, and the finish page lists the reward cards; the newbie gift page claims its extra reward.
 */
@RunWith(RobolectricTestRunner.class)
public class NewbieTasksJobTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void newbieTaskOpensItsWebTaskWithTheRedPacketAndFinishes() throws Exception {
        NewbieTaskActivity newbie = open("lezhuan://jump?type=15", NewbieTaskActivity.class);
        TestBackend.await(() -> "幸运大转盘".equals(text(newbie, R.id.newbies_task_game_name)));
        newbie.findViewById(R.id.newbies_task_to_do).performClick();
        Intent web = nextStarted();
        assertEquals(TuiAWebViewActivity.class.getName(), web.getComponent().getClassName());
        TuiAWebViewActivity page = Robolectric.buildActivity(TuiAWebViewActivity.class, web).setup().get();
        Dialog redbag = ShadowDialog.getLatestDialog();
        assertTrue(redbag instanceof NewbiesRedbagDialog);
        assertEquals("¥0.3元", ((TextView) redbag.findViewById(R.id.newbies_task_reward)).getText().toString());
        page.finish();
        assertEquals(2004, shadowOf(page).getResultCode());

        // Leaving the web task makes the screen check the task with the server.
        newbie.onActivityResult(1004, 2004, shadowOf(page).getResultIntent());
        TestBackend.await(() -> BackendServer.lastParams("user/new_user_task_done_tuia") != null);

        // All done: the finish page lists today's and tomorrow's reward cards.
        NewbiesFinishActivity.startFinishActivity(new com.google.gson.Gson().fromJson(
                "{\"amount\":\"1.00\",\"card\":[[{\"title\":\"游戏奖励卡\",\"intro\":\"x\",\"additional_money\":\"0.5\"}],[]]}",
                com.eltavex.duoduo.activity.bean.NewbiesFinishBean.class), "1.00");
        Intent finish = nextStarted();
        NewbiesFinishActivity finished = Robolectric.buildActivity(NewbiesFinishActivity.class, finish).setup().get();
        assertEquals("¥1.00", text(finished, R.id.finish_reward_amount));
        assertEquals("今日可用奖励卡（1张）", text(finished, R.id.finish_coupon_today));
    }

    @Test
    public void newbieVipTasksClaimTheExtraReward() throws Exception {
        NewbieVIPTaskActivity vip = open("lezhuan://jump?type=42", NewbieVIPTaskActivity.class);
        TestBackend.await(() -> vip.findViewById(R.id.newbie_reward_btn).isEnabled());
        assertEquals("领取额外奖励", text(vip, R.id.newbie_reward_btn));
        vip.findViewById(R.id.newbie_reward_btn).performClick();
        TestBackend.await(() -> BackendServer.lastParams("user/newbie_task_receive") != null);
    }

    @Test
    public void webPageLinkOpensItsUrlUnderItsTitle() throws Exception {
        TuiAWebViewActivity page = open("lezhuan://jump?type=2&content=" + java.net.URLEncoder.encode(
                "{\"url\":\"http://localhost/help.html\",\"title\":\"帮助\"}", "UTF-8"), TuiAWebViewActivity.class);
        assertEquals("http://localhost/help.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("帮助", ((CommentTitleView) page.findViewById(R.id.title_view)).getTitle());
    }
}
