/*
 * Routes notification taps and notice broadcasts into the app. The main notice action either
 * installs a finished update or opens the page named by a jump URL. The click action opens the
 * jump URL in one of three ways, depending on whether an activity is resumed, a live one is in the
 * background, or neither. Jump URLs become intents through UrlRouter, and a "navigation" host adds
 * intent=navigation for bottom-tab handling. On the main notice path the URL is also stored in
 * AppManager as the pending jump.
 */
package com.eltavex.duoduo.message.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.eltavex.duoduo.start.manager.AppManager;

import app.router.UrlRouter;
import app.config.manager.AppInitializer;
import lib.common.core.update.manager.UpdateManager;
import app.util.Logger;

import java.util.HashMap;
import java.util.List;

public class CustomPushReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log("CustomPushReceiver","onReceive-->ACTION:"+action);

        // On the main notice action an "update" URL acts only at full progress, and an empty URL
        // does nothing.
        if (action.equals("com.lelezhuan.action.notice.main")) {

            String jumpUrl = intent.getStringExtra("jump_url");
            if (!TextUtils.isEmpty(jumpUrl)) {
                if ("update".equals(jumpUrl)) {
                    //升级下载
                    int progress = intent.getIntExtra("progress",0);
                    // A progress value below 100, or a missing one that defaults to 0, is ignored,
                    // so only a finished download starts installation.
                    if (progress == 100) {
                        //下载完成
                        UpdateManager.getInstance().installApk(context);
                    }
                } else {
                    if (isPackageRunning(context,context.getPackageName())) {
                        HashMap params = UrlRouter.parseParams(jumpUrl);
                        String host = Uri.parse(jumpUrl).getHost();
                        // Only the URL host is compared, so a navigation host adds
                        // intent=navigation to the router params whatever path or query follows
                        // it.
                        if ("navigation".equals(host)) {
                            //导航底部选项卡处理
                            params.put("intent","navigation");
                        }
                        //已经运行了主程序，直接跳转到相应的页面，如果栈内有相应的页面则直接跳转过去，如果没有，创建一个新的
                        Intent intent1 = UrlRouter.buildIntentWithContext(params,context);
                        // NEW_TASK is needed to start an activity from a receiver context;
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in
                        // the task and drops the activities above it instead of stacking a copy.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Recorded before starting on both branches of the running check, so
                        // AppManager holds the latest URL whichever path ran.
                        AppManager.getInstance().setPendingJumpUrl(jumpUrl);
                        context.startActivity(intent1);
                    } else {
                        //没有运行主程序，启动主程序，并把需要跳转的地址存起来。
                        Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        // setFlags replaces the launch intent's own flags; RESET_TASK_IF_NEEDED
                        // brings an existing task forward. The URL travels both as an extra and as
                        // AppManager's pending URL.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent1.putExtra("jump_url", jumpUrl);
                        AppManager.getInstance().setPendingJumpUrl(jumpUrl);
                        context.startActivity(intent1);
                    }

                }
            }

        } else if ("com.zhuanbao.action.notice.root.click".equals(action)) {
            //点击通知栏时执行
            try {
                String jumpUrl = intent.getStringExtra("jump_url");
                Logger.log("CustomPushReceiver","onReceive-->JUMP_URL:"+jumpUrl);
                // A resumed activity means the app is in the foreground. Otherwise, a last tracked
                // activity that is not finishing means the background, and failing both the app is
                // treated as not running.
                if (AppInitializer.getInstance().getResumedActivity() != null) {
                    //APP在前台运行
                    Logger.log("CustomPushReceiver","onReceive-->APP在前台运行");
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        Logger.log("CustomPushReceiver","onReceive-->APP在前台运行,携带参数跳转");
                        Uri uri = Uri.parse(jumpUrl);
                        HashMap params = UrlRouter.parseParams(jumpUrl);
                        String host = uri.getHost();
                        if ("navigation".equals(host)) {
                            //导航底部选项卡处理
                            params.put("intent","navigation");
                        }
                        Intent intent1 = UrlRouter.buildIntentWithContext(params,context);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    } else {
                        Logger.log("CustomPushReceiver","onReceive-->APP在前台运行,啥也不做");
                    }

                } else {
                    Activity activity = AppInitializer.getInstance().getLastActivity();
                    if (activity!=null && !activity.isFinishing()) {
                        //APP在后台运行
                        Logger.log("CustomPushReceiver","onReceive-->APP在后台运行");
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            Logger.log("CustomPushReceiver","onReceive-->APP在后台运行，唤起APP至栈顶并携带参数跳转");
                            HashMap params = UrlRouter.parseParams(jumpUrl);
                            String host = Uri.parse(jumpUrl).getHost();
                            if ("navigation".equals(host)) {
                                //导航底部选项卡处理
                                params.put("intent","navigation");
                            }
                            Intent intent1 = UrlRouter.buildIntentWithContext(params,context);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent1);
                        } else {
                            Logger.log("CustomPushReceiver","onReceive-->APP在后台运行，唤起APP至栈顶");
                            // With no URL, an ACTION_MAIN launcher intent aimed at the last
                            // activity's own class brings the existing task forward instead of
                            // opening a new page.
                            Intent intent1 = new Intent(Intent.ACTION_MAIN);
                            intent1.setClass(activity, activity.getClass());
                            intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            context.startActivity(intent1);
                        }

                    } else {
                        //APP未运行
                        Logger.log("CustomPushReceiver","onReceive-->APP未运行，打开APP:");
                        // The jump URL is not passed on this path, so only the launcher activity
                        // opens.
                        Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        context.startActivity(intent1);
                    }
                }

            } catch (RuntimeException e) {
                // Failures while parsing the URL or starting an intent are printed and swallowed,
                // so the broadcast does not crash the process.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 判断App是否在运行状态中
     *
     * @param packageName (包名)
     */
    public final boolean isPackageRunning(Context context, String packageName) {
        // Returns true when any of up to 1000 tasks from getRunningTasks has a base activity in
        // the given package; an empty list returns false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> infos = activityManager.getRunningTasks(1000);

        if (infos.size() <= 0) {
            return false;
        }

        for (ActivityManager.RunningTaskInfo info : infos) {
            if (info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }


}
