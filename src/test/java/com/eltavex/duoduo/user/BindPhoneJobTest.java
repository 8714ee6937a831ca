package com.eltavex.duoduo.user;

import static app.TestScreens.*;
import static com.eltavex.duoduo.user.SignSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.user.ui.BindPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.TestBackend;
import server.BackendServer;
import user.session.PhoneBindFlow;
import user.session.UserSession;

/** Binding a phone through PhoneBindFlow's screen: SMS code, then bind_mobile. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneJobTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void bindingAPhoneRefusesEmptyOrShortNumbers() throws Exception {
        String[] bound = new String[1];
        PhoneBindFlow.getInstance().bindPhone(true).subscribe(phone -> bound[0] = phone);
        BindPhoneActivity screen = build(BindPhoneActivity.class);
        EditText phone = screen.findViewById(R.id.bind_phone_input);

        screen.findViewById(R.id.bind_send_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1381234");
        screen.findViewById(R.id.bind_send_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.lastParams("user/send_sms"));

        phone.setText("13812345678");
        screen.findViewById(R.id.bind_send_code).performClick();
        TestBackend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13812345678", BackendServer.lastParams("user/send_sms").get("mobile"));

        ((EditText) screen.findViewById(R.id.bind_code_input)).setText("1234");
        screen.findViewById(R.id.bind_confirm).performClick();
        TestBackend.await(() -> bound[0] != null);
        assertEquals("13812345678", bound[0]);
        assertEquals("1234", BackendServer.lastParams("user/bind_mobile").get("code"));
        assertEquals("13812345678", UserSession.getInstance().getPhone());
        assertTrue(screen.isFinishing());
    }
}
