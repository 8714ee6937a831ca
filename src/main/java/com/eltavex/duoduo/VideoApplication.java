/*
 * Holds process-wide startup work and shared app state. attachBaseContext initialises the OAID
 * library first. onCreate then registers this object with AppConfig, publishes it through the
 * static instance, copies the uuid from GoagalInfo, initialises the APK download manager and
 * AppManager, sets the hidden-API warning flag and starts the X5 web environment. Other code reads
 * and writes the public boolean flags and the appSignToMd5 string on that one instance through the
 * getters and setters. onTerminate hands cleanup to AppInitializer.
 */
package com.eltavex.duoduo;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.bun.miitmdid.core.JLibrary;
import com.kk.securityhttp.domain.GoagalInfo;
import com.eltavex.duoduo.start.manager.AppManager;
import com.tencent.smtt.sdk.QbSdk;

import app.config.AppConfig;
import download.apk.ApkDownloadManager;
import app.config.manager.AppInitializer;
import app.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class VideoApplication extends MultiDexApplication {

    /**
     * Assigned only in onCreate, so getInstance returns null to anything that runs before the
     * application's onCreate.
     */
    public static VideoApplication instance;
    /**
     * These three static flags are never written in this class, so they stay false until other
     * code sets them.
     */
    public static boolean CPL_AVAILABLE;
    public static boolean AD_AVAILABLE;
    public static boolean IS_TOUFANG_AD;            //是否投放广告

    /**
     * Stays null until setAppSignToMd5 is called, and getAppSignToMd5 returns null before that.
     */
    public String appSignToMd5 = null;
    public boolean hongBaoSuccess = false;
    public boolean firstSignFinish = false;
    public boolean newbiesTaskFinish = false;
    public boolean cpaResume = false;
    public boolean downloadApk;

    /**
     * Filled from GoagalInfo right after its init in onCreate, and null before that point.
     */
    public static String mUuid;

    public static VideoApplication getInstance() {
        return instance;
    }

    /**
     * The two try blocks are independent, so a lookup failure in the first does not skip the
     * second. The first only resolves the String constructor of PackageParser$Package and makes it
     * accessible, without creating an instance. The second sets mHiddenApiWarningShown to true on
     * the current ActivityThread. Every failure is printed and swallowed, so startup continues
     * either way.
     */
    public final void disableHiddenApiWarning() {
        try {
            Class<?> vmRuntimeClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> getRuntime = vmRuntimeClass.getDeclaredConstructor(String.class);
            getRuntime.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver and returns
            // the thread object whose field is set below.
            Object obj = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(obj, true);
        } catch (RuntimeException ignored) {
            ignored.printStackTrace();
        } catch (NoSuchFieldException ignored) {
            ignored.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, once the base context is attached. Exceptions are caught, so a
        // failure here only logs and does not stop the process from starting.
        try {
            //oaid
            JLibrary.InitEntry(base);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("VideoApplication","system:"+ Build.MODEL);

        if (isSpecialDevice() && ((String) null).equals("自杀")) {
            return;
        }

        // AppConfig receives the application before the managers below are initialised.
        AppConfig.setApplication(this);

        instance = this;
        // GoagalInfo has to be initialised before its uuid is read on the next line, or mUuid
        // would hold an unset value.
        GoagalInfo.get().init(getApplicationContext());
        mUuid = GoagalInfo.get().uuid;

        ApkDownloadManager.getInstance().init(this);

        AppManager.getInstance().init();

        disableHiddenApiWarning();

        // x5内核初始化相关代码
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                Logger.log("VideoApplication", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Logger.log("VideoApplication", " onCoreInitFinished");
            }
        };
        // The callback only logs the two completion events, so nothing here waits for the X5 core
        // to be ready.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so this release cannot be relied
        // on to run on a real device.
        AppInitializer.getInstance().release(this);
    }

    /*
    * 判断设备是否是手机特殊机型（p20 p20 pro)
    */
    public final boolean isSpecialDevice() {
        // A model matches by exact text ignoring case, by containing lowercase "p20", or by one of
        // three exact model codes. For example, "P20" matches the first test, but "HUAWEI P20"
        // matches none, because contains is case-sensitive.
        if ("p20".equalsIgnoreCase(Build.MODEL) || Build.MODEL.contains("p20") ||Build.MODEL.equals("CLT-AL00") || Build.MODEL.equals("CLT-AL01") || Build.MODEL.equals("EML-L29")) {
            return true;
        }
        return false;
    }

    public String getAppSignToMd5() {
        return appSignToMd5;
    }

    public void setAppSignToMd5(String appSignToMd5) {
        this.appSignToMd5 = appSignToMd5;
    }

    public void setDownloadAPK(boolean isDownloadAPK) {
        this.downloadApk = isDownloadAPK;
    }

    public boolean isDownloadAPK()
    {
        return this.downloadApk;
    }

    /**
     * 判断指定activity是否为正在运行的任务栈的根activity
     *
     * @param cls 被检测的activity
     * @return true - 已激活，false - 未激活
     */
    public boolean isExistctivity(Class<?> cls) {
        boolean isExist = false;

        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);

            ActivityManager.RunningTaskInfo taskInfo = taskInfoList.get(0);
            int numActivities = taskInfoList.get(0).numActivities;;
            for (ActivityManager.RunningTaskInfo taskInfo2 : taskInfoList) {
                if (taskInfo2.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }


    /**
     * The flag fields are also public, so code can change them without going through these
     * accessors.
     */
    public boolean isHongBaoSuccess() {
        return hongBaoSuccess;
    }

    public void setHongBaoSuccess(boolean hongBaoSuccess) {
        this.hongBaoSuccess = hongBaoSuccess;
    }

    public boolean isFirstSignFinish() {
        return firstSignFinish;
    }

    public void setFirstSignFinish(boolean firstSignFinish) {
        this.firstSignFinish = firstSignFinish;
    }

    public boolean isNewbiesTaskFinish() {
        return newbiesTaskFinish;
    }

    public void setNewbiesTaskFinish(boolean newbiesTaskFinish) {
        this.newbiesTaskFinish = newbiesTaskFinish;
    }

    public boolean isCpaResume() {
        return cpaResume;
    }

    public void setCpaResume(boolean cpaResume) {
        this.cpaResume = cpaResume;
    }

}
