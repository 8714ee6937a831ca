/*
 * Hosts the app's bottom-tab screen and drives its startup. On a device that passes the emulator
 * checks, it registers as an observer of DownloadConfig, loads app config from ConfigManager's
 * cache or through AppDataLoader, logs the user in and then checks privacy consent. When config
 * arrives with pages, initFragments builds the pager and tab bar. Commands pushed through
 * DownloadConfig reach update, which routes them to handleCommand; that method holds one command
 * back until consent is given. Later navigation comes in through onNewIntent, and onDestroy
 * releases the shared managers.
 */
package com.eltavex.duoduo.index.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.Wisganish.hualala.R;
import com.bytedance.applog.GameReportHelper;
import com.kk.securityhttp.domain.GoagalInfo;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.activity.activity.GameZhuanTaskActivity;
import com.eltavex.duoduo.base.TopBaseActivity;
import com.eltavex.duoduo.bean.UserInfo;
import com.eltavex.duoduo.bean.UserPopupWindow;
import com.eltavex.duoduo.cpa.ui.dialog.PermissionApplyDialog;
import com.eltavex.duoduo.index.ui.fragment.IndexContainerFragment;
import com.eltavex.duoduo.index.ui.fragment.IndexHomeFragment;
import com.eltavex.duoduo.index.ui.fragment.MainIndexFragment;
import com.eltavex.duoduo.index.view.HongBaoMiniView;
import com.eltavex.duoduo.index.view.MainTabItem;
import com.eltavex.duoduo.index.view.NewbieCoinDialog;
import com.eltavex.duoduo.index.view.PrivacyServiceDialog;
import com.eltavex.duoduo.message.service.PushActionService;
import com.eltavex.duoduo.mine.ui.fragment.IndexMineFragment;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;
import com.eltavex.duoduo.start.model.bean.PageBean;
import com.eltavex.duoduo.start.model.bean.UserConfigBean;
import com.eltavex.duoduo.ui.adapter.AppFragmentPagerAdapter;
import com.eltavex.duoduo.ui.dialog.CommenNoticeDialog;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.ui.dialog.HongBaoDialog;
import com.eltavex.duoduo.ui.dialog.QuireDialog;
import com.eltavex.duoduo.view.layout.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import app.analytics.sdk.client.api.AnalyticsTracker;
import app.config.AppConfig;
import app.ad.manager.AdLoadManager;
import app.ad.manager.InsertAdManager;
import app.ad.manager.RewardVideoManager;
import app.kit.core.config.DownloadConfig;
import cpa.util.CpaUtils;
import app.core.base.device.DeviceIdProvider;
import download.apk.DownloadServiceHelper;
import app.search.contract.ConfigView;
import app.main.core.index.config.presenter.AppDataLoader;
import app.index.manager.InterceptPageHelper;
import app.index.manager.PageManager;
import app.index.manager.RadarAnimationController;
import app.index.manager.ResettableSingleton;
import app.index.manager.VideoTimerManager;
import app.config.manager.ConfigManager;
import app.main.core.report.cache.ReportCacheManager;
import app.router.UrlRouter;
import user.view.ResultCallback;
import user.session.UserSession;
import app.util.ActivityUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.simple.eventbus.EventBus;

/**
 * 底部导航入口页面
 */
public class MainActivity extends TopBaseActivity implements Observer, ConfigView {
    /**
     * Created in initFragments, so it is null until config with pages has arrived.
     */
    private AppFragmentPagerAdapter fragmentAdapter;
    /**
     * Looked up only in initFragments, like viewPager and hongBaoView, so every method that runs
     * before the tabs exist has to null-check these views.
     */
    private MainTabItem tabBar;
    private NoScrollViewPager viewPager;
    private HongBaoMiniView hongBaoView;
    private CommonDialog commonDialog;

    /**
     * Pages from PageManager. Methods that take a tab index also use it as a position in this
     * list, and they check size before calling get.
     */
    private List<Fragment> fragments = null;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds. Zero means no such
     * press has happened yet.
     */
    private long lastBackPressTime = 0;
    private AppDataLoader appDataLoader;
    /**
     * Gates handleCommand. It is loaded from and saved to SettingsStore under
     * "agree_privacy_service" in checkPrivacyPolicy and in the dialog's agree callback.
     */
    private boolean privacyAgreed; // 是否已同意隐私政策
    /**
     * Holds a single slot, so a second held command replaces the first. Example: a register-reward
     * command followed by a home-guide command, both before consent, leaves only the home-guide
     * command to replay.
     */
    private String pendingCommand; // 待处理的命令（隐私政策未同意时暂存）

    /**
     * Returns 0 before initFragments has run, which is the same value as the first tab.
     */
    public int getCurrentItem() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setFullScreen(true);
        AnalyticsTracker.init( DeviceIdProvider.getDeviceId());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setLightStatusBar(true, this);
        // Stores the uid in a static field on VideoApplication so other code can read it without a
        // context.
        VideoApplication.mUuid = GoagalInfo.get().getUid(AppConfig.getApplication().getApplicationContext());
        // 模拟器检测
        if (!ActivityUtils.isEmulatorDetected(MainActivity.this) && !ActivityUtils.isVirtualMachine()) {
            // Registration is what routes DownloadConfig notifications into update(). onDestroy
            // undoes it. In the emulator branch neither this nor appDataLoader is set up.
            DownloadConfig.getInstance().register(this);
            // showConfigData and showConfigDataError receive this loader's results because the
            // activity attaches itself as the ConfigView.
            appDataLoader = new AppDataLoader();
            appDataLoader.setView(this);
            //检查配置更新
            loadAppConfig();
            //微信登录
            userLogin();
            // Runs after loadAppConfig, so the privacy switch is read from the same cached
            // AppConfigBean. If no config is cached yet, consent is required.
            checkPrivacyPolicy(); // 检查隐私政策

        } else {
            // The dialog cannot be cancelled or touched away, and its dismiss listener calls
            // System.exit, so closing it in any way ends the process.
            Dialog dialog = CommenNoticeDialog.create(MainActivity.this)
                    .setMessage("", "检测到此设备存在作弊或使用的模拟器，APP将强制停止运行！","")
                    .withCancelable(false)
                    .withCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    System.exit(0);

                }
            });
            dialog.show();
        }
    }


    /**
     * 配置数据从缓存中提取
     */
    private void loadAppConfig() {
       // Cached config is used only when ConfigManager reports it as loaded and it is non-null.
       // Otherwise the fetch below answers later through showConfigData or showConfigDataError.
       AppConfigBean appConfig = ConfigManager.getInstance().getAppConfig();
        if(ConfigManager.getInstance().isConfigLoaded() && appConfig!=null) {
            // This renders synchronously from the cache, which can build the tabs before userLogin
            // and checkPrivacyPolicy run.
            showConfigData(appConfig);
            if(!TextUtils.isEmpty(appConfig.getOther_copy_url())){
                DensityUtils.copyToClipboard(this, appConfig.getOther_copy_url());
            }
        }else {
            if(appDataLoader!=null) {
                appDataLoader.fetchConfig();
            }
        }
    }


    /**
     * 用户登录
     */
    private void userLogin() {
        // A logged-in user gets the report events and push setup at once. Otherwise user info is
        // loaded asynchronously behind a progress dialog, and success or failure arrives on the
        // callback.
        Logger.log("MainActivity", "userLogin");
        if (UserSession.getInstance().isLoggedIn()) {
            GameReportHelper.onEventRegister("wechat", true);
            GameReportHelper.onEventLogin("login", true);
            GameReportHelper.onEventPurchase("1", "23", "", 234, "3324", "", true, 23436);
            initPushService();
            return;
        }
        showProgressDialog("", true);
        UserSession.getInstance().loadUserInfo(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                closeProgressDialog();
                GameReportHelper.onEventPurchase("1", "23", "", 234, "3324", "", true, 23436);
                GameReportHelper.onEventRegister("wechat", true);
                GameReportHelper.onEventLogin("login", true);
                // Signals login to any EventBus subscriber registered for the tag
                // "user_login_success".
                EventBus.getDefault().post(true, "user_login_success");
                //登录后添加推送服务
                initPushService();
                // Asks ConfigManager to refresh its data now that the session exists.
                ConfigManager.getInstance().refreshAfterLogin();
            }

            @Override
            public void onError(int code, String message) {
                closeProgressDialog();
                // Skips the dialog when the activity is already finishing, because showing a
                // window on a finishing activity can throw.
                if (!isFinishing()) {
                    QuireDialog.create(MainActivity.this)
                            .setTitle("")
                            .setMessage("需要登录账号才能使用APP，错误信息：" + message)
                            .setConfirmText("")
                            .setCancelText("")
                            .withCancelable(false)
                            .withCanceledOnTouchOutside(false)
                            .setListener(new QuireDialog.QuireDialogListener() {
                                @Override
                                public void onRetry() {
                                    // Retry starts the whole login flow again, including a new
                                    // progress dialog. There is no attempt limit.
                                    userLogin();
                                }

                                @Override
                                public void onExit() {
                                    // Exit ends the process, not just this activity.
                                    System.exit(0);
                                }
                            }).show();
                }
            }
        });
    }

    private void initPushService() {
        Logger.log("MainActivity", "initPushService-->");
        // Debug mode is set before init so that it applies to the initialisation.
        JPushInterface.setDebugMode(false);
        // Uses the application context so push setup does not hold this activity.
        JPushInterface.init(getApplicationContext());
        PushActionService.start(this);
    }

    private void initAnalytics() {
        // Preloads the interstitial, banner-insert and reward-video ads. It is called only from
        // showConfigData, after the tabs have been built.
        InsertAdManager.getInstance().preloadInsertAd();
        AdLoadManager.getInstance().loadBannerInserts();
        RewardVideoManager.getInstance().preloadRewardVideos();
    }

    @Override
    public void showLoadingView() {
        // The progress dialog opened here is closed by showConfigData or showConfigDataError.
        showProgressDialog("", true);
    }

    @Override
    public void complete() {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showConfigData(AppConfigBean result) {
        // Closes the progress dialog that showLoadingView or userLogin may have opened.
        closeProgressDialog();
        // Copies the configured URL to the clipboard whenever the config carries one.
        if(!TextUtils.isEmpty(result.getOther_copy_url())){
            DensityUtils.copyToClipboard(this, result.getOther_copy_url());
        }
        if(!isFinishing()) {
            // Each call that finds pages builds the fragments again, so a second config delivery
            // replaces the adapter.
            if(ConfigManager.getInstance().getPages()!=null){ //配置数据中有MainActivity需要的Tabs 数据
                // Tabs can only be built when ConfigManager holds pages. Otherwise the retry
                // dialog below is shown.
                initFragments();
                initAnalytics();
                return;
            }
            Logger.log("MainActivity", "showConfigData--11");
            if(!isFinishing()) {
                CommonDialog dialog = CommonDialog.create(MainActivity.this);
                View retryView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_init_error, null);
                TextView contentTextView = retryView.findViewById(R.id.view_content);
                contentTextView.setText("初始化失败,MAIN TAB为空");
                TextView titleTextView = retryView.findViewById(R.id.view_title);
                titleTextView.setText("");
                // The button only dismisses. The refetch lives in the dismiss listener, and
                // because cancel and outside touch are disabled, the button is the normal way to
                // reach it.
                retryView.findViewById(R.id.btn_reset).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                dialog.withCancelable(false)
                        .withCanceledOnTouchOutside(false)
                        .withContentView(retryView);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Logger.log("MainActivity", "onDismiss--11");
                        if(appDataLoader!=null) {
                            // Refetching sends the result back into this method or
                            // showConfigDataError, so the dialog keeps coming back until config
                            // with pages arrives.
                            appDataLoader.fetchConfig();
                        }
                    }
                }) ;
                dialog.show();
            }
        }
    }

    @Override
    public void showConfigDataError(int code, String error) {
        closeProgressDialog();
        if(!isFinishing()) {
            // Same retry dialog as the missing-pages case, showing the code and the error text.
            // Dismissing it starts a new fetch with no attempt limit.
            CommonDialog dialog = CommonDialog.create(MainActivity.this);
            View retryView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_init_error, null);
            TextView contentTextView = retryView.findViewById(R.id.view_content);
            contentTextView.setText("" + code + "" + error);
            TextView titleTextView = retryView.findViewById(R.id.view_title);
            titleTextView.setText("");
            retryView.findViewById(R.id.btn_reset).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
            dialog.withCancelable(false)
                    .withCanceledOnTouchOutside(false)
                    .withContentView(retryView);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Logger.log("MainActivity", "onDismiss--11");
                    if(appDataLoader!=null) {
                        appDataLoader.fetchConfig();
                    }
                }
            }) ;
            dialog.show();
        }
    }

    /**
     * 初始化fragments
     */
    private void initFragments() {
        Logger.log("MainActivity", "initFragment");
        // 绑定下载服务
        DownloadServiceHelper.getInstance().bindService(getApplicationContext());
        viewPager = (NoScrollViewPager) findViewById(R.id.main_view_pager);
        tabBar = (MainTabItem) findViewById(R.id.main_bottom_menu);
        hongBaoView = (HongBaoMiniView)findViewById(R.id.hongbao_view);
        // The mini red-packet view is enabled here. Later code refreshes, hides or releases it.
        hongBaoView.setEnable(true);
        fragments = PageManager.getInstance().createFragments();
        // If PageManager returns null, no adapter is set and the tab bar stays unbound.
        if (fragments != null) {
            fragmentAdapter = new AppFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(fragmentAdapter);
            // Setting the limit to the page count keeps every page attached, so refreshFragment
            // and the navigation methods can call into any fragment, not just the visible one.
            viewPager.setOffscreenPageLimit(fragments.size());
            tabBar.setDoubleRefresh(true);
            tabBar.setOnTabChangeListene(new MainTabItem.TabChangeListener() {
                @Override
                public void onTabSelected(int itemIndex) {
                    // Passing false switches pages without a scroll animation. switchTabByIndex
                    // then adjusts the status bar for the new page.
                    viewPager.setCurrentItem(itemIndex, false);
                    switchTabByIndex(itemIndex);
                }

                //双击刷新
                @Override
                public void onTabReselected(int itemIndex) {
                    // A second tap on the selected tab reloads that page's data, because double
                    // refresh was enabled above.
                    refreshFragment(itemIndex);
                }

                //页签带跳转地址时直接跳转
                @Override
                public void onTabViewClicked(View v) {
                  if(v.getTag()!=null) {
                      // The tab view's tag is expected to be a PageBean. A tab with a non-empty
                      // open_url is routed to that URL.
                      PageBean tabItemBean = (PageBean) (v.getTag());
                      if(!TextUtils.isEmpty(tabItemBean.getOpen_url())) {
                          UrlRouter.openChecked(tabItemBean.getOpen_url(), "".equals(tabItemBean.getNeed_sign()), MainActivity.this);
                      }
                  }
                }

                @Override
                public void onLoginIntercepted() {
                    // Called when the tab bar blocks a selection, so the interception page can be
                    // offered.
                    InterceptPageHelper.getInstance().tryShowInterceptPage(MainActivity.this);
                }
                
                /**
                 * 底部主题改变
                 */
                @Override
                public void onTabThemeChanged(String theme) {
                }
            });
            // The tab bar is bound to ConfigManager's pages, while the pager uses PageManager's
            // fragments. Index-based navigation assumes both lists line up.
            List<PageBean> tabList = ConfigManager.getInstance().getPages();
            String homeIndex =  PageManager.getInstance().getHomePageIndex();
            try{
                // parseInt throws NumberFormatException, a RuntimeException, for null or
                // non-numeric text. Example: "2" selects tab 2, while null or "abc" falls back to
                // tab 0. An exception thrown by bindTabs itself also leads to the tab-0 retry.
                int index = Integer.parseInt(homeIndex);
                tabBar.bindTabs(tabList,index);
            }catch (RuntimeException e){
                e.printStackTrace();
                tabBar.bindTabs(tabList,0);
            }
        }
    }

    //刷新对应的fragment
    private void refreshFragment(int itemIndex) {
        // The size check turns an out-of-range index into a no-op.
        if(fragments!=null && fragments.size() >itemIndex) {
            Fragment fragment = fragments.get(itemIndex);
            // Only the home, container and mine fragment types are reloaded. Any other fragment
            // type ignores a reselection.
            if (fragment instanceof IndexHomeFragment) {
                ((IndexHomeFragment) fragment).onDataReady();
            }else if(fragment instanceof IndexContainerFragment){
                ((IndexContainerFragment) fragment).onDataReady();
            } else if (fragment instanceof IndexMineFragment) {
                ((IndexMineFragment)fragment).onDataReady();
            }
        }
    }

    /**
     * 检查隐私政策是否需要弹出，并加载配置接口
     * 开关：appConfig.privacy_switch == 0 时不弹窗，直接视为已同意；其他值时弹窗
     */
    private void checkPrivacyPolicy() {
        // 根据开关决定是否强制启动时同意
        boolean needConsent = true;
        // Only a privacy_switch of exactly "0" turns the prompt off. A missing config, a missing
        // protocol_config or any other value keeps needConsent true.
        AppConfigBean appConfig = ConfigManager.getInstance().getAppConfig();
        if (appConfig != null && appConfig.getProtocol_config() != null) {
            needConsent = !"0".equals(appConfig.getProtocol_config().getPrivacy_switch());
        }

        // 读取隐私协议标记：已同意的用户记住，未同意的每次弹窗
        privacyAgreed = SettingsStore.getInstance().getBoolean("agree_privacy_service", false);
        // 开关已关闭时，直接标记为已同意
        if (!needConsent && !privacyAgreed) {
            privacyAgreed = true;
            // Saving the flag means the dialog stays away later even if the switch is turned back
            // on.
            SettingsStore.getInstance().putBoolean("agree_privacy_service", true);
        }

        // Example: switch "1" with a stored false shows the dialog. Switch "0" was turned into
        // agreed just above, and a stored true skips the dialog whatever the switch says.
        if (!needConsent || privacyAgreed) {
            // 已同意隐私政策或开关已关闭，直接请求配置接口
            ConfigManager.getInstance().fetchConfigAfterPrivacy();
        } else {
            // 未同意，弹出隐私政策框
            if (!isFinishing()) {
                PrivacyServiceDialog.create(MainActivity.this)
                        .withCancelable(false)
                        .withCanceledOnTouchOutside(false)
                        .setListener(new PrivacyServiceDialog.PrivacyServiceListener() {
                            @Override
                            public void onDisagree() {
                                //退出程序
                                finish();
                            }

                            @Override
                            public void onAgree() {
                                privacyAgreed = true;
                                SettingsStore.getInstance().putBoolean("agree_privacy_service", true);
                                // The held command is replayed before the gated config request
                                // goes out. handleCommand clears pendingCommand once privacyAgreed
                                // is true.
                                if (!TextUtils.isEmpty(pendingCommand)) {
                                    handleCommand(pendingCommand);
                                }
                                //用户点击同意请求接口
                                ConfigManager.getInstance().fetchConfigAfterPrivacy();
                            }
                        }).show();
            }
        }
    }

    // 处理缓存期间的事件
    private void handleCommand(String command) {   
        // Once consent exists, any held command is cleared and the current one is dispatched.
        // Before consent, the three known commands are stored and every other command is dropped.
        if(privacyAgreed){
            pendingCommand = null;
            if("cmd_show_regiest_reward".equals(command)) { //新用户注册奖励
                UserInfo.GiveConfigBean giveConfig = UserSession.getInstance().getGiveConfig();
                // The reward dialog needs an image path. Without one the command does nothing, and
                // the give config is not cleared.
                if (giveConfig != null && giveConfig.getImage() != null && !TextUtils.isEmpty(giveConfig.getImage().getImg_path())) {
                    // update can be delivered on whichever thread notifies DownloadConfig, so the
                    // dialog work is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!isFinishing()){
                                final NewbieCoinDialog dialog = NewbieCoinDialog.create(MainActivity.this).showReward(giveConfig);
                                dialog.setRewardClickListener(new NewbieCoinDialog.RewardClickListener() {
                                    @Override
                                    public void onRewardClicked() {
                                        // 跳转到配置的地址并关闭弹窗
                                        AppConfigBean appConfig = ConfigManager.getInstance().getAppConfig();
                                        String jumpUrl = null;
                                        if(appConfig != null && appConfig.getNew_people_popup() != null){
                                            jumpUrl = appConfig.getNew_people_popup().getJump_url();
                                        }
                                        // With no jump_url configured, the click falls back to a
                                        // fixed in-app navigation route.
                                        UrlRouter.open(TextUtils.isEmpty(jumpUrl) ? "lezhuan://navigation?type=1&content={\"target_id\":\"17\"}" : jumpUrl);
                                        dialog.dismiss();
                                        if(hongBaoView!=null)hongBaoView.refresh();
                                    }
                                });
                                dialog.show();
                                // Clearing the give config means a repeat of this command finds
                                // nothing and shows no second reward dialog.
                                UserSession.getInstance().setGiveConfig((UserInfo.GiveConfigBean)null);
                                AppManager.getInstance().setNewbieRewardShown(true);
                            }
                        }
                    });
                }
            }else if("cmd_show_home_guide_dialog".equals(command)){ //弹窗
                // Without user config or a popup window the command is ignored, and unlike
                // showHomePopup it does not fall through to the task check.
                UserConfigBean userConfig = ConfigManager.getInstance().getUserConfig();
                if (userConfig == null || userConfig.getPopup_window() == null) return;
                final UserConfigBean.PopupWindowBean popupWindow = userConfig.getPopup_window();
                final String activityId = popupWindow.getId();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A popup is shown once per id. The id is saved in AppManager after
                        // showing, so a repeat command with the same id is skipped.
                        if (!TextUtils.isEmpty(activityId) && !activityId.equals(AppManager.getInstance().getPopupId())) {
                            showPopupWindow(popupWindow);
                            AppManager.getInstance().setPopupId(activityId);
                        }
                    }
                });
            }else if("cmd_show_home_guide_zhuan".equals(command)){
                String today =  CpaUtils.getInstance().getCurrentDay();
                // The default "0" never equals a real day, so the first run with notifications
                // disabled always prompts.
                String isFirstday = SettingsStore.getInstance().getString("sp_first_day_start", "0");
                // Example: notifications off and the stored day differs from today, so today is
                // saved and the permission dialog opens. A second command on the same day goes to
                // checkZhuanTask instead.
                if (!CpaUtils.getInstance().isNotificationEnabled(getApplicationContext())
                        && !today.equals(isFirstday)) {
                    SettingsStore.getInstance().putString("sp_first_day_start", today);
                    PermissionApplyDialog.create(MainActivity.this)
                            .setTypeAndTaskId(0, 102)
                            .show();
                } else {
                    checkZhuanTask(); //转赚任务弹窗
                }
            }
        }else{
            //把指令缓存着
            if("cmd_show_regiest_reward".equals(command) || "cmd_show_home_guide_dialog".equals(command) || "cmd_show_home_guide_zhuan".equals(command)){
                this.pendingCommand = command;
            }
        }
    }
    /**
     * 弹窗中的红包图缩放并移动到底部红包图标位置
     */
    private void playHongBaoFlyAnimation(final HongBaoDialog dialog, final ImageView dialogHongbaoView, final int dialogWidth, final int dialogHeight, final boolean isStartJump) {
        // The target is the on-screen position of the mini red-packet view when it is shown.
        // Otherwise a point is derived from screen size, 91dp from the right and 218dp from the
        // bottom.
        int targetX,targetY;
        if(hongBaoView!=null && hongBaoView.isShown()) {
            // 动画目标：底部红包图标的当前位置
            int[] location = new int[2];
            hongBaoView.getLocationOnScreen(location);
            targetX = location[0];
            targetY = location[1];
        }else {
            targetX = DensityUtils.getScreenWidth()- DensityUtils.dpToPx(91);
            targetY = DensityUtils.getScreenHeight() - DensityUtils.dpToPx(218);
        }

        // 获取屏幕尺寸
        int screenWidth = DensityUtils.getScreenWidth();
        // The dialog image is assumed to start centred on screen. Its offsets are measured from
        // that centred top-left corner.
        int screenHeight = DensityUtils.getScreenHeight();

        // 动画起点：居中（视图居中时的位置）
        int startX = (screenWidth - dialogWidth) / 2;

        // 计算动画目标移动距离（以视图中心为基准）X
        float translationX = Math.abs(targetX - startX)-(dialogWidth / 2 - DensityUtils.dpToPx(75) / 2);

        // 动画起点：居中（视图居中时的位置）
        int startY = (screenHeight - dialogHeight) / 2;

        // 计算动画目标移动距离（以视图中心为基准）Y
        float translationY = Math.abs(targetY - startY)-(dialogHeight / 2 - DensityUtils.dpToPx(88) / 2);

        // 计算最终大小 75×88dp
        float scaleX = (DensityUtils.dpToPx(75)) / (float) dialogWidth;
        float scaleY = (float)DensityUtils.dpToPx(88) / (float) dialogHeight;

        // 创建动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(dialogHongbaoView, "translationX", 0f, translationX);
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(dialogHongbaoView, "translationY", 0f, translationY);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(dialogHongbaoView, "scaleX", 1.0f, scaleX);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(dialogHongbaoView, "scaleY", 1.0f, scaleY);
        // All four properties run together over 600ms, so the image shrinks while it travels.
        animatorSet.playTogether(translationXAnim, translationYAnim, scaleXAnim, scaleYAnim);
        animatorSet.setDuration(600);
        animatorSet.start();
        // 动画结束后执行后续操作
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismisses the dialog before resetting the image, so the reset is not visible.
                dialog.dismiss();
                if(hongBaoView!=null)hongBaoView.refresh();
                // 还原dialogHongbaoView的状态
                dialogHongbaoView.setScaleX(1.0f);
                dialogHongbaoView.setScaleY(1.0f);
                dialogHongbaoView.setTranslationX(0);
                dialogHongbaoView.setTranslationY(0);
                // Only the config popup passes isStartJump. The personal-centre popup ends here
                // without the task check.
                if (!isStartJump) return;
                // The guide flag makes the task check run once, for as long as AppManager keeps
                // the flag.
                if (!AppManager.getInstance().isZhuanGuideShown()) {
                    AppManager.getInstance().setZhuanGuideShown(true);
                    checkZhuanTask();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * 根据 target_id 打开对应的 tab 或 activity
     */
    private void navigateToTargetTab(String targetId, String subTarget) {
        if (tabBar == null) return;
        // A negative index means no tab hosts this target, so PageManager opens it as an activity
        // instead.
        int pageIndex = PageManager.getInstance().findPageIndex(targetId);
        if (pageIndex >= 0) {
            tabBar.selectTab(pageIndex, true);
            // 如果有 subTarget，通知对应 Fragment 进一步跳转
            if (!TextUtils.isEmpty(subTarget) && fragments != null && fragments.size() > 0) {
                Fragment fragment = fragments.get(pageIndex);
                if (fragment instanceof com.eltavex.duoduo.index.ui.fragment.MainIndexFragment) {
                    ((com.eltavex.duoduo.index.ui.fragment.MainIndexFragment) fragment).setCurrentItemByTarget(targetId, subTarget);
                }
            }
        } else {
            // 未找到对应 tab
            PageManager.getInstance().openTargetActivity(targetId);
        }
    }

    /**
     * 根据 target_id 切换到对应的 tab
     */
    private void openTabByTargetId(String targetId, String subIndex) {
        // Used for target 15 from onNewIntent. It selects whatever index PageManager returns for
        // the target.
        if(tabBar!=null) {
            int pageIndex = PageManager.getInstance().findPageIndex(targetId);
            tabBar.selectTab(pageIndex, true);
        }
    }

    /**
     * 切换到 MainIndexFragment 所在的 tab 并展示对应分类
     */
    public void navigationToZhuanQian(String category) {
        // Selects the first MainIndexFragment's tab and asks it to show the category. Nothing
        // happens before the tabs are built.
        if (fragments == null || fragments.size() <= 0) return;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof MainIndexFragment) {
                if (tabBar != null) {
                    tabBar.selectTab(i, true);
                }
                ((MainIndexFragment) fragment).showTabByTarget(category);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("MainActivity", "onActivityResult-->requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Request code 102 leads back into the task check.
        if (requestCode == 102) {
            checkZhuanTask();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String startFlag = intent.getStringExtra("intent");
        // Only intents whose "intent" extra equals "navigation" are handled. The first non-empty
        // extra wins, in order: game_category, index, target_id, show_video, show_zhuan_dialog,
        // parext_show_home_dialog.
        if (!TextUtils.isEmpty(startFlag) && startFlag.equals("navigation")) {
            if(!TextUtils.isEmpty(intent.getStringExtra("game_category"))){
                navigationToZhuanQian(intent.getStringExtra("game_category"));
            }else if (!TextUtils.isEmpty(intent.getStringExtra("index"))) {
                String index = intent.getStringExtra("index");
                // The index extra is parsed as a tab position and passed straight to the tab bar.
                if (tabBar != null) tabBar.selectTab(Integer.parseInt(index), true);
            } else if (!TextUtils.isEmpty(intent.getStringExtra("target_id"))) {
                String targetId = intent.getStringExtra("target_id");
                String subTarget;
                // Target "15" takes its sub-target from "sub_index" and switches tabs only. Other
                // targets use "target_id_2" and may open an activity.
                if("15".equals(targetId)){
                    subTarget = intent.getStringExtra("sub_index");
                    openTabByTargetId(targetId, subTarget);
                }else{
                    subTarget = intent.getStringExtra("target_id_2");
                    navigateToTargetTab(targetId,subTarget);
                }
            } else if (!TextUtils.isEmpty(intent.getStringExtra("show_video"))) {
                String video = intent.getStringExtra("show_video");
                navigateToHomeCategory(video);
            } else if (!TextUtils.isEmpty(intent.getStringExtra("show_zhuan_dialog"))) {
                if (tabBar != null) tabBar.selectTab(0, true);
                // The task check runs only while VideoApplication reports the newbie task as
                // unfinished.
                if (!VideoApplication.getInstance().isNewbiesTaskFinish()) checkZhuanTask();
            } else if (!TextUtils.isEmpty(intent.getStringExtra("parext_show_home_dialog"))) {
                if (tabBar != null) tabBar.selectTab(0, true);
                // showHomePopup either shows the configured popup or falls back to the task check.
                showHomePopup();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here. Repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 双击退出提示
     **/
    @Override
    public void onBackPressed() {
        // Any tab other than the first one returns to tab 0 instead of starting the exit sequence.
        if(tabBar!=null && viewPager!=null && viewPager.getCurrentItem()!=0 ){
            tabBar.selectTab(0,true);
            StatusBarUtil.setLightStatusBar(true, this);
            return;
        }
        if (viewPager != null && viewPager.getCurrentItem() == 0 && fragments != null && fragments.size() > 0) {
            Fragment firstFragment = fragments.get(0);
            // On tab 0 a container fragment can consume back, for example to leave its own inner
            // state.
            if (firstFragment instanceof IndexContainerFragment && ((IndexContainerFragment) firstFragment).handleBack()) {
                return;
            }
        }
        long mNowTime = System.currentTimeMillis();
        // Example: a press at 10000ms shows the toast. A press at 11500ms (1500 ≤ 2000) exits,
        // while a press at 12500ms (2500 > 2000) shows the toast again.
        if ((0 == lastBackPressTime) | (mNowTime - lastBackPressTime > 2000)) {
            ToastUtil.showToast("再按一次离开");
            lastBackPressTime = mNowTime;
        } else {
            lastBackPressTime = mNowTime;
            super.onBackPressed();
        }
    }

    //fragment 页面展示
    private void switchTabByIndex(int tabIndex) {
        // Main-index and container pages pass true, the home page sets its own tint, and every
        // other page passes false.
        if(fragments!=null && fragments.size() > tabIndex){
            Fragment fragment = fragments.get(tabIndex);
            if (fragment instanceof MainIndexFragment) {
                StatusBarUtil.setLightStatusBar(true, this);
            }else if(fragments.get(tabIndex) instanceof IndexContainerFragment){
                StatusBarUtil.setLightStatusBar(true, this);
            }else if (fragment instanceof IndexHomeFragment) {
                ((IndexHomeFragment)fragment).setStatusBarTint();
            }else{
                StatusBarUtil.setLightStatusBar(false, this);
            }
        }
    }

    private void navigateToHomeCategory(String category) {
        if (fragments == null || fragments.size() <= 0) return;
        // The first fragment that is either a home or a container page takes the category, and the
        // loop stops there.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof IndexHomeFragment) {
                if (tabBar != null) {
                    tabBar.selectTab(i, true);
                }
                ((IndexHomeFragment) fragment).handleVideoEntry(category);
                break;
            } else if (fragment instanceof IndexContainerFragment) {
                if (tabBar != null) {
                    tabBar.selectTab(i, true);
                }
                ((IndexContainerFragment) fragment).showTarget(category);
                break;
            }
        }
    }

    /**
     * 显示首页弹窗
     */
    private void showHomePopup() {
        UserConfigBean userConfig = ConfigManager.getInstance().getUserConfig();
        if (userConfig != null && userConfig.getPopup_window() != null) {
            UserConfigBean.PopupWindowBean popupWindow = userConfig.getPopup_window();
            String activityId = popupWindow.getId();
            // The popup needs a large image and an id not yet recorded in AppManager. If user
            // config holds any popup, the task check is skipped even when nothing is shown.
            if (!TextUtils.isEmpty(popupWindow.getImage_max()) && !TextUtils.isEmpty(activityId) && !activityId.equals(AppManager.getInstance().getPopupId())) {
                showPopupWindow(popupWindow);
                AppManager.getInstance().setPopupId(activityId);
            }
            if(hongBaoView!=null)hongBaoView.refresh();
        } else {
            checkZhuanTask();
        }
    }

    /**
     * 显示个人中心红包弹窗
     */
    public void showHbDialog(UserPopupWindow popupWindow) {
        if (isFinishing()) return;
        // The popup id is recorded before showing, so it counts as used even if the show guard
        // below stops the dialog.
        AppManager.getInstance().setHbPopupId(popupWindow.getId());
        // The mini view is hidden while the dialog is up. A click or the end of the fly animation
        // refreshes it.
        if(hongBaoView!=null)hongBaoView.hide();
        final HongBaoDialog dialog = HongBaoDialog.create(MainActivity.this);
        dialog.setData(popupWindow);
        dialog.setListener(new HongBaoDialog.HongBaoDialogListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("dialog_source", "个人中心弹窗");
                params.put("dialog_id", popupWindow.getId());
                params.put("dialog_title", popupWindow.getTitle());
                // Each click is reported as a "click_popup_dialog" event with the source, id and
                // title.
                MobclickAgent.onEventObject(AppConfig.getApplication().getApplicationContext(), "click_popup_dialog", params);
                if (!TextUtils.isEmpty(popupWindow.getJump_url())) {
                    if ("".equals(popupWindow.getTitle())) {
                        Intent intent = UrlRouter.buildIntent(popupWindow.getJump_url());
                        intent.putExtra("close_to_zhuan", "1");
                        UrlRouter.startIntent(intent);
                    } else {
                        UrlRouter.open(popupWindow.getJump_url());
                    }
                }
                if(hongBaoView!=null)hongBaoView.refresh();
            }

            @Override
            public void onFlyAnimation() {
                // The fly animation runs only when a small image is set. Otherwise this callback
                // does nothing and the dialog stays open.
                if (!TextUtils.isEmpty(popupWindow.getImage_min())) {
                    dialog.prepareFlyAnimation();
                    playHongBaoFlyAnimation(dialog, dialog.getTargetView(), dialog.getTargetWidth(), dialog.getTargetHeight(), false);
                }
            }
        });
        //如果当前Activity已经被销毁了，那么dialog也不能show，否则会报错
        Activity activity = ActivityUtils.getActivity(MainActivity.this);
        if(activity!=null && !activity.isFinishing()){
            dialog.show();
        }
    }

    /**
     * 显示弹窗
     */
    private void showPopupWindow(UserConfigBean.PopupWindowBean popupWindow) {
        if (isFinishing()) return;
        if(hongBaoView!=null)hongBaoView.hide();
        final HongBaoDialog dialog = HongBaoDialog.create(MainActivity.this);
        dialog.setData(popupWindow);
        dialog.setListener(new HongBaoDialog.HongBaoDialogListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("dialog_source", "");
                params.put("dialog_id", popupWindow.getId());
                params.put("dialog_title", popupWindow.getTitle());
                MobclickAgent.onEventObject(AppConfig.getApplication().getApplicationContext(), "click_popup_dialog", params);
                if (!TextUtils.isEmpty(popupWindow.getJump_url())) {
                    if ("".equals(popupWindow.getTitle())) {
                        Intent intent = UrlRouter.buildIntent(popupWindow.getJump_url());
                        intent.putExtra("close_to_zhuan", "1");
                        UrlRouter.startIntent(intent);
                    } else {
                        UrlRouter.open(popupWindow.getJump_url());
                    }
                }
                if(hongBaoView!=null)hongBaoView.refresh();
            }

            @Override
            public void onFlyAnimation() {
                // 有小图时播放飞入动画
                if (!TextUtils.isEmpty(popupWindow.getImage_min())) {
                    dialog.prepareFlyAnimation();
                    // Passing true makes the animation's end run the one-time task check.
                    playHongBaoFlyAnimation(dialog, dialog.getTargetView(), dialog.getTargetWidth(), dialog.getTargetHeight(), true);
                    return;
                }
                // Without a small image the dialog closes at once, and the task check runs here
                // instead of after an animation.
                dialog.dismiss();
                if (!AppManager.getInstance().isZhuanGuideShown()) {
                    AppManager.getInstance().setZhuanGuideShown(true);
                    checkZhuanTask();
                }
            }
        });
        //如果当前Activity已经被销毁了，那么dialog也不能show，否则会报错
        Activity activity = ActivityUtils.getActivity(MainActivity.this);
        if(activity!=null && !activity.isFinishing()){
            dialog.show();
        }
    }

    /**
     * 检查转赚任务弹窗
     */
    private void checkZhuanTask() {
        AppConfigBean appConfigBean = ConfigManager.getInstance().getAppConfig();
        // A null config, a null need_sign or any dian_wo_zhuan value other than "1" opens the task
        // activity. Only "1" suppresses it.
        if (appConfigBean == null || appConfigBean.getNeed_sign() == null || !"1".equals(appConfigBean.getNeed_sign().getDian_wo_zhuan())) {
            UrlRouter.launchClass(GameZhuanTaskActivity.class.getCanonicalName());
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        Logger.log("MainActivity", "update-->arg:" + data);
        // Only String data from DownloadConfig is handled. Notifications from other sources or of
        // other types are ignored.
        if (observable instanceof DownloadConfig) {
            if (data != null && data instanceof String) {
                final String command = (String) data;
                // 签到完成通知的处理
                if ("cmd_show_sign_tips".equals(command)) {
                    TextView textView = findViewById(R.id.main_first_sign_guide);
                    SpannableString message = new SpannableString("签到已完成√\n微信红包待领取");
                    // The span covers characters 11 to 14, the last three characters of the
                    // 14-character message.
                    message.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                            11, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(message);
                    textView.setVisibility(View.VISIBLE);
                } else if ("cmd_hide_sign_tips".equals(command)) {
                    findViewById(R.id.main_first_sign_guide).setVisibility(View.GONE);
                } else {
                    // Every command other than the sign tips goes through handleCommand and its
                    // consent gate.
                    handleCommand(command);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views are released first, then the shared managers are reset. Unregistering from
        // DownloadConfig stops update calls after destruction.
        if(tabBar!=null)tabBar.resetSelection();
        if (hongBaoView != null) hongBaoView.release();
        if (appDataLoader != null) appDataLoader.detachView();
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        RadarAnimationController.getInstance().release();
        ResettableSingleton.getInstance().reset();
        VideoTimerManager.getInstance().stop();
        ReportCacheManager.getInstance().clear();
        DownloadConfig.getInstance().unregister(this);
        AppManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
