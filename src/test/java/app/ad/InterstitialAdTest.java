package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.ad.activity.InsertAdActivity;
import com.eltavex.duoduo.stepcount.service.StepBindService;
import com.eltavex.duoduo.stepcount.ui.StepCountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.manager.AdManager;
import app.ad.manager.InsertAdManager;
import app.net.TestBackend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @Before
    public void setUp() throws Exception {
        AdTestSupport.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void interstitialShowsFromInsertAdManagerAndCloses() throws Exception {
        // The step page asks for the walk interstitial each time it shows.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepBindService.class),
                Robolectric.buildService(StepBindService.class).create().get().onBind(null));
        Robolectric.buildActivity(StepCountActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InsertAdActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(InsertAdManager.getInstance().isWalkShown());

        InsertAdActivity ad = Robolectric.buildActivity(InsertAdActivity.class, shown).setup().get();
        FrameLayout container = ad.findViewById(R.id.ads_container);
        assertSame(AdManager.getInstance().getCachedAdView(), container.getChildAt(0));

        // The decorative light and button animations would make every frame of the wait costly.
        ad.lightAnimator.cancel();
        ad.buttonAnimator.cancel();
        AdTestSupport.idleFor(4);
        View close = ad.findViewById(R.id.icon_dialog_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        View shownAd = AdManager.getInstance().getCachedAdView();
        close.performClick();
        // The page's callback drops the shown ad and loads the next.
        assertNotSame(shownAd, AdManager.getInstance().getCachedAdView());
        assertTrue(ad.isFinishing());
        TestBackend.await(() -> BackendServer.lastParams("ad/report_simulation_click") != null);
        assertEquals("walk_insert", BackendServer.lastParams("ad/report_simulation_click").get("position"));
    }
}
