package com.eltavex.duoduo.activity;

import static org.junit.Assert.assertEquals;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.HomeOfficeActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.net.TestBackend;
import server.BackendServer;

import static com.eltavex.duoduo.activity.ScreenSteps.*;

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
        HomeOfficeActivity office = open("lezhuan://jump?type=44", HomeOfficeActivity.class);
        TestBackend.await(() -> "3.60".equals(text(office, R.id.office_money)));
        RecyclerView cards = office.findViewById(R.id.task_recyclerview);
        assertEquals(1, cards.getAdapter().getItemCount());
        row(cards, 0).performClick();
        Intent video = nextStarted();
        watchRewardVideo(video);
        TestBackend.await(() -> BackendServer.lastParams("part_job/receive") != null);
        assertEquals("office_card_1", BackendServer.lastParams("part_job/receive").get("reward_code"));
    }
}
