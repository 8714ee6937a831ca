package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.ad.activity.InsertAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.callback.AdCallbackBase;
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

    /** The walk page's callback, as the step-count pages write it. */
    @Test
    public void interstitialShowsFromInsertAdManagerAndCloses() throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] closed = {false};
        InsertAdManager.getInstance().showWalkInsertAd(host, new AdCallbackBase() {
            @Override
            public boolean isBlocked() {
                return true;
            }

            @Override
            public void onAdTip(String channel) {
                InsertAdManager.getInstance().dispatchInsertAd(host, "walk_insert", this, channel);
            }

            @Override
            public void onAdClosed() {
                closed[0] = true;
            }
        });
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
        close.performClick();
        assertTrue(closed[0]);
        assertTrue(ad.isFinishing());
        TestBackend.await(() -> BackendServer.lastParams("ad/report_simulation_click") != null);
        assertEquals("walk_insert", BackendServer.lastParams("ad/report_simulation_click").get("position"));
    }
}
