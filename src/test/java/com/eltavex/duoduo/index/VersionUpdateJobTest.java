package com.eltavex.duoduo.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.mine.ui.fragment.IndexMineFragment;
import com.eltavex.duoduo.start.ui.VersionUpdateActivity;
import com.eltavex.duoduo.start.update.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.TestBackend;
import lib.common.core.update.manager.UpdateManager;
import server.BackendServer;

/**
 * Version update: the mine page's version check offers the newer version, its page downloads the
 * installer from the backend and hands it to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateJobTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        int port = HomeSteps.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.reply("user/version_compare", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"version\":\"9.9.9\","
                + "\"down_url\":\"http://localhost:" + port + "/download/app.apk\",\"update_log\":\"修复已知问题\",\"compel_update\":0}}");
        TestBackend.reply("download/app.apk", "PK-not-a-real-apk");
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void versionCheckOffersDownloadsAndInstalls() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IndexMineFragment mine = new IndexMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.findView(R.id.mine_version_itemLy).performClick();
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals(VersionUpdateActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("1", BackendServer.lastParams("user/version_compare").get("type"));

        VersionUpdateActivity page = Robolectric.buildActivity(VersionUpdateActivity.class, offer).setup().get();
        assertEquals("版本更新：V9.9.9", ((TextView) page.findViewById(R.id.build_title)).getText().toString());
        assertEquals("修复已知问题", page.tipsContent.getText().toString());

        page.nextButton.performClick();
        TestBackend.await(() -> Integer.valueOf(3).equals(page.nextButton.getTag()));
        assertTrue(UpdateManager.getInstance().getApkFile(app).exists());

        page.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
