package com.eltavex.duoduo.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.invite.ui.InviteChatActivity;
import com.eltavex.duoduo.invite.ui.InviteUserActivity;
import com.eltavex.duoduo.message.service.JGPushService;
import com.eltavex.duoduo.message.service.PushActionService;
import com.eltavex.duoduo.message.view.InviteMessageView;
import com.eltavex.duoduo.start.manager.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.kit.core.config.DownloadConfig;
import app.kit.core.data.invite.InviteMessageStore;
import app.net.TestBackend;
import app.router.RouteTable;
import app.router.UrlRouter;
import cn.jpush.android.api.JPushInterface;
import lib.shared.core.message.manager.UnreadCountManager;

/**
 * Push messages through the JPush stand-in's connection (JGPushService) to the app's receivers: invite
 * messages with the unread badge and the chat page; a notice whose notification opens the page it names;
 * a plain notification and a command reaching JGPushReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        UrlRouter.appContext = app;
        RouteTable.registerRoutes();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private void push(String action, String key, String value) {
        Intent intent = new Intent(action).putExtra(key, value);
        Robolectric.buildService(JGPushService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String inviteMessage(String text) {
        return "{\"cmd\":\"cmd_invite_msg\",\"title\":\"t\",\"content\":\"c\",\"data\":{\"conversation_type\":\"Text\","
                + "\"time\":\"0\",\"content\":\"" + text + "\",\"identity\":\"20001\",\"sendNickname\":\"Tom\"}}";
    }

    @Test
    public void inviteMessagesReachTheChatAndTheUnreadBadge() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InviteMessageView messageView = new InviteMessageView(host, null);
        host.setContentView(messageView);
        View badge = messageView.findViewById(R.id.view_message_new);
        assertEquals(View.INVISIBLE, badge.getVisibility());

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, inviteMessage("Tom joined with your code"));
        assertEquals(1, UnreadCountManager.getInstance().getUnreadCount());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("Tom joined with your code", InviteMessageStore.getInstance().getAll().get(0).getContent());

        // The badge opens the chat, which lists the stored message and marks it read.
        messageView.findViewById(R.id.btn_start).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InviteChatActivity.class.getName(), started.getComponent().getClassName());
        InviteChatActivity chat = Robolectric.buildActivity(InviteChatActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chat.adapter.getData().size());
        assertEquals(0, UnreadCountManager.getInstance().getUnreadCount());
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // A message arriving while the chat is open is added at once and read.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, inviteMessage("Tom finished a task"));
        assertEquals(2, chat.adapter.getData().size());
        assertEquals(0, UnreadCountManager.getInstance().getUnreadCount());
    }

    @Test
    public void noticeNotificationOpensThePageItNames() throws Exception {
        Robolectric.buildService(PushActionService.class).create();
        JPushInterface.init(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        assertTrue(logged("onConnected--> true"));

        // The app is in the foreground on the invite page.
        Robolectric.buildActivity(InviteUserActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE,
                "{\"cmd\":\"cmd_notice\",\"title\":\"New message\",\"content\":\"Your apprentice wrote\",\"jump_url\":\"lezhuan://jump?type=28\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("New message".equals(shadowOf(n).getContentTitle().toString())) {
                notice = n;
            }
        }
        notice.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(InviteChatActivity.class.getName(), opened.getComponent().getClassName());

        // A plain notification and a command reach JGPushReceiver too.
        Intent notification = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "Daily bonus").putExtra(JPushInterface.EXTRA_ALERT, "Come back");
        Robolectric.buildService(JGPushService.class, notification).create().startCommand(0, 2);
        assertTrue(logged("notificationTitle='Daily bonus'"));
        push(JPushInterface.ACTION_COMMAND, JPushInterface.EXTRA_CMD_MSG, "reconnect");
        assertTrue(logged("msg='reconnect'"));
    }

    @Test
    public void cpaMessageUpdatesTheCountAndTellsTheScreens() {
        final java.util.List<Object> events = new java.util.ArrayList<>();
        java.util.Observer observer = (o, arg) -> events.add(arg);
        DownloadConfig.getInstance().register(observer);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE,
                "{\"cmd\":\"cmd_cpa\",\"title\":\"Task checked\",\"content\":\"Your answer passed\",\"data\":{\"cpa_msg_count\":\"5\"}}");
        DownloadConfig.getInstance().unregister(observer);

        assertEquals(5, AppManager.getInstance().getMessageCount());
        assertTrue(events.contains("cmd_cpa_msg_change"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Task checked", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle().toString());
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JGPushReceiver")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
