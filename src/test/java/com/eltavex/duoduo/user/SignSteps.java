package com.eltavex.duoduo.user;

import java.io.IOException;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.net.TestBackend;
import app.router.RouteTable;
import app.router.UrlRouter;

/**
 * Shared steps of the sign-in tests: the stand-in backend with the sign replies (the rest is in
 * app.TestScreens).
 */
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
        return TestBackend.resource(SignSteps.class, "backend/" + path + ".json");
    }

    /** The tests' sign data with some of its text replaced (pairs: from, to). */
    static String detail(String... edits) throws Exception {
        String json = readData(DETAIL);
        for (int i = 0; i < edits.length; i += 2) {
            json = json.replace(edits[i], edits[i + 1]);
        }
        return json;
    }
}
