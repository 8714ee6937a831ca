package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.ad.view.PollStreamAdView;
import com.eltavex.duoduo.ad.view.ThirdBannerAdsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.TestBackend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Before
    public void setUp() throws Exception {
        AdTestSupport.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Source "1" is the CSJ stream ad, shown through a PollStreamAdView in the banner slot. */
    @Test
    public void streamAdFillsItsBannerSlot() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ThirdBannerAdsView banner = new ThirdBannerAdsView(host);
        host.setContentView(banner);

        banner.setData(AdTestSupport.adConfig("1", ""), 320, "5", "1");
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout slot = banner.findViewById(R.id.ads_banner_ly);
        assertEquals(View.VISIBLE, slot.getVisibility());
        PollStreamAdView stream = (PollStreamAdView) slot.getChildAt(0);
        assertNotNull(stream.currentAd);
        assertSame(stream.currentAd.getExpressAdView(), stream.getChildAt(0));
        TestBackend.await(() -> BackendServer.lastParams("statistics_log/version_log") != null);
        assertTrue(BackendServer.lastParams("statistics_log/version_log").get("data").contains("csj-stream"));
    }
}
