package com.eltavex.duoduo.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.discover.bean.DiscoverListBean;
import com.eltavex.duoduo.discover.ui.DiscoverListFragment;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.index.ui.activity.GameSearchActivity;
import com.eltavex.duoduo.index.ui.activity.GamesActivity;
import com.eltavex.duoduo.index.ui.activity.HongBaoTaskActivity;
import com.eltavex.duoduo.index.ui.fragment.IndexTodayRecommedsFragment;
import com.eltavex.duoduo.index.ui.fragment.IndexZhuanListFragment;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.common.download.apk.SearchHistoryStore;
import app.net.TestBackend;
import app.router.UrlRouter;
import server.BackendServer;

/**
 * Home extras: game search, the game lists, the red-packet task page and the discover feed, each
 * on the stand-in backend's data (stubs/server/data).
 */
@RunWith(RobolectricTestRunner.class)
public class IndexJobsTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        HomeSteps.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void searchMatchesTypedWordsAndKeepsHistory() throws Exception {
        SearchHistoryStore.getInstance().clear();
        GameSearchActivity page = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        RecyclerView recommends = page.findViewById(R.id.recommend_recyclerview);
        TestBackend.await(() -> recommends.getAdapter() != null && recommends.getAdapter().getItemCount() == 2);
        assertEquals("3", search().get("search_type"));

        EditText input = page.findViewById(R.id.et_input);
        input.setText("消");
        TestBackend.await(() -> "1".equals(search().get("search_type")) && page.gameAdapter.getData().size() == 2);
        assertEquals("消", search().get("word"));

        page.findViewById(R.id.btn_search).performClick();
        TestBackend.await(() -> "2".equals(search().get("search_type")));
        assertEquals("消", SearchHistoryStore.getInstance().getHistory().get(0).getKey());
        TextView chip = ((android.view.ViewGroup) page.findViewById(R.id.lin_radiogroup)).getChildAt(0).findViewById(R.id.view_item_tag);
        assertEquals("消", chip.getText().toString());

        // An empty query is refused with a tip: nothing is sent and the history stays as it was.
        input.setText("");
        page.findViewById(R.id.btn_search).performClick();
        idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals("2", search().get("search_type"));
        assertEquals(1, SearchHistoryStore.getInstance().getHistory().size());
    }

    @Test
    public void gameListsByTypeTodayAndDayRanking() throws Exception {
        TestBackend.reply("user/get_game_try_list", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"list\":["
                + "{\"adid\":\"51\",\"adname\":\"消消乐\",\"jump_url\":\"\"},{\"adid\":\"52\",\"adname\":\"星星\",\"jump_url\":\"\"}]}}");
        GamesActivity games = open("lezhuan://jump?type=5&content={\"adlisttype\":\"2\",\"adtype\":\"3\",\"title\":\"高额游戏\"}", GamesActivity.class);
        TestBackend.await(() -> games.gameAdapter.getData().size() == 2);
        assertEquals("2", BackendServer.lastParams("user/get_game_try_list").get("list_type"));
        assertEquals("3", BackendServer.lastParams("user/get_game_try_list").get("ad_type"));

        IndexTodayRecommedsFragment today = show(new IndexTodayRecommedsFragment());
        TestBackend.await(() -> today.adapter.getData().size() == 2);
        assertEquals("-8", BackendServer.lastParams("user/get_game_try_list").get("game_category"));

        IndexZhuanListFragment ranking = show(new IndexZhuanListFragment());
        ranking.setUserVisibleHint(true);
        TestBackend.await(() -> ranking.listLayout.getChildCount() == 2);
        assertEquals("0", BackendServer.lastParams("user/top_day_money").get("day"));
        assertEquals(2, ranking.tabLayout.getTabCount());
        TabLayout.Tab yesterday = ranking.tabLayout.getTabAt(1);
        yesterday.select();
        // Back to today before yesterday's reply: that reply is dropped and today is asked again.
        ranking.tabLayout.getTabAt(0).select();
        TestBackend.await(() -> "0".equals(BackendServer.lastParams("user/top_day_money").get("day")) && !ranking.presenter.isLoading());
        yesterday.select();
        TestBackend.await(() -> "1".equals(BackendServer.lastParams("user/top_day_money").get("day")) && !ranking.presenter.isLoading());
        ranking.listLayout.getChildAt(0).findViewById(R.id.item_head).performClick();
        TestBackend.await(() -> BackendServer.lastParams("user/top_money_detailed") != null);
        assertEquals("31", BackendServer.lastParams("user/top_money_detailed").get("id"));
        assertEquals("1", BackendServer.lastParams("user/top_money_detailed").get("day"));

        // The detail moves to the second row; its retry reloads that row.
        TestBackend.reply("user/top_money_detailed", "{\"code\":0,\"msg\":\"稍后再试\"}");
        ranking.listLayout.getChildAt(1).findViewById(R.id.item_head).performClick();
        ViewGroup retry = (ViewGroup) ((ViewGroup) ranking.detailView).getChildAt(1);
        TestBackend.await(() -> "稍后再试".equals(((TextView) retry.getChildAt(2)).getText().toString()));
        Map<String, String> opened = BackendServer.lastParams("user/top_money_detailed");
        assertEquals("32", opened.get("id"));
        retry.performClick();
        TestBackend.await(() -> BackendServer.lastParams("user/top_money_detailed") != opened);
        assertEquals("32", BackendServer.lastParams("user/top_money_detailed").get("id"));
    }

    @Test
    public void hongBaoTaskLeadsToTheFirstUnfinishedAd() throws Exception {
        HongBaoTaskActivity page = open("lezhuan://jump?type=4", HongBaoTaskActivity.class);
        TestBackend.await(() -> page.task != null);
        assertEquals("完成下面的任务即可提现", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("未完成，去做任务", page.postButton.getText().toString());
        assertEquals(2, page.taskAdapter.getData().size());
        page.postButton.performClick();
        Intent web = next();
        assertEquals(GameWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/game22", web.getStringExtra("url"));
        // The title bar's back closes the page.
        ((ViewGroup) page.titleView).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void discoverFeedDripsItsCachedSecondBatch() throws Exception {
        DiscoverListFragment feed = show(new DiscoverListFragment());
        // A short first page is shown whole and a second batch (up 1) is fetched into the cache at
        // once; while the list rests at the top, the cache drips in at the top one item at a time.
        TestBackend.await(() -> feed.hasCachedData && feed.cachedList.size() == 2);
        assertEquals("d41", feed.firstCode);
        DiscoverListBean.ListBean head = feed.cachedList.get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertSame(head, feed.adapter.getData().get(0));
        assertEquals(1, feed.cachedList.size());
    }

    static Map<String, String> search() {
        Map<String, String> params = BackendServer.lastParams("user/search_ad");
        return params == null ? java.util.Collections.<String, String>emptyMap() : params;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent next() {
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    <T extends Activity> T open(String link, Class<T> screen) {
        UrlRouter.open(link);
        Intent started = next();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static <T extends Fragment> T show(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
