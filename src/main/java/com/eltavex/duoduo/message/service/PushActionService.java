/*
 * Keeps CustomPushReceiver registered for the click, main notice and user-present actions for as
 * long as this started service lives. start() launches it, onCreate registers the receiver, and
 * onDestroy unregisters it.
 */
package com.eltavex.duoduo.message.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.util.Logger;

public class PushActionService extends Service{

    public CustomPushReceiver receiver;

    public static void start(Context context) {
        Intent service = new Intent(context, PushActionService.class);
        service.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.startService(service);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.log("MessageActionService","onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("MessageActionService","onCreate");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.zhuanbao.action.notice.root.click");
        filter.addAction("com.lelezhuan.action.notice.main");
        receiver = new CustomPushReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 (API 33) and later the receiver is registered as not exported, so
            // broadcasts from other apps do not reach it.
            registerReceiver(receiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver,filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("MessageActionService","onDestroy");
        // The null check stops a second unregister call, which would throw
        // IllegalArgumentException.
        if (receiver !=null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("MessageActionService","onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers the receiver again.
        return START_STICKY;
    }

}
