package com.eltavex.duoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.ad.activity.RewardVideoActivity;

import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.net.TestBackend;
import app.router.RouteTable;
import app.router.UrlRouter;

/**
 * Shared steps of the activity-screen tests: the stand-in backend with these screens' replies, the
 * reward video, the title bar (the rest is in app.TestScreens).
 */
final class ScreenSteps {

    private ScreenSteps() {
    }

    /** The screens' backend replies these tests put in the stand-in (resources beside them). */
    static final String[] REPLIES = {"user/join_page_challenge_record", "user/join_challenge_record",
            "user/my_challenge_record", "user/body_challenge_record", "user/sign_challenge_record",
            "user/new_user_task", "user/newbie_task_index", "user/card_page", "user/show_activity",
            "user/refresh_ad", "user/speedy_page", "user/speedy_use", "part_job/index"};

    static void start() throws Exception {
        TestBackend.start();
        for (String path : REPLIES) {
            TestBackend.reply(path, readData(path));
        }
        UrlRouter.appContext = RuntimeEnvironment.getApplication();
        RouteTable.registerRoutes();
    }

    /** Plays the reward video a screen started (the ad stand-in ends it with the reward). */
    static void watchRewardVideo(Intent video) {
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** The screen's title bar keeps a bar's height, so the page shows below it. */
    static void assertBarLeavesThePage(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        int barHeight = activity.findViewById(R.id.title_view).getHeight();
        assertTrue(barHeight > 0 && barHeight < activity.getWindow().getDecorView().getHeight() / 4);
    }

    static String readData(String path) throws IOException {
        return TestBackend.resource(ScreenSteps.class, "backend/" + path + ".json");
    }
}
