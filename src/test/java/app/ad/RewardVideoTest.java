package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.PunchClockActivity;
import com.eltavex.duoduo.ad.activity.RewardVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.net.TestBackend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Before
    public void setUp() throws Exception {
        AdTestSupport.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** The punch clock's video task plays a CSJ reward video; the earned reward is reported. */
    @Test
    public void punchRewardVideoEndsInThePunchReport() throws Exception {
        final PunchClockActivity punch = Robolectric.buildActivity(PunchClockActivity.class).setup().get();
        TestBackend.await(() -> punch.additionalCode != null);

        punch.findViewById(R.id.punch_video_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());

        RewardVideoActivity player = Robolectric.buildActivity(RewardVideoActivity.class, video).setup().get();
        AdTestSupport.idleFor(4);
        assertTrue(player.isFinishing());
        TestBackend.await(() -> BackendServer.lastParams("user/report_package_state") != null);
        Map<String, String> report = BackendServer.lastParams("user/report_package_state");
        assertEquals("punch_video_1", report.get("code"));
        assertEquals("1", report.get("type"));
    }
}
