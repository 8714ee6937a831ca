package com.eltavex.duoduo.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.net.TestBackend;
import app.router.RouteTable;
import app.router.UrlRouter;

/** Shared steps of the sign-in tests: the stand-in backend, app links, texts and dialogs. */
final class SignSteps {

    static final String DETAIL = "user/daily_check_in_detail_4_0";

    /** The sign replies these tests put in the stand-in (resources beside them). */
    static final String[] REPLIES = {DETAIL, "user/daily_check_in_done", "user/refresh_recommend"};

    private SignSteps() {
    }

    static void start() throws Exception {
        // The page's arrows bounce without end: a frame must not move the clock, or idle()
        // would run their next frames for ever.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        TestBackend.start();
        for (String path : REPLIES) {
            TestBackend.reply(path, readData(path));
        }
        UrlRouter.appContext = RuntimeEnvironment.getApplication();
        RouteTable.registerRoutes();
    }

    static String readData(String path) throws IOException {
        try (InputStream in = SignSteps.class.getResourceAsStream("backend/" + path + ".json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The tests' sign data with some of its text replaced (pairs: from, to). */
    static String detail(String... edits) throws Exception {
        String json = readData(DETAIL);
        for (int i = 0; i < edits.length; i += 2) {
            json = json.replace(edits[i], edits[i + 1]);
        }
        return json;
    }

    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(String link, Class<T> screen) {
        UrlRouter.open(link);
        return build(nextStarted(), screen);
    }

    static <T extends Activity> T build(Intent started, Class<T> screen) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
