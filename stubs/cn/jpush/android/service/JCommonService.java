/*
 * Stand-in for JPush's JCommonService (JPush is not served here; no push server is reached). It plays the
 * push connection: an intent started on the app's subclass of this service (from a test, or
 * `adb shell am startservice -n <pkg>/<service> -a cn.jpush.android.intent.MESSAGE_RECEIVED --es
 * cn.jpush.android.MESSAGE '{...}'`) is one message from the server. A notification is shown in the
 * status bar (tapping it comes back here as NOTIFICATION_OPENED, swiping it away as NOTIFICATION_DISMISSED)
 * and every event is handed to the app's JPushMessageReceivers.
 */
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

public class JCommonService extends Service {
    private static final String CHANNEL = "jpush_standin";
    private static int nextNotificationId = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, show(intent));
            }
            JPushMessageReceiver.deliver(this, intent);
        }
        return START_NOT_STICKY;
    }

    private int show(Intent intent) {
        int id = nextNotificationId++;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        builder.setSmallIcon(icon)
                .setContentTitle(intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE))
                .setContentText(intent.getStringExtra(JPushInterface.EXTRA_ALERT))
                .setAutoCancel(true)
                .setContentIntent(back(intent, JPushInterface.ACTION_NOTIFICATION_OPENED, id))
                .setDeleteIntent(back(intent, JPushInterface.ACTION_NOTIFICATION_DISMISSED, id));
        manager.notify(id, builder.build());
        return id;
    }

    private PendingIntent back(Intent message, String action, int id) {
        Intent intent = new Intent(message).setClass(this, getClass()).setAction(action);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getService(this, action.hashCode() + id, intent, flags);
    }
}
