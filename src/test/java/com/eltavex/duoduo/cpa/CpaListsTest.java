package com.eltavex.duoduo.cpa;

import static app.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.ui.activity.CpaNavigationActivity;
import com.eltavex.duoduo.cpa.ui.activity.CpaTaskListActivity;
import com.eltavex.duoduo.cpa.ui.fragment.IndexAppsFragment;
import com.eltavex.duoduo.cpa.ui.fragment.NewPartakeAppsFragment;
import com.eltavex.duoduo.cpa.ui.fragment.PartakeGamesFragment;
import com.eltavex.duoduo.start.model.bean.PageBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.net.TestBackend;
import server.BackendServer;

/**
 * The CPA lists against the stand-in backend: the apps tab with its filter tabs and the joined apps
 * and games lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CpaListsTest {
    private static final String OK = "{\"code\":1,\"msg\":\"ok\",\"data\":";
    private int port;

    @Before
    public void setUp() throws Exception {
        port = TestBackend.start();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestBackend.reply("user/ad_many_days_task_label", OK + "{\"total_money\":\"300\",\"label_money\":\"0\"}}");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static <T extends Fragment> T show(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void taskListLoadsTheFilterOfTheTappedTab() throws Exception {
        TestBackend.reply("user/get_game_try_list", OK + "{\"list\":[{\"adid\":\"1\",\"adname\":\"Demo\",\"amount\":\"3\"},"
                + "{\"adid\":\"2\",\"adname\":\"Other\",\"amount\":\"1\"}]}}");
        List<PageBean> tabs = new ArrayList<>();
        for (String filter : new String[]{"10000", "10001"}) {
            PageBean tab = new PageBean();
            tab.setText("tab" + filter);
            tab.setTitle("tab" + filter);
            tab.setFilter_type(filter);
            tabs.add(tab);
        }
        final IndexAppsFragment fragment = show(IndexAppsFragment.newInstance(0, "0", tabs));
        fragment.setUserVisibleHint(true);
        TestBackend.await(() -> fragment.gameAdapter.getData().size() == 2);
        assertEquals("10000", BackendServer.lastParams("user/get_game_try_list").get("filter_type"));

        TestBackend.reply("user/get_game_try_list", OK + "{\"list\":[{\"adid\":\"3\",\"adname\":\"Third\",\"amount\":\"2\"}]}}");
        row((RecyclerView) fragment.findView(R.id.recycler_tab), 1).performClick();
        TestBackend.await(() -> fragment.gameAdapter.getData().size() == 1);
        assertEquals("10001", BackendServer.lastParams("user/get_game_try_list").get("filter_type"));
        assertTrue(fragment.tabAdapter.getData().get(1).isSelector());
    }

    @Test
    public void multiDayTaskListOpensTodaysTask() throws Exception {
        long today = System.currentTimeMillis() / 1000;
        TestBackend.reply("user/timeline", OK + "{\"sub_title\":\"Play 3 days\",\"amount\":\"300\",\"timeline\":["
                + "{\"cpa_id\":\"501\",\"cpa_type\":\"expire\",\"money\":\"100\",\"status\":\"0\",\"dateline\":\"" + today + "\"}]}}");
        TestBackend.reply("user/refresh_recommend", OK + "{\"list\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskListActivity.class);
        intent.putExtra("cpa_id", "501");
        intent.putExtra("cpa_type", "expire");
        final CpaTaskListActivity page = Robolectric.buildActivity(CpaTaskListActivity.class, intent).setup().get();
        TestBackend.await(() -> page.gameAdapter.getData().size() == 1);
        assertEquals("3.0元", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());

        row((RecyclerView) page.findViewById(R.id.recycler_view), 0).performClick();
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CpaNavigationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("expire", started.getStringExtra("cpa_type"));
    }

    @Test
    public void joinedAppsAndGamesAreListedAndAJoinedAppReopens() throws Exception {
        TestBackend.reply("user/join", OK + "{\"list\":[{\"cpa_id\":\"501\",\"task_id\":\"9001\",\"cpa_type\":\"expire\","
                + "\"title\":\"Demo\",\"status\":\"1\",\"task_total\":\"3\",\"complete_total\":\"1\"}]}}");
        TestBackend.reply("user/get_game_try_list", OK + "{\"list\":[{\"adid\":\"7\",\"adname\":\"Game\",\"amount\":\"5\"}]}}");
        TestBackend.reply("user/check_status", OK + "{\"status\":\"0\"}}");
        final NewPartakeAppsFragment apps = show(new NewPartakeAppsFragment());
        final PartakeGamesFragment games = show(new PartakeGamesFragment());
        TestBackend.await(() -> apps.adapter.getData().size() == 1 && games.adapter.getData().size() == 1);
        assertEquals("1", BackendServer.lastParams("user/get_game_try_list").get("list_type"));

        apps.checkTask(apps.adapter.getData().get(0));
        final Application app = RuntimeEnvironment.getApplication();
        TestBackend.await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && CpaNavigationActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("expire", started.getStringExtra("cpa_type"));
    }
}
