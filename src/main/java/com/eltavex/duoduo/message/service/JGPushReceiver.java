/*
 * Receives JPush callbacks and turns custom messages into app actions. onMessage parses the JSON
 * once with an untyped body to read cmd, then parses it again with the matching body type. It then
 * shows a notification, updates the CPA unread count, or saves an invite and flags unread
 * messages, posting a refresh event through DownloadConfig. On connect it binds the user ID as
 * alias and the site ID as a tag, and reports the registration ID to the backend while logged in
 * until a report succeeds. A failed alias call schedules a retry of the alias and report after
 * five seconds on a lazily created Handler.
 */
package com.eltavex.duoduo.message.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltavex.duoduo.bean.AppConfigInfo;
import com.eltavex.duoduo.message.bean.MessageCPA;
import com.eltavex.duoduo.message.bean.MessageData;
import com.eltavex.duoduo.message.bean.MessageInvite;
import com.eltavex.duoduo.start.manager.AppManager;

import app.config.AppConfig;
import app.kit.core.data.invite.InviteMessageStore;
import app.kit.core.config.DownloadConfig;
import app.kit.core.message.notify.NotificationHelper;
import user.view.ResultCallback;
import user.session.UserSession;
import app.core.base.util.AppConfigManager;
import app.util.Logger;
import lib.shared.core.message.manager.UnreadCountManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送监听类
 */
public class JGPushReceiver extends JPushMessageReceiver {


    /**
     * Created on first use by getGson and reused for every parse.
     */
    public Gson gson;
    /**
     * Set only by a successful bindDevice callback; while it is false, each connect or alias retry
     * may report again.
     */
    public boolean registered = false;//是否上报DeviceId
    /**
     * Holds at most one pending alias retry, since onAliasOperatorResult clears it and sets it to
     * null before scheduling another.
     */
    public Handler handler;
    /**
     * 收到自定义消息时触发
     * @param context
     * @param customMessage  包含了消息 ID（msgId）,内容（message），标题（title）,额外内容（extras）
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logger.log("JGPushReceiver", "onMessage-->customMessage:" + customMessage);
        if (customMessage == null || TextUtils.isEmpty(customMessage.message)) return;
        try {

            // The first pass uses an Object body only to read cmd and the notification text, so
            // Gson leaves the body as generic maps and lists.
            MessageData<Object> data = getGson().fromJson(customMessage.message,new TypeToken< MessageData<Object>>(){}.getType());
            Logger.log("JGPushReceiver", "onMessage-->data:" + data.toString());
            // A cmd missing from the JSON keeps its empty default and matches none of the
            // branches; unknown commands are ignored as well.
            if (data.getCmd().equals("cmd_notice")) {

                NotificationHelper.getInstance().showNotification(context,data.getTitle(),data.getContent(),data.getJump_url());

            }
            else if (data.getCmd().equals("cmd_cpa")) {

                // The same JSON is parsed again with MessageCPA as the body type, so the count
                // field is filled in.
                MessageData<MessageCPA> cpa_data = getGson().fromJson(customMessage.message,new TypeToken< MessageData<MessageCPA>>(){}.getType());

                MessageCPA messageCPA = cpa_data.getData();

                // No notification is shown when the body is missing.
                if (messageCPA != null) {
                    //CPA消息数量
                    String cpa_msg_count = messageCPA.getCpa_msg_count();
                    // An empty count is treated as "0"; a non-numeric count makes parseInt throw,
                    // and the catch below swallows it, skipping both the notification and the
                    // refresh.
                    if (TextUtils.isEmpty(cpa_msg_count)) {
                        cpa_msg_count = "0";
                    }
                    AppManager.getInstance().setCpaMessageCount(Integer.parseInt(cpa_msg_count));
                    //创建通知栏消息
                    NotificationHelper.getInstance().showNotification(context,data.getTitle(),data.getContent(),data.getJump_url());
                    //刷新消息界面
                    DownloadConfig.getInstance().post("cmd_cpa_msg_change");

                }

            }
            else if (data.getCmd().equals("cmd_invite_msg")) {
                //邀请消息
                MessageData<MessageInvite> message_data = getGson().fromJson(customMessage.message,new TypeToken<MessageData<MessageInvite>>(){}.getType());

                MessageInvite messageInvite = message_data.getData();

                if (messageInvite != null) {

                    //显示消息未读标记
                    UnreadCountManager.getInstance().setUnreadCount(1);
                    // The receive time is stamped locally in milliseconds, overwriting any value
                    // from the payload, before the invite is saved and posted.
                    messageInvite.setReceive_time(""+System.currentTimeMillis());
                    //保存进群通知数据
                    InviteMessageStore.getInstance().save(messageInvite);
                    //刷新消息界面
                    DownloadConfig.getInstance().post(messageInvite);

                }
            }

        } catch (RuntimeException e) {
            // Parse errors and bad data for any command end here once the stack trace is printed.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到通知时触发
     *
     * @param context             JPush 上下文对象定义
     * @param notificationMessage 接收到的通知内容
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // Only logs; notifications for cmd_notice are built in onMessage instead.
        Logger.log("JGPushReceiver","onNotifyMessageArrived--> "+notificationMessage);

    }

    /**
     * 收到通知后点击时触发
     *
     * @param context             JPush 上下文对象定义
     * @param notificationMessage 接收到的通知内容
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Logger.log("JGPushReceiver", "onNotifyMessageOpened-->点击通知栏：" + notificationMessage);
    }

    /**
     * 通知被清除时触发
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Logger.log("JGPushReceiver", "onNotifyMessageDismiss--> " + notificationMessage);

    }

    /**
     * 注册极光推送的RegistrationID的时候触发
     * @param registrationID 设备的推送ID
     */
    @Override
    public void onRegister(final Context context, String registrationID) {
        Logger.log("JGPushReceiver", "onRegister-->" + registrationID + ",IS_LOGIN:"+UserSession.getInstance().isLoggedIn());

    }

    /**
     * 用户点击通知栏按钮时触发
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Logger.log("JGPushReceiver", "onMultiActionClicked--> 用户点击了通知栏按钮");
    }

    /**
     * 交互事件回调
     */
    @Override
    public void onCommandResult(Context context, CmdMessage command) {
        Logger.log("JGPushReceiver", "onCommandResult--> " + command);
    }

    /**
     * 通知开关状态检查回调
     */
    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int operation) {
        super.onNotificationSettingsCheck(context, isOn, operation);
    }

    /**
     * 连接状态变化时触发
     *
     * @param isConnected 是否连接 true#连接上，false#断开。
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
        String registrationId = JPushInterface.getRegistrationID(context);
        Logger.log("JGPushReceiver","onConnected--> "+isConnected+",RegistrationId:"+registrationId);
        // Runs on every connect, so the alias (sequence 0) and the tags are sent again each time
        // the connection comes back.
        if (isConnected){
            //连接成功，将id绑定到账号
            JPushInterface.setAlias(context,0, UserSession.getInstance().getUserId());
            //标签绑定site_id
            AppConfigInfo config = AppConfigManager.getInstance().getAppConfig(AppConfig.getApplication());
            // Tags are set only when the app config has a non-empty site ID, sent as a one-element
            // set.
            if (config!=null && !TextUtils.isEmpty(config.getSite_id())) {
                Set<String> tags = new HashSet<>();
                tags.add(config.getSite_id());
                JPushInterface.setTags(context,0,tags);
            }
            //上报到业务端
            if (!registered
                    && UserSession.getInstance().isLoggedIn()
                    && !TextUtils.isEmpty(registrationId)) {
                // Reported only when not yet registered, logged in and holding a non-empty
                // registration ID; registered flips only in onSuccess, so an error leaves it false
                // for the next connect or alias retry.
                UserSession.getInstance().bindDevice(registrationId, new ResultCallback() {
                    @Override
                    public void onSuccess(Object var) {
                        Logger.log("JGPushReceiver", "onRegister-->上报设备ID成功");
                        registered = true;
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        Logger.log("JGPushReceiver", "onRegister-->code:" + errCode + ",errorMsg:" + msg);
                    }
                });
            }
        }
    }

    /**
     * 设置手机号码操作回调
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);


    }

    /**
     * 设置 tag 操作接口返回结果
     *
     * @param jPushMessage 可以通过 JPushMessage.getErrorCode() 获得错误码，判断是否操作成功
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        Logger.log("JGPushReceiver", "onTagOperatorResult-->jPushMessage:" + jPushMessage.toString());
    }

    /**
     * 检查 tag 是否绑定接口返回结果
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        Logger.log("JGPushReceiver", "onCheckTagOperatorResult-->jPushMessage:" + jPushMessage.toString());
    }

    /**
     * 设置别名操作回调接口
     *
     * @param jPushMessage 可以通过 JPushMessage.getErrorCode() 获得错误码，通过 JPushMessage.getAlias() 获得设置的别名
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        // A null result is ignored entirely, so no retry is scheduled.
        if (jPushMessage!=null) {
            Logger.log("JGPushReceiver","onAliasOperatorResult-->ALIAS:"+jPushMessage.getAlias()+",RESULE_CODE:"+jPushMessage.getErrorCode());

            // Cancels any retry still waiting and drops the handler, so repeated failures keep one
            // pending retry instead of piling them up.
            if (handler!=null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            // Error code 0 means success and stops here; any other code schedules the retry.
            if (context!=null && jPushMessage.getErrorCode()!=0) {
                //设置别名失败,等5秒再次设置
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 5 * 1000 = 5000 ms the alias is set again with the current user
                        // ID, which brings another result to this method and repeats the cycle if
                        // it fails again.
                        JPushInterface.setAlias(context,0, UserSession.getInstance().getUserId());
                        String registrationId = JPushInterface.getRegistrationID(context);
                        // Uses the same report condition as onConnected, so a device not yet
                        // reported gets another attempt on each retry.
                        if (!registered
                                && UserSession.getInstance().isLoggedIn()
                                && !TextUtils.isEmpty(registrationId)) {
                            UserSession.getInstance().bindDevice(registrationId, new ResultCallback() {
                                @Override
                                public void onSuccess(Object var) {
                                    registered = true;
                                    Logger.log("JGPushReceiver", "onRegister-->上报设备ID成功");
                                }

                                @Override
                                public void onError(int errCode, String msg) {
                                    Logger.log("JGPushReceiver", "onRegister-->code:" + errCode + ",errorMsg:" + msg);
                                }
                            });
                        }
                    }
                },5*1000);

            }

        }

    }

    /**
     * Binds the Handler to the Looper of the thread that first calls this, and reuses it until
     * onAliasOperatorResult clears it.
     */
    public final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        return handler;
    }

    /**
     * Creates a single Gson on first use and reuses it for every parse in onMessage.
     */
    public final Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

}
