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
        // A video task not yet done, so the page offers the reward video.
        TestBackend.reply("user/body_challenge_record", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"page_status\":\"3\",\"activity_rule\":\"rule\",\"bu"
                + "t_txt\":\"go\",\"describe_default\":\"pool\",\"describe_switch\":\"soon\",\"show_describe_"
                + "time\":\"0\",\"show_image\":\"1\",\"sign_time\":\"0\",\"total_user\":\"2560\",\"total_mone"
                + "y\":\"1280.00\",\"additional_code\":\"punch_video_1\",\"up_data\":{\"value\":{\"success\":"
                + "\"2400\",\"fail\":\"160\"},\"user_top\":[{\"avatar\":\"\",\"nickname\":\"a\",\"show\":\"05"
                + ":00:01\",\"type\":\"first\"},{\"avatar\":\"\",\"nickname\":\"b\",\"show\":\"8.8\",\"type\""
                + ":\"lucky\"}]},\"all_userinfo\":[{\"avatar\":\"\",\"nickname\":\"a\"},{\"avatar\":\"\",\"ni"
                + "ckname\":\"b\"}],\"additional_task\":[{\"ad_type\":\"1\",\"num\":\"1\",\"complete_num\":\""
                + "0\",\"complete_state\":\"0\",\"title\":\"video\",\"title_1\":\"video\",\"desc\":\"\",\"ima"
                + "ge\":\"\",\"ad_video_download_button\":\"\"}],\"punch_ads\":[]}}");
        final PunchClockActivity punch = Robolectric.buildActivity(PunchClockActivity.class).setup().get();
        TestBackend.await(() -> "punch_video_1".equals(punch.additionalCode));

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
