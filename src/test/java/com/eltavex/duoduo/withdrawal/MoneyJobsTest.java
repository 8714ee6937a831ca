package com.eltavex.duoduo.withdrawal;

import static app.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.read.ui.activity.NewGoldRewarActivity;
import com.eltavex.duoduo.read.ui.activity.NewRewardDetailsActivity;
import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;
import com.eltavex.duoduo.withdrawal.ui.BalanceDetailActivity;
import com.eltavex.duoduo.withdrawal.ui.BindSuccessActivity;
import com.eltavex.duoduo.withdrawal.ui.CashExchangeActivity;
import com.eltavex.duoduo.withdrawal.ui.ExchangeRecordActivity;
import com.eltavex.duoduo.withdrawal.ui.ModifyAlipayActivity;
import com.eltavex.duoduo.withdrawal.ui.WithdrawalActivity;
import com.eltavex.duoduo.withdrawal.ui.WithdrawalDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import app.lib.core.withdrawal.event.BindResultBus;
import app.net.TestBackend;
import app.router.RouteTable;
import app.router.UrlRouter;
import server.BackendServer;

/**
 * The money screens against the stand-in backend's default data, opened as the app opens them
 * (app links and their start methods).
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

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

    @Test
    public void balanceDetailListsTheDayAndItsEntries() throws Exception {
        UrlRouter.open("lezhuan://jump?type=22");
        final BalanceDetailActivity page = build(BalanceDetailActivity.class);
        TestBackend.await(() -> page.adapter.getData().size() == 3);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals("+ 3.50元", ((TextView) row(list, 0).findViewById(R.id.balance_amount)).getText().toString());
        assertEquals("- ¥1.00元", ((TextView) row(list, 2).findViewById(R.id.balance_money)).getText().toString());
        assertEquals("2026-12-16", page.currentDate);
    }

    @Test
    public void withdrawingAnAmountThenARefusedOneThenItsDetail() throws Exception {
        UrlRouter.open("lezhuan://jump?type=8");
        final WithdrawalActivity page = build(WithdrawalActivity.class);
        TestBackend.await(() -> "12.50".equals(text(page, R.id.withdrawal_balance)) && page.recordAdapter.getData().size() == 2);
        row((RecyclerView) page.findViewById(R.id.money_recycler), 0);
        page.findViewById(R.id.btn_withdraw).performClick();
        TestBackend.await(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", BackendServer.lastParams("money/with_draw").get("money"));

        // An amount above the balance: the server refuses it and its words are shown.
        row((RecyclerView) page.findViewById(R.id.act_money_recycler), 1).performClick();
        TestBackend.reply("money/with_draw", "{\"code\":0,\"msg\":\"余额不足\"}");
        page.findViewById(R.id.btn_withdraw).performClick();
        TestBackend.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20", BackendServer.lastParams("money/with_draw").get("money"));

        row((RecyclerView) page.findViewById(R.id.record_recycler), 1).performClick();
        final WithdrawalDetailActivity detail = build(WithdrawalDetailActivity.class);
        TestBackend.await(() -> "张三".equals(text(detail, R.id.withdrawal_realname)));
        assertEquals("w1", BackendServer.lastParams("money/withdrawals_record2").get("id"));
        assertEquals("1.00", text(detail, R.id.withdrawal_money));
    }

    @Test
    public void exchangingCouponsForCashAndTheirRecords() throws Exception {
        CashExchangeActivity.startActivity("2");
        final CashExchangeActivity page = build(CashExchangeActivity.class);
        TestBackend.await(() -> "3".equals(text(page, R.id.exchange_coin)));
        row((RecyclerView) page.findViewById(R.id.money_recycler), 0);
        page.findViewById(R.id.btn_exchange).performClick();
        TestBackend.await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", BackendServer.lastParams("money/with_draw_coupon").get("money"));

        ExchangeRecordActivity.startActivity("2");
        final ExchangeRecordActivity records = build(ExchangeRecordActivity.class);
        final RecyclerView list = records.findViewById(R.id.recyler_view);
        TestBackend.await(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals("兑换券7日内有效", text(records, R.id.record_tips));
        View claimable = row(list, 2).findViewById(R.id.record_status_unclaimed);
        assertEquals(View.VISIBLE, claimable.getVisibility());
        claimable.performClick();
        TestBackend.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("c1", BackendServer.lastParams("money/coupon_receive").get("id"));
    }

    @Test
    public void bindingAnAlipayAccountEndsOnItsSuccessPage() throws Exception {
        final AtomicBoolean bound = new AtomicBoolean();
        BindResultBus.getInstance().getSubject().subscribe(bound::set);
        ModifyAlipayActivity page = Robolectric.buildActivity(ModifyAlipayActivity.class).setup().get();
        View submit = page.findViewById(R.id.btn_post);
        ((EditText) page.findViewById(R.id.input_name)).setText("张三");
        ((EditText) page.findViewById(R.id.input_alipay)).setText("zhangsan@example.com");
        assertTrue(!submit.isEnabled());
        // A short number is refused; the corrected one is the number the code goes to.
        ((EditText) page.findViewById(R.id.input_phone)).setText("1380013");
        page.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.input_phone)).setText("13800138000");
        page.findViewById(R.id.btn_get_code).performClick();
        TestBackend.await(() -> BackendServer.lastParams("user/send_sms") != null);
        assertEquals("13800138000", BackendServer.lastParams("user/send_sms").get("mobile"));
        ((EditText) page.findViewById(R.id.input_code)).setText("1234");
        assertTrue(submit.isEnabled());
        submit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickText(confirm.getWindow().getDecorView(), "确定");
        TestBackend.await(() -> BackendServer.lastParams("user/bind_alipay") != null && page.isFinishing());
        assertEquals("zhangsan@example.com", BackendServer.lastParams("user/bind_alipay").get("alipay_account"));

        BindSuccessActivity success = build(BindSuccessActivity.class);
        success.findViewById(R.id.success_ok).performClick();
        assertTrue(bound.get());
    }

    @Test
    public void goldRewardPopupShowsEachTemplate() {
        String[][] templates = {{"1", null}, {"2", "金币翻倍"}, {"3", null}, {"4", "看视频领取"}};
        for (String[] template : templates) {
            GoldRewardBean bean = new GoldRewardBean();
            bean.setTemplate_id(template[0]);
            bean.reward_coin = "200";
            bean.reward_coin_txt = "+200金币";
            bean.sub_title = "签到奖励";
            bean.setSubmit_but_txt(template[1]);
            bean.setMy_coin("12200");
            UrlRouter.appContext = RuntimeEnvironment.getApplication();
            NewGoldRewarActivity.startVideoRewardActvity(bean);
            NewGoldRewarActivity popup = build(NewGoldRewarActivity.class);
            assertEquals(View.VISIBLE, popup.findViewById(R.id.root_reward).getVisibility());
            View doubleCoin = popup.findViewById(R.id.btn_coin_doubleLy);
            View watchVideo = popup.findViewById(R.id.watch_video_for_icon);
            assertEquals(template[0], "2".equals(template[0]), doubleCoin.getVisibility() == View.VISIBLE);
            assertEquals(template[0], "4".equals(template[0]), watchVideo.getVisibility() == View.VISIBLE);
            if ("4".equals(template[0])) {
                assertEquals("看视频领取", text(popup, R.id.btn_watch_video));
            } else {
                assertEquals("+200金币", text(popup, R.id.tv_reward_monery));
            }
        }
    }

    @Test
    public void rewardDetailsListTheCoinsAndExchangeThem() throws Exception {
        UrlRouter.open("lezhuan://jump?type=21");
        final NewRewardDetailsActivity page = build(NewRewardDetailsActivity.class);
        TestBackend.await(() -> "12000".equals(text(page, R.id.tv_gold)) && page.rewardAdapter.getData().size() == 2);
        assertEquals("(=1.20元)", text(page, R.id.tv_gold_money));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals("+200", ((TextView) row(list, 1).findViewById(R.id.reward_coin)).getText().toString());
        page.findViewById(R.id.gold_exchange_btn).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestBackend.await(() -> BackendServer.lastParams("user/exchange_coin") != null);
        TestBackend.await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
