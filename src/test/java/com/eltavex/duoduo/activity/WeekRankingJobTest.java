package com.eltavex.duoduo.activity;

import static app.TestScreens.*;
import static com.eltavex.duoduo.activity.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.ActivityActivity;
import com.eltavex.duoduo.activity.fragment.WeekTopFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.TestBackend;

import server.BackendServer;

/**
 * The weekly activity page loads its rows and its stage button loads the stage it names.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekRankingJobTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void weeklyRankingLoadsAndSwitchesStage() throws Exception {
        ActivityActivity week = open("lezhuan://jump?type=6", ActivityActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        WeekTopFragment fragment = (WeekTopFragment) week.getSupportFragmentManager().getFragments().get(0);
        TestBackend.await(() -> fragment.adapter != null && fragment.adapter.getData().size() == 4);
        assertEquals("0", BackendServer.lastParams("user/show_activity").get("activity_id"));
        // The ranking row shows the user's own place and money.
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        View ranking = row(list, 2);
        assertEquals("8", ((TextView) ranking.findViewById(R.id.tv_top_num)).getText().toString());
        assertEquals("12.5", ((TextView) ranking.findViewById(R.id.tv_monery_num)).getText().toString());
        // The stage row's button loads the earlier stage it names.
        row(list, 3).findViewById(R.id.btn_stage).performClick();
        TestBackend.await(() -> "11".equals(BackendServer.lastParams("user/show_activity").get("activity_id")));
    }
}
