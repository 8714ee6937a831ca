package com.eltavex.duoduo.activity;

import static app.TestScreens.*;
import static com.eltavex.duoduo.activity.ScreenSteps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.GameCardActivity;
import com.eltavex.duoduo.activity.activity.GameZhuanTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.TestBackend;

/**
 * Game cards list the day's cards; using one opens the task games page with a tab per title.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCardsJobTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void gameCardsListAndOpenTaskGames() throws Exception {
        GameCardActivity cards = open("lezhuan://jump?type=13", GameCardActivity.class);
        TestBackend.await(() -> cards.adapter.getData().size() == 3);
        assertBarLeavesThePage(cards);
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
}
