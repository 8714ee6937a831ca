package com.eltavex.duoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.net.TestBackend;
import app.router.RouteTable;
import app.router.UrlRouter;
import server.BackendServer;

/**
 * Shared steps of the activity-screen tests: the stand-in backend, opening a screen through an app
 * link, reading texts and list rows.
 */
final class ScreenSteps {

    private ScreenSteps() {
    }

    static void start() throws Exception {
        TestBackend.start();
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

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String readData(String path) throws java.io.IOException {
        return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                BackendServer.DEFAULT_DATA_DIR, path + ".json")), java.nio.charset.StandardCharsets.UTF_8);
    }
}
