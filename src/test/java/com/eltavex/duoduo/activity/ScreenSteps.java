package com.eltavex.duoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.ad.activity.RewardVideoActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.net.TestBackend;
import app.router.RouteTable;
import app.router.UrlRouter;

/**
 * Shared steps of the activity-screen tests: the stand-in backend, opening a screen through an app
 * link, reading texts and list rows.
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

    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens an app link and builds the screen it starts. */
    static <T extends Activity> T open(String link, Class<T> screen) {
        UrlRouter.open(link);
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Plays the reward video a screen started (the ad stand-in ends it with the reward). */
    static void watchRewardVideo(Intent video) {
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** The shown dialog holding the view id (a progress dialog may have come after it). */
    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The screen's title bar keeps a bar's height, so the page shows below it. */
    static void assertBarLeavesThePage(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        int barHeight = activity.findViewById(R.id.title_view).getHeight();
        assertTrue(barHeight > 0 && barHeight < activity.getWindow().getDecorView().getHeight() / 4);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String readData(String path) throws IOException {
        try (InputStream in = ScreenSteps.class.getResourceAsStream("backend/" + path + ".json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
