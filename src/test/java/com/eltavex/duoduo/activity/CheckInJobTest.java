package com.eltavex.duoduo.activity;

import static app.TestScreens.*;
import static com.eltavex.duoduo.activity.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.CheckinRecordActivity;
import com.eltavex.duoduo.activity.activity.PunchSignActivity;
import com.eltavex.duoduo.activity.activity.PunchSignSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.TestBackend;

import server.BackendServer;

/**
 * Daily check-in: signing up on PunchSignActivity leads to PunchSignSuccessActivity, a second
 * sign-up the same day is refused by the server and shown as its message, and the challenge record
 * lists the past days.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void checkInSignsUpOnceADayAndShowsTheRecord() throws Exception {
        PunchSignActivity sign = open("lezhuan://jump?type=11", PunchSignActivity.class);
        TestBackend.await(() -> "12.50".equals(text(sign, R.id.tv_monery)));
        // The server's default pick (money_selected 1) is the 5 yuan item.
        assertTrue(sign.adapter.getData().get(1).isSelected());
        assertBarLeavesThePage(sign);
        sign.findViewById(R.id.p_start).performClick();
        TestBackend.await(sign::isFinishing);
        assertEquals("5.0", BackendServer.lastParams("user/join_challenge_record").get("money"));
        Intent success = nextStarted();
        assertEquals(PunchSignSuccessActivity.class.getName(), success.getComponent().getClassName());
        PunchSignSuccessActivity done = Robolectric.buildActivity(PunchSignSuccessActivity.class, success).setup().get();
        assertTrue(text(done, R.id.tv_content).startsWith("报名成功"));
        assertBarLeavesThePage(done);

        // The same day again: the server refuses and the page stays with the server's message.
        TestBackend.reply("user/join_challenge_record", "{\"code\":2005,\"msg\":\"今天已经报名了，明天再来吧\"}");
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
}
