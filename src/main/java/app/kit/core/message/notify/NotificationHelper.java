package app.kit.core.message.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Shows a pushed message in the status bar. Tapping it sends "com.zhuanbao.action.notice.root.click" with
 * the message's jump_url to the app's own CustomPushReceiver (registered by PushActionService), which opens
 * the page the url names.
 */
public class NotificationHelper {

    public static final String ACTION_CLICK = "com.zhuanbao.action.notice.root.click";
    private static final String CHANNEL_ID = "push_message";

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    private int nextId = 1000;

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void showNotification(Context context, String title, String content, String jumpUrl) {
        int id = nextId++;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent click = new Intent(ACTION_CLICK).setPackage(context.getPackageName()).putExtra("jump_url", jumpUrl);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, click, flags));
        manager.notify(id, builder.build());
    }
}
