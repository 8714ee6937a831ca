package com.eltavex.duoduo.start.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.eltavex.duoduo.bean.ServerBean;
import com.eltavex.duoduo.bean.UserPopupWindow;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;

import org.simple.eventbus.EventBus;

import app.config.manager.ConfigManager;
import app.router.RouteTable;
import app.util.DensityUtils;
import app.util.SettingsStore;
import app.util.ToastUtil;
import user.session.UserSession;

/**
 * App-wide state of the running app: the loaded config, the popups already shown, the CPA task
 * flags between pages, and the customer-service and tab entry points.
 */
public class AppManager {

    private static volatile AppManager instance;

    private boolean zhuanGuideShown;
    private boolean newbieRewardShown;
    private boolean needRefresh;
    private boolean finishCPA;
    private boolean cpaPending;
    private boolean inGamePage;
    private int cpaMessageCount;
    private String pendingJumpUrl;

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /** At application start: the page routes are registered for UrlRouter. */
    public void init() {
        RouteTable.registerRoutes();
    }

    /** When the main page goes: the per-run flags are cleared. */
    public void release() {
        zhuanGuideShown = false;
        newbieRewardShown = false;
        needRefresh = false;
        finishCPA = false;
        cpaPending = false;
        inGamePage = false;
        pendingJumpUrl = null;
    }

    public AppConfigBean getConfig() {
        return ConfigManager.getInstance().getAppConfig();
    }

    public AppConfigBean getAppConfig() {
        return getConfig();
    }

    /** A login finished: the pages listening for "user_login_success" refresh. */
    public void onLoginSuccess() {
        EventBus.getDefault().post(true, "user_login_success");
    }

    // ---- customer service

    /**
     * Opens the configured customer service: a QQ service opens a QQ chat when QQ can take it,
     * otherwise the service number is copied for the user. scene tells where the user came from.
     */
    public void openCustomerService(Context context, int scene) {
        ServerBean service = UserSession.getInstance().getKefuService();
        startCustomerService(context, scene, service == null ? null : service.getService_id());
    }

    public void startCustomerService(Context context, int scene, String serviceId) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(serviceId)) {
            ToastUtil.showToast("暂无客服信息");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + serviceId + "&version=1"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            DensityUtils.copyToClipboard(context, serviceId);
            ToastUtil.showToast("客服QQ号" + serviceId + "已复制");
        }
    }

    public void openPage(Context context, int scene) {
        openCustomerService(context, scene);
    }

    public void openService(Context context, int scene) {
        openCustomerService(context, scene);
    }

    public void jumpToPage(Context context, int scene) {
        openCustomerService(context, scene);
    }

    // ---- main tabs

    /** Brings the main page to the front on tab index. */
    public void switchTab(Context context, int index) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.eltavex.duoduo.index.ui.MainActivity");
        intent.putExtra("intent", "navigation");
        intent.putExtra("index", String.valueOf(index));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openTab(Context context, int index) {
        switchTab(context, index);
    }

    // ---- popups shown

    public String getPopupId() {
        return SettingsStore.getInstance().getString("home_popup_id", "");
    }

    public void setPopupId(String id) {
        SettingsStore.getInstance().put("home_popup_id", id);
    }

    public void setHbPopupId(String id) {
        SettingsStore.getInstance().put("hb_popup_id", id);
    }

    /** Whether there is no red envelope to offer: none, no picture, or the one already shown. */
    public boolean isHbEmpty(UserPopupWindow popup) {
        return popup == null || TextUtils.isEmpty(popup.getImage_min())
                || TextUtils.equals(popup.getId(), SettingsStore.getInstance().getString("hb_popup_id", ""));
    }

    public boolean isZhuanGuideShown() {
        return zhuanGuideShown;
    }

    public void setZhuanGuideShown(boolean shown) {
        zhuanGuideShown = shown;
    }

    public void setNewbieRewardShown(boolean shown) {
        newbieRewardShown = shown;
    }


    // ---- task flags

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }


    public boolean isFinishCPA() {
        return finishCPA;
    }

    public void setFinishCPA(boolean finishCPA) {
        this.finishCPA = finishCPA;
    }

    public boolean isCpaPending() {
        return cpaPending;
    }

    public void setCpaPending(boolean cpaPending) {
        this.cpaPending = cpaPending;
    }

    public void setCpaMessageCount(int count) {
        cpaMessageCount = count;
    }

    public int getMessageCount() {
        return cpaMessageCount;
    }

    public void setInGamePage(boolean inGamePage) {
        this.inGamePage = inGamePage;
    }


    /** A push's jump address, opened by the main page when it comes up. */
    public void setPendingJumpUrl(String url) {
        pendingJumpUrl = url;
    }

}
