package com.eltavex.duoduo.cpl;

import static app.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpl.ui.activity.CplFinishSuccessActivity;
import com.eltavex.duoduo.cpl.ui.activity.CplTaskDetailActivity;
import com.eltavex.duoduo.cpl.ui.dialog.CplTaskSuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.TestBackend;
import app.permission.PermissionChecker;
import app.router.RouteTable;
import app.router.UrlRouter;
import server.BackendServer;

/**
 * A game (CPL) task from the stand-in backend: its detail page with the task, recharge and
 * ranking tabs; claiming a finished step (and a refused claim); the finish page and dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CplJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestBackend.start();
        UrlRouter.appContext = app;
        RouteTable.registerRoutes();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.towergame";
        shadowOf(app.getPackageManager()).installPackage(game);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private CplTaskDetailActivity openDetail() throws Exception {
        UrlRouter.open("lezhuan://jump?type=39&content=" + java.net.URLEncoder.encode("{\"cpl_id\":\"7\"}", "UTF-8"));
        final CplTaskDetailActivity page = build(CplTaskDetailActivity.class);
        TestBackend.await(() -> page.fragments != null);
        assertEquals("7", BackendServer.lastParams("cpl/getUserDetail").get("cpl_id"));
        return page;
    }

    private static View rewardButton(CplTaskDetailActivity page, int position) {
        RecyclerView list = page.fragments.get(0).getView().findViewById(R.id.recycler_view);
        return row(list, position).findViewById(R.id.reward_item_btn);
    }

    @Test
    public void detailShowsTheTaskRechargeAndRankingTabs() throws Exception {
        CplTaskDetailActivity page = openDetail();
        assertEquals("Tower Game", ((TextView) page.findViewById(R.id.cpl_name)).getText().toString());
        assertTrue(page.findViewById(R.id.cpl_name).isShown());
        assertEquals("+3.0元", ((TextView) page.findViewById(R.id.cpl_price)).getText().toString());
        ViewPager pager = page.findViewById(R.id.cpl_task_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("充值奖励", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("排行榜", pager.getAdapter().getPageTitle(2).toString());
        // The game is installed, so the button opens it.
        assertEquals("打开", ((TextView) page.findViewById(R.id.btn_download)).getText().toString());
    }

    @Test
    public void claimingAFinishedStepShowsItsFollowUpTasks() throws Exception {
        CplTaskDetailActivity page = openDetail();
        assertEquals("点击领取", ((TextView) rewardButton(page, 0)).getText().toString());
        rewardButton(page, 0).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CplTaskSuccessDialog);
        assertEquals("11", BackendServer.lastParams("cpl/complete").get("task_id"));
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals(2, ((LinearLayout) success.findViewById(R.id.task_group)).getChildCount());
        assertEquals("+1.0元", ((TextView) success.findViewById(R.id.view_tv_money)).getText().toString());
        TestBackend.await(() -> "本周收益榜".equals(((TextView) success.findViewById(R.id.view_week_title)).getText().toString()));
        assertTrue(((TextView) success.findViewById(R.id.view_week_money)).getText().toString().startsWith("第1名已赚：0.30元"));

        // The server refuses the next claim: the page says the claim failed.
        TestBackend.reply("cpl/complete", "{\"code\":0,\"msg\":\"任务未完成\"}");
        success.dismiss();
        rewardButton(page, 0).performClick();
        TestBackend.await(() -> "Receive failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void permissionRefusedForGoodIsCheckedAgainOnReturnFromSettings() throws Exception {
        UrlRouter.open("lezhuan://jump?type=39&content=" + java.net.URLEncoder.encode("{\"cpl_id\":\"7\"}", "UTF-8"));
        ActivityController<CplTaskDetailActivity> controller = Robolectric.buildActivity(CplTaskDetailActivity.class, nextStarted()).setup();
        CplTaskDetailActivity page = controller.get();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        page.handlePermissionResult(PermissionChecker.DENIED_FOREVER, true);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(clickText(ask.getWindow().getDecorView(), "立即设置"));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        // Nothing more is asked while the user is on the settings page.
        assertSame(ask, ShadowDialog.getLatestDialog());
        // Back without granting it: the reason is shown and it is asked again.
        controller.pause().resume();
        assertEquals("权限授权申请", ((TextView) dialogWith(R.id.btn_submit).findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void finishPageListsTheNextTask() {
        CplFinishSuccessActivity page = Robolectric.buildActivity(CplFinishSuccessActivity.class).setup().get();
        LinearLayout tasks = page.findViewById(R.id.task_group);
        assertEquals(1, tasks.getChildCount());
        assertNotNull(tasks.getChildAt(0).findViewById(R.id.view_name));
        assertTrue(tasks.getChildAt(0).getLayoutParams().width > 0);
    }
}
