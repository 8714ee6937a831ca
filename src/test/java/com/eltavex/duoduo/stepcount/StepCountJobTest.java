package com.eltavex.duoduo.stepcount;

import static app.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.index.HomeSteps;
import com.eltavex.duoduo.read.ui.activity.NewGoldRewarActivity;
import com.eltavex.duoduo.stepcount.service.StepBindService;
import com.eltavex.duoduo.stepcount.ui.StepCountActivity;
import com.eltavex.duoduo.stepcount.ui.StepIntroductionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.net.TestBackend;
import app.router.UrlRouter;
import server.BackendServer;

/**
 * Step count: the first visit shows the first-reward dialog, steps from the device's step counter
 * are reported and shown, the step and timed rewards are claimed, and the help page shows the
 * help images.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountJobTest {
    Application app;
    Sensor counter;
    ShadowSensorManager sensors;

    @Before
    public void setUp() throws Exception {
        HomeSteps.start();
        app = RuntimeEnvironment.getApplication();
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(counter);
        StepBindService service = Robolectric.buildService(StepBindService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, StepBindService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void stepsAreCountedAndRewardsClaimed() throws Exception {
        TestBackend.reply("walk/index", HomeSteps.read("walk/index").replace("\"banner_1\"",
                "\"first_template\":{\"reward_coin\":\"88\"},\"banner_1\""));
        StepCountActivity first = openPage();
        TestBackend.await(() -> dialogWith(R.id.step_reward_coin) != null);
        Dialog reward = dialogWith(R.id.step_reward_coin);
        assertEquals("88", ((TextView) reward.findViewById(R.id.step_reward_coin)).getText().toString());
        reward.findViewById(R.id.root_reward).performClick();
        assertFalse(reward.isShowing());
        assertEquals("1", text(first, R.id.walk_hour));
        assertEquals("2", text(first, R.id.walk_minutes));

        // The counter's first value is its base. Steps counted before the service is synced with
        // the server wait, and the next visit reports them once the server total is taken.
        step(5000);
        step(5030);
        TestBackend.reply("walk/index", HomeSteps.read("walk/index"));
        StepCountActivity page = openPage();
        TestBackend.await(() -> page.progressView.walkConfig != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        TestBackend.await(() -> "1230".equals(text(page, R.id.step_count_num)));
        assertEquals("30", BackendServer.lastParams("walk/report_walk").get("num"));
        assertEquals("0.82", text(page, R.id.walk_km));
        // From then on each new count is reported as it comes.
        step(5042);
        TestBackend.await(() -> "12".equals(BackendServer.lastParams("walk/report_walk").get("num")));

        page.findViewById(R.id.step_reward_btn).performClick();
        TestBackend.await(() -> BackendServer.lastParams("walk/receive_reward") != null);
        assertEquals("1", BackendServer.lastParams("walk/receive_reward").get("type"));
        assertEquals("walk_2000", BackendServer.lastParams("walk/receive_reward").get("code"));
        TestBackend.await(() -> !page.presenter.loading);
        assertEquals(NewGoldRewarActivity.class.getName(), next().getComponent().getClassName());

        page.findViewById(R.id.time_reward_btn).performClick();
        TestBackend.await(() -> "2".equals(BackendServer.lastParams("walk/receive_reward").get("type")));
        assertEquals("10", BackendServer.lastParams("walk/receive_reward").get("num"));

        page.findViewById(R.id.walk_introduction_tips).performClick();
        Intent help = next();
        while (help != null && !StepIntroductionActivity.class.getName().equals(help.getComponent().getClassName())) {
            help = next();
        }
        assertNotNull(help);
        StepIntroductionActivity helpPage = Robolectric.buildActivity(StepIntroductionActivity.class, help).setup().get();
        assertEquals(2, ((LinearLayout) helpPage.findViewById(R.id.introduction_content_ly)).getChildCount());
    }

    StepCountActivity openPage() {
        UrlRouter.open("lezhuan://jump?type=32");
        Intent started = next();
        assertEquals(StepCountActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(StepCountActivity.class, started).setup().get();
    }

    void step(float counted) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{counted}).build());
    }

    Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

}
