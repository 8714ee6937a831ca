/*
 * Stand-in for JPush's JPushInterface (JPush is not served here; no push server is reached). init() gives
 * the device a registration id (made once and kept in the app's preferences) and, as the SDK does once it
 * has connected, hands onRegister and onConnected(true) to the app's JPushMessageReceivers. setAlias and
 * setTags succeed locally and report through onAliasOperatorResult / onTagOperatorResult. The ACTION_ and
 * EXTRA_ names are the intents the stand-in connection (JCommonService) takes and hands on; ACTION_COMMAND,
 * ACTION_ALIAS_RESULT and ACTION_TAG_RESULT are the stand-in's own.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    public static final String ACTION_COMMAND = "cn.jpush.android.intent.COMMAND";
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_RESULT";
    public static final String ACTION_TAG_RESULT = "cn.jpush.android.intent.TAG_RESULT";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CMD = "cn.jpush.android.CMD";
    public static final String EXTRA_CMD_MSG = "cn.jpush.android.CMD_MSG";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";

    private static final String PREFS = "jpush_standin";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(final Context context) {
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        post(app, new Intent(ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, id));
        post(app, new Intent(ACTION_CONNECTION_CHANGE).putExtra(EXTRA_CONNECTION_CHANGE, true));
    }

    /** The id made by init(), or "" before the device was ever registered. */
    public static String getRegistrationID(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("registration_id", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        post(context.getApplicationContext(), new Intent(ACTION_ALIAS_RESULT).putExtra(EXTRA_ALIAS, alias)
                .putExtra(EXTRA_ERROR_CODE, 0).putExtra(EXTRA_SEQUENCE, sequence));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        post(context.getApplicationContext(), new Intent(ACTION_TAG_RESULT).putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(tags))
                .putExtra(EXTRA_ERROR_CODE, 0).putExtra(EXTRA_SEQUENCE, sequence));
    }

    private static void post(final Context app, final Intent event) {
        if (debug) {
            android.util.Log.d("JPushInterface", "event " + event.getAction());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JPushMessageReceiver.deliver(app, event);
            }
        });
    }
}
