package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eltavex.duoduo.index.ui.MainActivity;
import com.eltavex.duoduo.start.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ad.manager.AdConfigManager;
import app.net.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Before
    public void setUp() throws Exception {
        AdTestSupport.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static boolean mainStarted() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The splash with its login and permission gates open, so only the CSJ ad holds it. */
    private static SplashActivity splash(String code) {
        AdConfigManager.getInstance().setAdConfig(AdTestSupport.adConfig("1", code));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        controller.get().loginReady = true;
        controller.get().permissionDone = true;
        return controller.start().resume().visible().get();
    }

    @Test
    public void splashLoadFailureHandsOnToMain() {
        SplashActivity splash = splash("");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, splash.adContainer.getChildCount());
        assertTrue(mainStarted());
    }
}
