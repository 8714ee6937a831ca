package com.eltavex.duoduo.stepcount.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.Wisganish.hualala.R;

/**
 * Keeps the ongoing notification with today's steps and mileage up to date.
 */
public class StepPushService extends Service {
    public static final int NOTIFICATION_ID = 30300;
    public static final String CHANNEL_ID = "step_count";

    public static void updateNotification(Context context, String steps, String mileage) {
        Intent intent = new Intent(context, StepPushService.class);
        intent.putExtra("steps", steps);
        intent.putExtra("mileage", mileage);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "步数", NotificationManager.IMPORTANCE_LOW));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_walk_man)
                    .setContentTitle("今日步数 " + intent.getStringExtra("steps"))
                    .setContentText(intent.getStringExtra("mileage"))
                    .setOngoing(true);
            manager.notify(NOTIFICATION_ID, builder.build());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
