package com.eltavex.duoduo.activity;

import static app.TestScreens.*;
import static com.eltavex.duoduo.activity.ScreenSteps.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.WithdrawalTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.TestBackend;

/**
 * The withdrawal task withdraws once every task is done; a refused withdrawal shows the server's
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTaskJobTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void withdrawalTaskWithdrawsWhenAllTasksAreDone() throws Exception {
        WithdrawalTaskActivity withdrawal = open("lezhuan://jump?type=14", WithdrawalTaskActivity.class);
        TestBackend.await(() -> withdrawal.withdrawalButton.isEnabled());
        assertEquals("欢乐斗地主", text(withdrawal, R.id.task_game_recom_title));
        assertBarLeavesThePage(withdrawal);
        withdrawal.withdrawalButton.performClick();
        TestBackend.await(() -> dialogWith(R.id.item_title) != null);
        TextView title = dialogWith(R.id.item_title).findViewById(R.id.item_title);
        assertEquals("1元提现成功", title.getText().toString());

        // A refused withdrawal only shows the server's message.
        TestBackend.reply("user/speedy_use", "{\"code\":3001,\"msg\":\"今日提现次数已用完\"}");
        withdrawal.withdrawalButton.performClick();
        TestBackend.await(() -> "今日提现次数已用完".equals(ShadowToast.getTextOfLatestToast()));
    }
}
