/*
 * Stand-in for JPush's JPushMessageReceiver (JPush is not served here; no push server is reached). The
 * stand-in push connection (JPushInterface and JCommonService) hands every event to each receiver of this
 * type that the app's manifest declares, as the real SDK does: onReceive turns the event into the callback
 * (onRegister, onConnected, onMessage, onNotifyMessageArrived/Opened/Dismiss, onCommandResult,
 * onAliasOperatorResult, onTagOperatorResult). Defaults do nothing, except that opening a notification
 * starts the app's launch activity when the app does not override onNotifyMessageOpened.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashSet;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /** Hands one event intent to every JPushMessageReceiver the app declares. */
    public static void deliver(Context context, Intent intent) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            for (ActivityInfo receiver : info.receivers) {
                Class<?> type;
                try {
                    type = Class.forName(receiver.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                    ((JPushMessageReceiver) type.newInstance()).onReceive(app, new Intent(intent));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case JPushInterface.ACTION_REGISTRATION_ID:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                CustomMessage custom = new CustomMessage();
                custom.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
                custom.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
                custom.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                custom.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
                onMessage(context, custom);
                break;
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                onNotifyMessageArrived(context, notification(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notification(intent));
                break;
            case JPushInterface.ACTION_COMMAND:
                CmdMessage cmd = new CmdMessage();
                cmd.cmd = intent.getIntExtra(JPushInterface.EXTRA_CMD, 0);
                cmd.errorCode = intent.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, 0);
                cmd.msg = intent.getStringExtra(JPushInterface.EXTRA_CMD_MSG);
                cmd.extra = intent.getExtras();
                onCommandResult(context, cmd);
                break;
            case JPushInterface.ACTION_ALIAS_RESULT:
                onAliasOperatorResult(context, operation(intent));
                break;
            case JPushInterface.ACTION_TAG_RESULT:
                onTagOperatorResult(context, operation(intent));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return message;
    }

    private static JPushMessage operation(Intent intent) {
        ArrayList<String> tags = intent.getStringArrayListExtra(JPushInterface.EXTRA_TAGS);
        return new JPushMessage(intent.getStringExtra(JPushInterface.EXTRA_ALIAS), tags == null ? null : new HashSet<>(tags),
                intent.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, 0), intent.getIntExtra(JPushInterface.EXTRA_SEQUENCE, 0));
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
