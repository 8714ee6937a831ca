package com.eltavex.duoduo.start;

import static app.TestScreens.*;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.index.ui.MainActivity;
import com.eltavex.duoduo.index.ui.fragment.IndexEmptyFragment;
import com.eltavex.duoduo.start.ui.SplashActivity;
import com.eltavex.duoduo.stepcount.service.StepBindService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.net.TestBackend;
import app.router.UrlRouter;
import user.session.UserSession;

/**
 * The start command (not a check): runs the app from SplashActivity against the stand-in backend
 * with its default data, follows it to the main screen and through its tabs, and for each screen
 * prints the activity and its visible views (id, type, text) and saves a PNG of it to the folder
 * named by -Dtour.out (default target/tour).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour {

    private File outDir;
    private int shot;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UrlRouter.appContext = app;
        TestBackend.start();
        UserSession.getInstance().clearSession();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The download library binds its service at start; Robolectric would hand it a null binder.
        for (String service : new String[]{"SharedMainProcessService", "SeparateProcessService"}) {
            shadowOf(app).declareComponentUnbindable(new ComponentName(app,
                    "com.liulishuo.filedownloader.services.FileDownloadService$" + service));
        }
        // The walk tab binds the step service, which runs in this process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepBindService.class),
                Robolectric.buildService(StepBindService.class).create().get().onBind(null));
        outDir = new File(System.getProperty("tour.out", "target/tour"));
        outDir.mkdirs();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void tour() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen(splash, "splash");
        final Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = nextStart(splash, MainActivity.class)) != null);
        Intent next = started[0];

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Dialog privacy = dialogWith(R.id.btn_agree);
        if (privacy != null) {
            screen(privacy.getWindow().getDecorView(), "main-privacy");
            privacy.findViewById(R.id.btn_agree).performClick();
        }
        TestBackend.await(() -> ((ViewPager) main.findViewById(R.id.main_view_pager)).getAdapter() != null);
        LinearLayout tabs = main.findViewById(R.id.view_tab_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            TestBackend.await(() -> true);
            Thread.sleep(300);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            screen(main, "main-tab" + i);
            // The default data names a working page for each tab, not the placeholder.
            ViewPager pager = main.findViewById(R.id.main_view_pager);
            assertFalse(((FragmentPagerAdapter) pager.getAdapter()).getItem(i) instanceof IndexEmptyFragment);
        }
    }

    private void screen(Activity activity, String name) throws Exception {
        System.out.println("=== screen: " + activity.getClass().getName());
        screen(activity.getWindow().getDecorView(), name);
    }

    private void screen(View root, String name) throws Exception {
        dump(root, "");
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File file = new File(outDir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    saved " + file.getPath());
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                id = "#" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
