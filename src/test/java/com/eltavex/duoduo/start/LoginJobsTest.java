package com.eltavex.duoduo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.user.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.net.TestBackend;
import app.router.UrlRouter;
import server.BackendServer;
import user.session.UserSession;

/**
 * The login screen against the stand-in backend (a login and a refused one), and app links
 * through UrlRouter.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // UrlRouter keeps the context of the first application it saw; each test has its own.
        UrlRouter.appContext = app;
        TestBackend.start();
        UserSession.getInstance().clearSession();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void loginButtonLogsInAndCloses() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.await(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("token-10001", UserSession.getInstance().getLoginToken());
    }

    @Test
    public void refusedLoginOffersARetry() throws Exception {
        TestBackend.reply("user/login", "{\"code\":1102,\"msg\":\"设备已被禁用\"}");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重试登录") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "登录失败，错误码：1102,描述信息：设备已被禁用"));
        assertTrue(!UserSession.getInstance().isLoggedIn());

        TestBackend.reply("user/login", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"userid\":\"10001\",\"nickname\":\"Tester\",\"usertoken\":\"token-10001\"}}");
        findText(dialog.getWindow().getDecorView(), "重试登录").performClick();
        TestBackend.await(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void linkOpensTheRoutedPage() {
        UrlRouter.open("lezhuan://navigation?type=29&content={\"from\":\"test\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("navigation", started.getStringExtra("intent"));
        assertEquals("test", started.getStringExtra("from"));
        UrlRouter.open("http://example.com/not-an-app-link");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
