package com.eltavex.duoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.ActivityActivity;
import com.eltavex.duoduo.activity.activity.CheckinRecordActivity;
import com.eltavex.duoduo.activity.activity.GameCardActivity;
import com.eltavex.duoduo.activity.activity.GameZhuanTaskActivity;
import com.eltavex.duoduo.activity.activity.HomeOfficeActivity;
import com.eltavex.duoduo.activity.activity.NewbieTaskActivity;
import com.eltavex.duoduo.activity.activity.NewbieVIPTaskActivity;
import com.eltavex.duoduo.activity.activity.NewbiesFinishActivity;
import com.eltavex.duoduo.activity.activity.PunchClockActivity;
import com.eltavex.duoduo.activity.activity.PunchSignActivity;
import com.eltavex.duoduo.activity.activity.PunchSignSuccessActivity;
import com.eltavex.duoduo.activity.activity.WithdrawalTaskActivity;
import com.eltavex.duoduo.activity.fragment.WeekTopFragment;
import com.eltavex.duoduo.activity.view.NewbiesRedbagDialog;
import com.eltavex.duoduo.ad.activity.RewardVideoActivity;
import com.eltavex.duoduo.webview.ui.TuiAWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.TestBackend;
import app.router.RouteTable;
import app.router.UrlRouter;
import server.BackendServer;

/**
 * The activity screens reached through the app's routes, against the stand-in backend: check-in
 * and its record, the punch clock, newbie tasks, the weekly ranking, home office, game cards, task
 * games and the withdrawal task.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityScreensTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        UrlRouter.appContext = RuntimeEnvironment.getApplication();
        RouteTable.registerRoutes();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens an app link and builds the screen it starts. */
    private static <T extends Activity> T open(String link, Class<T> screen) {
        UrlRouter.open(link);
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void checkInSignsUpOnceADayAndShowsTheRecord() throws Exception {
        PunchSignActivity sign = open("lezhuan://jump?type=11", PunchSignActivity.class);
        TestBackend.await(() -> "12.50".equals(text(sign, R.id.tv_monery)));
        // The server's default pick (money_selected 1) is the 5 yuan item.
        assertTrue(sign.adapter.getData().get(1).isSelected());
        sign.findViewById(R.id.p_start).performClick();
        TestBackend.await(sign::isFinishing);
        assertEquals("5.0", BackendServer.lastParams("user/join_challenge_record").get("money"));
        Intent success = nextStarted();
        assertEquals(PunchSignSuccessActivity.class.getName(), success.getComponent().getClassName());
        PunchSignSuccessActivity done = Robolectric.buildActivity(PunchSignSuccessActivity.class, success).setup().get();
        assertTrue(text(done, R.id.tv_content).startsWith("报名成功"));

        // The same day again: the server refuses and the page stays with the server's message.
        TestBackend.reply("user/join_challenge_record", "{\"code\":2005,\"msg\":\"今天已经报名了，明天再来吧\",\"data\":null}");
        PunchSignActivity again = open("lezhuan://jump?type=11", PunchSignActivity.class);
        TestBackend.await(() -> "12.50".equals(text(again, R.id.tv_monery)));
        again.findViewById(R.id.p_start).performClick();
        TestBackend.await(() -> "今天已经报名了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertNull(nextStarted());

        // The record page lists the challenges and their totals.
        CheckinRecordActivity record = Robolectric.buildActivity(CheckinRecordActivity.class).setup().get();
        TestBackend.await(() -> "15.00".equals(text(record, R.id.input_money)));
        assertEquals("4", text(record, R.id.checkin_day_count));
        assertEquals(2, record.checkInRecordAdapter.getData().size());
    }

    @Test
    public void punchClockWaitsForTheRewardVideoThenPunches() throws Exception {
        PunchClockActivity clock = open("lezhuan://jump?type=10", PunchClockActivity.class);
        TestBackend.await(() -> clock.punchData != null);
        assertEquals("1280.00", text(clock, R.id.p_total_monery));
        // Page status 3 with the video task unfinished keeps the punch button off.
        assertFalse(clock.findViewById(R.id.p_start).isEnabled());

        clock.findViewById(R.id.punch_video_view).performClick();
        Intent video = nextStarted();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        TestBackend.reply("user/body_challenge_record", readData("user/body_challenge_record")
                .replace("\"complete_num\":\"0\",\"complete_state\":\"0\"", "\"complete_num\":\"1\",\"complete_state\":\"1\""));
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        TestBackend.await(() -> BackendServer.lastParams("user/report_package_state") != null && clock.videoTaskComplete);
        assertEquals("punch_video_1", BackendServer.lastParams("user/report_package_state").get("code"));
        assertTrue(clock.findViewById(R.id.p_start).isEnabled());

        clock.findViewById(R.id.p_start).performClick();
        TestBackend.await(() -> BackendServer.lastParams("user/sign_challenge_record") != null
                && ShadowDialog.getLatestDialog() != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("打卡成功", ((TextView) result.findViewById(R.id.dialog_title)).getText().toString());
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
    public void weeklyRankingLoadsAndSwitchesStage() throws Exception {
        ActivityActivity week = open("lezhuan://jump?type=6", ActivityActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        WeekTopFragment fragment = (WeekTopFragment) week.getSupportFragmentManager().getFragments().get(0);
        TestBackend.await(() -> fragment.adapter != null && fragment.adapter.getData().size() == 4);
        assertEquals("1", BackendServer.lastParams("user/show_activity").get("activity_id"));
        // The stage row's button loads the earlier stage it names.
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        row(list, 3).findViewById(R.id.btn_stage).performClick();
        TestBackend.await(() -> "0".equals(BackendServer.lastParams("user/show_activity").get("activity_id")));
    }

    @Test
    public void homeOfficeShowsItsCardsAndClaimsOne() throws Exception {
        HomeOfficeActivity office = open("lezhuan://jump?type=44", HomeOfficeActivity.class);
        TestBackend.await(() -> "3.60".equals(text(office, R.id.office_money)));
        RecyclerView cards = office.findViewById(R.id.task_recyclerview);
        assertEquals(1, cards.getAdapter().getItemCount());
        row(cards, 0).performClick();
        Intent video = nextStarted();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        TestBackend.await(() -> BackendServer.lastParams("part_job/receive") != null);
        assertEquals("office_card_1", BackendServer.lastParams("part_job/receive").get("reward_code"));
    }

    @Test
    public void gameCardsListAndOpenTaskGames() throws Exception {
        GameCardActivity cards = open("lezhuan://jump?type=13", GameCardActivity.class);
        TestBackend.await(() -> cards.adapter.getData().size() == 3);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        row(list, 1).findViewById(R.id.btn_start).performClick();
        Intent games = nextStarted();
        assertEquals(GameZhuanTaskActivity.class.getName(), games.getComponent().getClassName());

        // The task games page has a tab per title of the reply.
        GameZhuanTaskActivity task = Robolectric.buildActivity(GameZhuanTaskActivity.class, games).setup().get();
        ViewPager pager = task.findViewById(R.id.view_pager);
        TestBackend.await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("棋牌", pager.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void withdrawalTaskWithdrawsWhenAllTasksAreDone() throws Exception {
        WithdrawalTaskActivity withdrawal = open("lezhuan://jump?type=14", WithdrawalTaskActivity.class);
        TestBackend.await(() -> withdrawal.withdrawalButton.isEnabled());
        assertEquals("欢乐斗地主", text(withdrawal, R.id.task_game_recom_title));
        withdrawal.withdrawalButton.performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1元提现成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.item_title)).getText().toString());

        // A refused withdrawal only shows the server's message.
        TestBackend.reply("user/speedy_use", "{\"code\":3001,\"msg\":\"今日提现次数已用完\",\"data\":null}");
        withdrawal.withdrawalButton.performClick();
        TestBackend.await(() -> "今日提现次数已用完".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String readData(String path) throws java.io.IOException {
        return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                BackendServer.DEFAULT_DATA_DIR, path + ".json")), java.nio.charset.StandardCharsets.UTF_8);
    }
}
