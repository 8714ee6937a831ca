/*
 * Runs the newbie task screen: a presenter loads the task, showResult and showGameData draw it,
 * and the to-do button takes an app-download task through download, install and launch. The button
 * carries two tags: the task bean as its plain tag, and a state string keyed by its own id. That
 * string is "0" idle, "1" installed, "2" file ready, "3" paused, "4" downloading, or "6" app
 * already present. Click handlers, the download listener, the package receiver and
 * checkAndDownload all read and overwrite that string. While installTask is set, each download and
 * install step is reported through CpaPresenter as a numbered state. Other branches handle WeChat
 * binding, a reward video, a countdown, and an auto-scrolling list of completed entries.
 */
package com.eltavex.duoduo.activity.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.activity.bean.NewbiesFinishBean;
import com.eltavex.duoduo.activity.bean.NewbiesRedbagBean;
import com.eltavex.duoduo.activity.bean.NewbiesTaskBean;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.cpa.bean.CPAResult;
import com.eltavex.duoduo.cpa.bean.CPATypeInfo;
import com.eltavex.duoduo.game.bean.ApkInfo;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.ui.dialog.CommonTipsDialog;
import com.eltavex.duoduo.ui.dialog.ExclamatoryMarkTipsDialog;
import com.eltavex.duoduo.user.bean.SignTaskBean;
import com.eltavex.duoduo.user.view.WXBindErrorDialog;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.eltavex.duoduo.view.widget.ShapeTextView;
import com.eltavex.duoduo.webview.ui.TuiAWebViewActivity;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.ad.manager.RewardVideoManager;
import app.cpa.contract.CpaReceiveView;
import app.base.core.cpa.presenter.CpaPresenter;
import download.apk.ApkDownloadManager;
import download.apk.ApkInstallChecker;
import download.apk.DownloadUrlRedirector;
import download.listener.DownloadErrorListener;
import download.listener.DownloadListener2;
import app.activity.week.NewbiesPlayerAdapter;
import app.mvp.contract.NewbieTaskView;
import app.presenter.NewbiesTaskPresenter;
import app.router.UrlRouter;
import app.report.WithdrawPresenter;
import user.session.UserSession;
import user.view.BindView;
import app.util.CountTimer;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.TimerListener;
import app.util.ToastUtil;
import app.net.http.WxAuthManager;
import app.net.callback.ResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 新手任务列表
 */

public class NewbieTaskActivity extends BaseActivity implements NewbieTaskView, BindView, CpaReceiveView, View.OnClickListener {

    /**
     * Loads the task, swaps games, finishes the task and reports the video reward; its answers
     * come back through the NewbieTaskView callbacks in this class (showResult, showFinishResult,
     * showTaskError and so on).
     */
    private NewbiesTaskPresenter gamePresenter;
    /**
     * Created only on the first call to startWxAuth and bound to this activity, so it exists only
     * once WeChat binding has actually been started.
     */
    private WithdrawPresenter wxPresenter;
    /**
     * Sends the download and install state codes ("1" to "8") and the installed apk info for app
     * tasks; every reportState call is also guarded by installTask.
     */
    private CpaPresenter reportPresenter;
    private ImageView gameIcon;
    private TextView toDoButton, gameChangeButton;
    /**
     * Filled to 100 as the button background in most active states and reset to 0 when the button
     * is disabled; during a download it shows the live percent.
     */
    private ProgressBar downloadProgress;
    //安装卸载监听
    private BootReceiver bootReceiver;
    //包名
    private String pageName = "", adId, dLevel, appUrl = "";
    //是否是安装任务
    private boolean installTask = false;
    //是否是第一次查询
    private boolean firstQuery = false;
    /**
     * taskStatus is the server status string: showGameData treats "1" as finished, "2" as CPA
     * review and anything else as open, and applyCpaState forces it to "1"; rewardTotalAmount is
     * passed on to the finish screen.
     */
    private String taskStatus, rewardTotalAmount;
    //是否关联微信
    public boolean wxBound;
    //视频是否已观看完
    private boolean videoWatched;
    /**
     * Code of the current task bean, sent with reportTask after a reward video has been watched.
     */
    private String taskCode;
    /**
     * Stored only while WeChat is not bound; startWxAuth stops with a toast if either one is
     * empty.
     */
    private String wxAppId, wxAppKey;

    private SwipeRefreshLayout swipeRefresh;

    /**
     * Posts scrollRunnable; onDestroy sets it to null after removing callbacks, and showResult
     * creates a new one if needed.
     */
    private Handler handler = new Handler();
    //列表是否滚动显示
    private boolean scrolling = false;

    /**
     * currentIndex is the row the auto-scroll last moved to; completeCount is the size of the
     * completed-task list and sets where the scroll wraps.
     */
    private int currentIndex = 0, completeCount;
    private RecyclerView recyclerView;
    /**
     * Starts with no data; showResult fills it through setNewData when the server returns
     * completed tasks.
     */
    private NewbiesPlayerAdapter taskAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbies_task);

        gamePresenter = new NewbiesTaskPresenter();
        gamePresenter.setView(this);

        reportPresenter = new CpaPresenter();
        reportPresenter.setView(this);

        ApkDownloadManager.getInstance().addListener(downloadListener);

        bootReceiver = new BootReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry a package: URI, so the filter needs this
        // scheme to match them; BootReceiver reads the package name from that URI.
        filter.addDataScheme("package");
        registerReceiver(bootReceiver, filter);
    }

    @Override
    public void initData() {
        // Allows exactly one automatic download: checkAndDownload starts a download only while
        // this is true and clears it when it does so.
        firstQuery = true;
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.newbies_title_id)).setText(String.format("ID:%s", UserSession.getInstance().getUserId()));

        gameIcon = (ImageView) findViewById(R.id.newbies_task_game_icon);
        toDoButton = (TextView) findViewById(R.id.newbies_task_to_do);
        toDoButton.setOnClickListener(this);
        downloadProgress = (ProgressBar) findViewById(R.id.download_progress);
        gameChangeButton = (TextView) findViewById(R.id.newbies_task_game_change);
        gameChangeButton.setOnClickListener(this);
        findViewById(R.id.newbies_withdrawal_btn).setOnClickListener(this);
        findViewById(R.id.newbies_task_service).setOnClickListener(this);
        findViewById(R.id.btn_game_info).setOnClickListener(this);

        //下拉
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_fresh_layout);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_style));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A running download is stopped before the reload, because the reload reruns
                // showGameData, which resets pageName and installTask and may replace appUrl and
                // the button state.
                if (!TextUtils.isEmpty(appUrl) && ApkDownloadManager.getInstance().isDownloading(appUrl)) {
                    ApkDownloadManager.getInstance().stopAllTasks();
                }
                gamePresenter.loadNewbiesTask(false);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        IndexLinLayoutManager linearLayoutManager = new IndexLinLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        taskAdapter = new NewbiesPlayerAdapter(null);
        recyclerView.setAdapter(taskAdapter);

        // Called during view setup so that countdownBus exists before showResult builds a
        // CountTimer with it.
        subscribeCountdown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web task page reports whether it finished; if so the main task is reloaded here, and
        // onResume sees webFinished and skips its own reload for this return.
        if (requestCode == TuiAWebViewActivity.REQUEST_CODE && resultCode == TuiAWebViewActivity.RESULT_FINISHED) {
            webFinished = data.getBooleanExtra("finish_web_act", false);
            if (webFinished) {
                showProgressDialog("数据校验中...");
                gamePresenter.loadMainTask();
            }
        } else if (requestCode == 101) {
            //任务安装界面返回
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (resumed) {
                        ApkInstallChecker checker = ApkInstallChecker.getInstance();
                        if (!checker.isInstalled(NewbieTaskActivity.this, pageName)) {
                            ToastUtil.showToast("下载已完成，尽快安装哦");
                            if (reportPresenter != null && installTask) {
                                reportPresenter.reportState(adId, dLevel, "6", false);
                            }
                        } else {
                            MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "newbies_task_install_finish");
                        }
                    } else {
                        pendingInstall = true;
                    }
                }
            }, 3000);
        } else if (requestCode == 100) {
            //授权界面返回
            if (!ApkInstallChecker.getInstance().isRuntimePermissionGranted(getApplicationContext())) {
                ToastUtil.showToast("授权取消");
            } else {
                ToastUtil.showToast("授权成功，继续完成任务");
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                View gvAppView = decorView.findViewById(R.id.game_app_window);
                if (gvAppView != null) {
                    decorView.removeView(gvAppView);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; only the close button in the exit dialog
        // calls finish().
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.btn_game_info:
                // The bean is attached in showGameData; a null tag means no task has been shown
                // yet, so the click is ignored.
                NewbiesTaskBean bean = (NewbiesTaskBean) view.getTag();
                if (bean == null)
                    return;
                Logger.log("NewbiesTaskActivity", "btn_game_info" + bean.toString());
                // Only types "2" and "3" react: type "2" opens the game page with a red-bag bean
                // built from the task fields, and type "3" follows jump_url through UrlRouter.
                if (("2".equals(bean.getType()) || "3".equals(bean.getType()))) {
                    if ("2".equals(bean.getType())) {
                        NewbiesRedbagBean redbagBean = new NewbiesRedbagBean(bean.getType(), "1",
                                bean.getAd_amount(), bean.getAd_num(), "0", bean.getEvent(),
                                bean.getDesc(), bean.getTotal_amount(), bean.getAd_amount1(),
                                bean.getEvent1(), bean.getTa_config());
                        GameWebActivity.startGameWebActivity(this, bean.getAd_name(), bean.getAd_link(), redbagBean);
                    } else
                        UrlRouter.open(bean.getJump_url());
                }
                break;
            case R.id.newbies_task_game_change:
                //任务没开始时直接换，游戏进行中的要弹窗
                if ("0".equals(taskStatus) && "0".equals(toDoButton.getTag(toDoButton.getId()))) {
                    if (ApkDownloadManager.getInstance().isDownloading(appUrl)) {
                        ApkDownloadManager.getInstance().stopAllTasks();
                    }
                    showProgressDialog("任务更换中...");
                    gamePresenter.loadGameTask();
                } else {
                    showChangeTaskDialog();
                }
                break;
            case R.id.newbies_task_service:
                AppManager.getInstance().openPage(this, 6);
                break;
            case R.id.newbies_task_to_do:
                // This plain tag is set only for open tasks and the two review states; a finished
                // task disables the button instead, so the tag can be stale or null.
                NewbiesTaskBean gameInfo = (NewbiesTaskBean) view.getTag();
                if (gameInfo == null)
                    return;
                Logger.log("NewbiesTaskActivity", "status:" + gameInfo.getStatus() + ",cpa_verify:" + gameInfo.getCpa_verify() + ",jump_url:" + gameInfo.getJump_url());
                //审核中或审核不通过，且有链接的时候跳转指定链接
                if ("2".equals(gameInfo.getStatus()) &&
                        ("1".equals(gameInfo.getCpa_verify()) || "2".equals(gameInfo.getCpa_verify())) &&
                        !TextUtils.isEmpty(gameInfo.getJump_url())) {
                    UrlRouter.open(gameInfo.getJump_url());
                    return;
                }
                NewbiesRedbagBean redbagBean = new NewbiesRedbagBean(gameInfo.getType(), "1",
                        gameInfo.getAd_amount(), gameInfo.getAd_num(), "0", gameInfo.getEvent(),
                        gameInfo.getDesc(), gameInfo.getTotal_amount(), gameInfo.getAd_amount1(),
                        gameInfo.getEvent1(), gameInfo.getTa_config());

                // Dispatch by type: "1" opens the web task page; for "2" and "3", down_type
                // decides the action. Down_type "0" uses the in-app APK download, "1" opens
                // app_url in a browser, and "2" opens the game page, or jump_url when ad_link is
                // empty.
                if ("1".equals(gameInfo.getType())) {
                    TuiAWebViewActivity.loadUrl(this, gameInfo.getAd_link(), "新人秒到账", redbagBean);
                    MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "btn_newbies_task_do");
                } else if ("2".equals(gameInfo.getType()) || "3".equals(gameInfo.getType())) {
                    if ("0".equals(gameInfo.getDown_type())) {
                        //类型3的任务待安装且缺少权限时先弹授权窗口，否则执行点击操作
                        if ("3".equals(gameInfo.getType()) && "2".equals(toDoButton.getTag(toDoButton.getId()))) {
                            if ("3".equals(gameInfo.getType()) &&
                                    (!ApkInstallChecker.getInstance().hasInstallPermission(getApplicationContext()) ||
                                            !ApkInstallChecker.getInstance().isRuntimePermissionGranted(getApplicationContext()))) {
                                showUsageAccessDialog();
                                return;
                            }
                        }
                        // The state tag decides what readyDownload does; for example "3" resumes
                        // the download and "1" launches the installed app.
                        readyDownload((String) toDoButton.getTag(toDoButton.getId()), gameInfo);
                    } else if ("1".equals(gameInfo.getDown_type())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        Uri uri = Uri.parse(gameInfo.getApp_url());
                        intent.setData(uri);
                        startActivity(intent);
                    } else if ("2".equals(gameInfo.getDown_type())) {
                        if (!TextUtils.isEmpty(gameInfo.getAd_link()))
                            GameWebActivity.startGameWebActivity(this, gameInfo.getAd_name(), gameInfo.getAd_link(), redbagBean);
                        else
                            UrlRouter.open(gameInfo.getJump_url());
                    }
                }
                break;
            case R.id.newbies_withdrawal_btn:
                // The state tag and taskStatus pick the hint. For example, status "0" with tag "3"
                // or "4" asks the user to keep downloading. Status "1" with WeChat bound and the
                // video watched requests the finish. An unbound user on tag "1" is always sent to
                // binding first.
                Object tag = toDoButton.getTag(toDoButton.getId());
                if (!wxBound && "1".equals(tag)) {
                    showBindWxDialog();
                    return;
                }
                if ("0".equals(taskStatus)) {
                    if ("2".equals(tag)) {
                        ToastUtil.showTip("请尽快安装");
                    } else if ("3".equals(tag) || "4".equals(tag)) {
                        ToastUtil.showTip("请继续下载");
                    } else if ("1".equals(tag) && wxBound) {
                        showAdditionalTipsDialog();
                    } else {
                        ToastUtil.showTip("请尽快完成任务");
                    }
                } else {
                    if (!wxBound) {
                        showBindWxDialog();
                        return;
                    }
                    if (!videoWatched) {
                        ToastUtil.showTip("亲，视频还没有看");
                        return;
                    }
                    showProgressDialog("数据请求中...");
                    gamePresenter.loadNewbiesFinish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the URL redirector, pauses the current download and removes the listener. The
        // download manager is a shared instance, so a listener left behind would keep calling into
        // a dead activity.
        super.onDestroy();
        DownloadUrlRedirector.getInstance().release();
        ApkDownloadManager.getInstance().pauseTask(appUrl);
        ApkDownloadManager.getInstance().removeListener(downloadListener);
        pendingInstall = false;
        resumed = false;
        firstQuery = false;
        installTask = false;

        cancelCountDown();

        scrolling = false;

        // Removing the callbacks before dropping the handler stops any scroll step that is already
        // queued; scrolling is also false, so a step already running will not post again.
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
            handler = null;
        }
        //注销广播
        if (bootReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the exception is swallowed so destruction continues.
            try {
                unregisterReceiver(bootReceiver);
            } catch (IllegalArgumentException e) {
            }
            bootReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Set by startWxAuth: returning from WeChat only closes the progress dialog and skips the
        // reload, leaving authSucess or authFailed to update the screen.
        if (skipNextResume) {
            skipNextResume = false;
            closeProgressDialog();
            return;
        }
        // Finishes an install check that the delayed runnable in onActivityResult could not run
        // while the activity was in the background.
        if (pendingInstall && !TextUtils.isEmpty(pageName)) {
            pendingInstall = false;
            if (!ApkInstallChecker.getInstance().isInstalled(this, pageName)) {
                ToastUtil.showToast("下载已完成，尽快安装哦");
                if (reportPresenter != null && installTask) {
                    reportPresenter.reportState(adId, dLevel, "6", false);
                }
            } else {
                MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "newbies_task_install_finish");
            }
        }

        // When an installed app task (tag "1") comes back to the front, the installed apk info is
        // reported instead of reloading the task; the reload then follows from reportResult.
        if (autoRefresh && installTask
                && "1".equals(toDoButton.getTag(toDoButton.getId()))) {
            ApkInfo apkInfo = ApkInstallChecker.getInstance().getApkInfo(this, pageName);
            reportPresenter.reportApkInfo(adId, dLevel, apkInfo);
            return;
        }

        // autoRefresh is false after a reward video has been reported, so the screen is not
        // reloaded twice. The first load passes false and later ones pass true, because firstLoad
        // is cleared right after.
        if (!webFinished && autoRefresh) {
            if (!TextUtils.isEmpty(appUrl) && ApkDownloadManager.getInstance().isDownloading(appUrl)) {
                ApkDownloadManager.getInstance().stopAllTasks();
            }
            showProgressDialog("数据获取中...", true);
            gamePresenter.loadNewbiesTask(!firstLoad);
            webFinished = false;
            firstLoad = false;
        }
        webFinished = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * pendingInstall defers the install check to onResume; autoRefresh gates reloads on resume;
     * skipNextResume skips one resume after WeChat auth; resumed tracks the foreground state for
     * the delayed install check; webFinished marks a finished web task.
     */
    private boolean pendingInstall, autoRefresh = true, skipNextResume = false, resumed = false, webFinished = false;
    private boolean firstLoad = true;

    @Override
    public void reportResult() {
        showProgressDialog("数据获取中...", true);
        gamePresenter.loadNewbiesTask(false);
        autoRefresh = true;
    }

    @Override
    public void receiveSuccess() {
    }

    @Override
    public void showQueryResult(String code, CPAResult result) {
    }

    @Override
    public void showResult(CPAResult result, boolean showLoading) {

    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showLoadingView(String msg) {
    }

    @Override
    public void showReceiveResult(CPAResult result) {
        if (!isFinishing()) {
            if (result.getState().equals("0")) {
                applyCpaState(null, result.getState(), "4", null, null);

                showProgressDialog("数据更新中...", true);
                gamePresenter.loadNewbiesTask(false);
            } else {
                ToastUtil.showToast("时间还未到，请继续体验");
            }
        }

    }

    @Override
    public void showQueryError(String code, int errorCode, String errorMsg) {
        Logger.log("NewbiesTaskActivity", "showQueryError->code:" + errorCode + ",msg:" + errorMsg);
    }

    @Override
    public void showBinding() {
    }

    @Override
    public void authSucess(String nick) {
        wxBound = true;
        ToastUtil.showToast("微信绑定成功");
        if ("1".equals(taskStatus) && videoWatched) {
            showProgressDialog("数据请求中...");
            gamePresenter.loadNewbiesFinish();
        }
    }

    @Override
    public void authFailed(int code, String msg) {
        // Codes 1119 and 1120 each get their own non-cancellable dialog showing the server
        // message; every other code is only shown as a toast.
        if (1119 == code) {
            if (!isFinishing())
                ExclamatoryMarkTipsDialog.create(this).setMessage(msg).setBackCancelable(false).setOutsideCancelable(false).show();
        } else if (1120 == code) {
            if (!isFinishing())
                WXBindErrorDialog.create(this).showError(msg).setBackCancelable(false).setOutsideCancelable(false).show();
        } else
            ToastUtil.showToast(msg);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (!TextUtils.isEmpty(appUrl) && ApkDownloadManager.getInstance().isDownloading(appUrl)) {
            ApkDownloadManager.getInstance().stopAllTasks();
        }
        showProgressDialog("数据获取中...", true);
        gamePresenter.loadNewbiesTask(false);
    }

    @Override
    public void complete() {
        if (!isFinishing()) {
            closeProgressDialog();
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showError(int code, String msg) {
        if (!isFinishing()) {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void showFinishResult(NewbiesFinishBean finishResult) {
        closeProgressDialog();
        showContent();
        if (finishResult != null) {
            //本地缓存用户已完成新手任务
            VideoApplication.getInstance().setNewbiesTaskFinish(true);
            NewbiesFinishActivity.startFinishActivity(finishResult, rewardTotalAmount);
        }
    }

    @Override
    public void showFinishError(int code, String msg) {
        swipeRefresh.setRefreshing(false);
        if (1401 == code) {
            showAdditionalTipsDialog();
        } else if (6001 == code) {
            VideoApplication.getInstance().setNewbiesTaskFinish(true);
            UrlRouter.launchWithArgs(GameCardActivity.class.getName(),
                    new String[]{"showSimpleTask", "1"});
            finish();
        }
    }

    @Override
    public void showTaskError(int code, String msg) {
        if (6001 == code) {
            VideoApplication.getInstance().setNewbiesTaskFinish(true);
            finish();
        } else
            showErrorView(R.drawable.ic_net_error, msg);
    }

    /**
     * countdownBus carries the timer ticks to the two countdown labels; tipsConfig holds the
     * dialog texts for binding and extra tips, and both dialogs return early while it is null.
     */
    private TimerListener countdownBus;
    private NewbiesTaskBean.TipsConfigBean tipsConfig;
    private CountTimer countDownTimer;

    private void cancelCountDown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * The previous timer is cancelled first so only one countdown runs; the new one counts down
     * the given milliseconds in 100 ms ticks.
     */
    private void startCountDown(long millis) {
        cancelCountDown();
        countDownTimer = new CountTimer(countdownBus, millis, 100L);
        countDownTimer.startTimer();
    }

    private void subscribeCountdown() {
        final TextView minutes = findViewById(R.id.task_countdown_minutes);
        final TextView seconds = findViewById(R.id.task_countdown_second);
        countdownBus = new TimerListener();
        // Only ticks with state 0 update the minute and second labels; ticks with any other state
        // are ignored.
        countdownBus.ofType(CountTimer.TickEvent.class)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Action1<CountTimer.TickEvent>() {
                    @Override
                    public void call(CountTimer.TickEvent tickEvent) {
                        if (tickEvent.state == 0) {
                            minutes.setText(tickEvent.minutes);
                            seconds.setText(tickEvent.seconds);
                        }
                    }
                });
    }

    @Override
    public void showResult(NewbiesTaskBean gameBean, boolean showTips) {
        closeProgressDialog();
        showContent();
        swipeRefresh.setRefreshing(false);

        tipsConfig = gameBean.getTips_config();

        long re = 0;
        if (!TextUtils.isEmpty(gameBean.getCountdown())) {
            try {
                re = Long.parseLong(gameBean.getCountdown()) * 1000;
            } catch (NumberFormatException e) {
            }
        }
        startCountDown(re);

        showGameData(gameBean, showTips);

        // When tips text exists, its container takes its natural height, and the expand link
        // switches the text between full height with a 16dp bottom margin and a fixed 48dp height.
        // When there is no tips text, the container height is set to 0.
        if (!TextUtils.isEmpty(gameBean.getTips_txt())) {
            findViewById(R.id.newbies_task_tipLy).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            TextView tipsCount = findViewById(R.id.newbies_task_tips);
            tipsCount.setText(Html.fromHtml(gameBean.getTips_txt()));
            final TextView expendTip = findViewById(R.id.newbies_task_tips_expend);
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipsCount.getLayoutParams();
            findViewById(R.id.newbies_task_tips_expend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("展开".equals(expendTip.getText().toString())) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.bottomMargin = DensityUtils.dpToPx(16);
                        expendTip.setText("收起");
                    } else {
                        params.height = DensityUtils.dpToPx(48);
                        params.bottomMargin = 0;
                        expendTip.setText("展开");
                    }
                }
            });
        } else
            findViewById(R.id.newbies_task_tipLy).getLayoutParams().height = 0;

        // A non-empty WeChat nickname is the only sign of binding; the app id and key are kept
        // only when binding will be needed.
        wxBound = !TextUtils.isEmpty(gameBean.getWx_nickname());
        if (!wxBound) {
            wxAppId = gameBean.getWx_appid();
            wxAppKey = gameBean.getWx_appkey();
        }
        rewardTotalAmount = gameBean.getReward_total_amount();
        // Only the first additional task is shown; its complete_state of "1" marks the video as
        // watched for the withdraw check.
        if (gameBean.getAdditional_task() != null && gameBean.getAdditional_task().size() > 0) {
            findViewById(R.id.newbies_video_layout).setVisibility(View.VISIBLE);
            final SignTaskBean.DataListBean videoItem = gameBean.getAdditional_task().get(0);
            ((TextView) findViewById(R.id.newbies_video_title)).setText(videoItem.getTitle());
            ((TextView) findViewById(R.id.newbies_video_tips)).setText(Html.fromHtml(videoItem.getTitle_1()));
            videoWatched = "1".equals(videoItem.getComplete_state());
            taskCode = gameBean.getCode();
            //观看广告
            TextView videoCount = findViewById(R.id.newbies_video_count);
            ImageView videoThumb = findViewById(R.id.newbies_video_view);
            videoCount.setText(String.format("%s/%s次", videoItem.getComplete_num(), videoItem.getNum()));
            if (!TextUtils.isEmpty(videoItem.getImage())) {
                ImageLoader.getInstance().loadImage(this, videoThumb, videoItem.getImage(),
                        R.drawable.bg_sign_task_video, R.drawable.bg_sign_task_video);
            }
            videoThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counts are compared as strings: "1/1" (num equals complete_num) blocks
                    // further clicks, and an empty num blocks clicks as well.
                    if (!TextUtils.isEmpty(videoItem.getNum()) && !videoItem.getNum().equals(videoItem.getComplete_num())) {
                        requestVideoReward(videoItem.getAd_type_config(), videoItem.getAd_video_download_button());
                    }
                }
            });
        } else
            findViewById(R.id.newbies_video_layout).setVisibility(View.GONE);

        // With no completed tasks the method stops here, so the list and its scrolling keep
        // whatever an earlier load left.
        if (gameBean.getComplete_task() == null || gameBean.getComplete_task().size() <= 0)
            return;

        // 开始滚动数据显示
        completeCount = gameBean.getComplete_task().size();
        scrolling = true;
        taskAdapter.setNewData(gameBean.getComplete_task());

        // Resets to the top and restarts the loop; any pending step is removed first so two loops
        // never run at once.
        recyclerView.scrollTo(0, 0);
        currentIndex = 0;
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    // 循环显示
    private Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            // Example with 8 entries: the index steps 1, 2, 3 with 1.5 s between steps. At 3 the
            // test 3 < 8-5 fails, so the list jumps back to row 1 and the loop resumes at once.
            if (currentIndex < completeCount - 5) {
                currentIndex++;
                recyclerView.smoothScrollToPosition(currentIndex);
                if (scrolling) {
                    handler.postDelayed(scrollRunnable, 1500);
                }
            } else {
                currentIndex = 1;
                recyclerView.scrollToPosition(currentIndex);
                if (scrolling) {
                    handler.post(scrollRunnable);
                }
            }
        }
    };

    @Override
    public void showGameData(final NewbiesTaskBean gameBean, boolean showTips) {
        // pageName and installTask are cleared on every render, so only a type "3" download task
        // with down_type "0" turns install reporting and the package receiver back on.
        taskStatus = gameBean.getStatus();
        adId = gameBean.getAdid();
        dLevel = gameBean.getDlevel();
        installTask = false;
        pageName = "";
        Logger.log("NewbiesTaskActivity", "showGameData-->:getStatus:" + gameBean.getStatus() + ",getCpa_verify:" + gameBean.getCpa_verify());
        //缓存信息
        findViewById(R.id.btn_game_info).setTag(gameBean);
        ((TextView) findViewById(R.id.newbies_task_reward)).
                setText(String.format("+%s元", gameBean.getAd_amount()));
        ((TextView) findViewById(R.id.newbies_task_game_tips)).setText(gameBean.getDesc());
        ((TextView) findViewById(R.id.newbies_task_game_name)).setText(gameBean.getAd_name());
        ((TextView) findViewById(R.id.newbies_task_game_desp)).
                setText(String.format("任务要求：\n%s", gameBean.getEvent()));

        //图片读取失败时使用本地icon
        ImageLoader.getInstance().loadIcon(this, gameIcon, gameBean.getIcon(), R.drawable.ic_default_item_cover);
        // The status decides the button: finished disables it; review shows "reviewing" or
        // "rejected" and keeps it clickable. An unlisted review value is treated as taken down,
        // and any other status is an open task.
        if ("1".equals(taskStatus)) {//已完成任务
            toDoButton.setEnabled(false);
            toDoButton.setText("任务已完成，请尽快领取");
            downloadProgress.setProgress(0);
            gameChangeButton.setVisibility(View.GONE);
            if (showTips)
                ToastUtil.showToast("任务已完成，快来领取红包吧");
        } else if ("2".equals(taskStatus)) {//CPA审核
            if ("1".equals(gameBean.getCpa_verify())) {//审核中
                toDoButton.setEnabled(true);
                toDoButton.setText("审核中");
                toDoButton.setTag(gameBean);
                downloadProgress.setProgress(100);
                gameChangeButton.setVisibility(View.GONE);
            } else if ("2".equals(gameBean.getCpa_verify())) {//审核不通过
                toDoButton.setEnabled(true);
                toDoButton.setText("审核不通过,请点击重新提交");
                toDoButton.setTag(gameBean);
                downloadProgress.setProgress(100);
                gameChangeButton.setVisibility(View.VISIBLE);
            } else {//下架了
                toDoButton.setEnabled(false);
                toDoButton.setText("任务已下架");
                downloadProgress.setProgress(0);
                gameChangeButton.setVisibility(View.VISIBLE);
                ToastUtil.showToast("任务已下架，请切换任务");
            }
        } else {
            toDoButton.setEnabled(true);
            toDoButton.setTag(gameBean);
            downloadProgress.setProgress(100);
            if ("1".equals(gameBean.getType())) {
                gameChangeButton.setVisibility(View.GONE);
                toDoButton.setText("去做任务");
            } else if ("2".equals(gameBean.getType()) || "3".equals(gameBean.getType())) {
                gameChangeButton.setVisibility(View.VISIBLE);
                // Only down_type "0" uses the in-app download, so only this branch sets pageName,
                // which the package receiver and the install checks rely on.
                if ("0".equals(gameBean.getDown_type())) {
                    pageName = gameBean.getPage_name();
                    if ("3".equals(gameBean.getType()))
                        installTask = true;
                    //app_url合法时直接判断按钮状态，非法时先重定向再判断
                    if (!ApkInstallChecker.getInstance().isValidDownloadUrl(gameBean.getApp_url())) {
                        DownloadUrlRedirector.getInstance().resolve(gameBean.getApp_url(), new DownloadErrorListener() {
                            @Override
                            public void onTaskStart(String realUrl) {
                                Logger.log("NewbiesTaskActivity", "showGameData download-->" + realUrl);
                                appUrl = realUrl;
                                initStartButton(appUrl, gameBean.getPage_name());
                            }

                            @Override
                            public void onError(String msg) {
                                toDoButton.setEnabled(false);
                                toDoButton.setText("任务");
                                downloadProgress.setProgress(0);
                                gameChangeButton.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        appUrl = gameBean.getApp_url();
                        initStartButton(appUrl, gameBean.getPage_name());
                    }
                } else {//除了app外其他动作都是去做任务，点击后看具体跳转去哪
                    // Non-download tasks always carry state "0", which lets the swap button change
                    // them without a confirmation dialog.
                    toDoButton.setText("去做任务");
                    toDoButton.setTag(toDoButton.getId(), "0");
                }
                if (showTips && "2".equals(gameBean.getType())) {
                    ToastUtil.showToast("任务还未完成哦，请按照任务要求继续体验");
                }
            }
        }
    }

    /**
     * The overlay is attached straight to the decor view with a fixed id. That id blocks a second
     * copy and lets onActivityResult find and remove it. The empty click listener keeps taps from
     * reaching the views beneath.
     */
    private void showUsageAccessDialog() {
        final ViewGroup decorView = (ViewGroup) this.getWindow().getDecorView();
        if (decorView.findViewById(R.id.game_app_window) != null)
            return;
        final View dialogView = View.inflate(this, R.layout.dialog_cpa_runtime_pressmiss, null);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(ApkInstallChecker.getInstance().getPermissionTitle());
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialogView.findViewById(R.id.permission_setting_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens usage-access settings with request code 100; the overlay is removed
                    // only when the settings screen actually opened, otherwise it stays on screen.
                    Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    NewbieTaskActivity.this.startActivityForResult(intent, 100);
                    decorView.removeView(dialogView);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        dialogView.findViewById(R.id.permission_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decorView.removeView(dialogView);
                ToastUtil.showToast("授权取消");
            }
        });

        dialogView.setId(R.id.game_app_window);
        decorView.addView(dialogView);
    }

    /**
     * On confirm, any download of appUrl is stopped before asking for a new game, so the old file
     * stops downloading once the task changes.
     */
    private void showChangeTaskDialog() {
        List<String> msgList = new ArrayList<>();
        msgList.add("确定要更换任务吗？");
        CommonTipsDialog.create(this)
                .setButtons("任务进行中", "确定更换", "取消")
                .setContent(msgList)
                .setBackCancelable(false)
                .setOutsideCancelable(false)
                .setListener(new CommonTipsDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        if (ApkDownloadManager.getInstance().isDownloading(appUrl)) {
                            ApkDownloadManager.getInstance().stopAllTasks();
                        }
                        showProgressDialog("任务更换中...");
                        gamePresenter.loadGameTask();
                    }
                })
                .show();
    }

    /**
     * The continue and close buttons both log an analytics event; only close finishes the
     * activity, and the dialog is not shown while the activity is finishing.
     */
    private void showExitDialog() {
        final CommonDialog dialog = CommonDialog.create(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_newbies_close, null);
        TextView content = view.findViewById(R.id.view_tv_content);
        content.setText("还差一步，就能直接将任务金额提现到微信啦！确定要放弃吗？");
        ShapeTextView start = view.findViewById(R.id.btn_start);
        start.setText("继续");
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "click_newbies_task_back_goon");
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "click_newbies_task_back_close");
                dialog.dismiss();
                finish();
            }
        });
        if (!isFinishing()) {
            dialog.setDialogView(view)
                    .show();
        }
    }

    private void showBindWxDialog() {
        // Nothing is shown until a task load has supplied tips_1; the first content line, when
        // present and non-empty, becomes the submit button text.
        if (tipsConfig == null || tipsConfig.getTips_1() == null)
            return;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_newbies_bindwx_layout, null);
        ((TextView) view.findViewById(R.id.wx_icon)).setText(tipsConfig.getTips_1().getBut_txt_1());
        final TextView submit = view.findViewById(R.id.btn_submit);
        if (tipsConfig.getTips_1() != null && tipsConfig.getTips_1().getContent() != null
                && !TextUtils.isEmpty(tipsConfig.getTips_1().getContent().get(0))) {
            submit.setText(tipsConfig.getTips_1().getContent().get(0));
        }
        final CommonDialog dialog = CommonDialog.create(this);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWxAuth();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setDialogView(view).setBackCancelable(false)
                .setOutsideCancelable(false)
                .show();
    }

    /**
     * The title and two button texts come from tips_2; only the action button reacts, opening the
     * same page (6) as the service button.
     */
    private void showAdditionalTipsDialog() {
        if (tipsConfig == null || tipsConfig.getTips_2() == null)
            return;
        CommonTipsDialog.create(this)
                .setButtons(tipsConfig.getTips_2().getTitle(),
                        tipsConfig.getTips_2().getBut_txt_2(),
                        tipsConfig.getTips_2().getBut_txt_1())
                .setContent(tipsConfig.getTips_2().getContent())
                .setBackCancelable(false)
                .setOutsideCancelable(false)
                .setListener(new CommonTipsDialog.Listener() {
                    @Override
                    public void onAction() {
                        super.onAction();
                        AppManager.getInstance().openPage(NewbieTaskActivity.this, 6);
                    }
                })
                .show();
    }

    //开始微信授权
    private void startWxAuth() {
        // skipNextResume is set before leaving for WeChat, so the resume that follows skips its
        // reload. The user info returned on success is sent to the server together with its
        // nickname.
        if (TextUtils.isEmpty(wxAppId) || TextUtils.isEmpty(wxAppKey)) {
            ToastUtil.showToast("微信配置为空，请联系客服~");
            return;
        }
        if (wxPresenter == null) {
            wxPresenter = new WithdrawPresenter();
            wxPresenter.setView(this);
        }
        skipNextResume = true;

        showProgressDialog("授权中,请稍后...", true);
        //开始微信授权流程
        WxAuthManager.getInstance().authorize(this, wxAppId, wxAppKey, true, new ResultListener() {
            @Override
            public void onSuccess(JSONObject userInfo) {
                closeProgressDialog();
                Logger.log("NewbiesTaskActivity", "onSuccess-->" + userInfo.toString());
                //微信授权成功后上传到服务端
                wxPresenter.bindWx(userInfo.toString(), userInfo.optString("nickname"));
            }

            @Override
            public void onError(int code, String msg) {
                closeProgressDialog();
                Logger.log("NewbiesTaskActivity", "onFailure-->code:" + code + ",error:" + msg);
            }
        });
    }

    //视频广告
    private void requestVideoReward(AdConfig adConfig, final String downloadButton) {
        // A non-empty ad id from the video means it played through; autoRefresh is turned off so
        // the coming resume does not reload, and reportResult reloads once the report has been
        // handled.
        RewardVideoManager.getInstance().showRewardVideo(adConfig, "新手", downloadButton, "0")
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String adid) {
                        if (!TextUtils.isEmpty(adid)) {
                            autoRefresh = false;
                            gamePresenter.reportTask(taskCode, "1", 1);
                        }
                    }
                });
    }


//-----------------------------------------------------下载-----------------------------------------------------------

    /**
     * 下载监听，完成后唤起安装
     */
    private DownloadListener2 downloadListener = new DownloadListener2() {

        @Override
        public void onProgress(int progress, String dUrl, int total, int pos) {
            if (dUrl.equals(appUrl)) {
                Logger.log("NewbiesTaskActivity", "onProgress-->progress:" + progress);
                // The button text and bar are updated only when the percent changes, which avoids
                // redrawing on repeated equal values.
                if (downloadProgress != null && progress != downloadProgress.getProgress()) {
                    toDoButton.setText(String.format(Locale.CHINESE, "下载中%d%%", progress));
                    downloadProgress.setProgress(progress);
                }
            }
        }

        @Override
        public void onStart(int progress, String dUrl, int total, int pos) {
            if (dUrl.equals(appUrl)) {
                toDoButton.setText(String.format(Locale.CHINESE, "下载中%d%%", progress));
                downloadProgress.setProgress(progress);
                // Tag "4" marks an active download, so a later tap on the button pauses it through
                // readyDownload.
                toDoButton.setTag(toDoButton.getId(), "4");
                if (reportPresenter != null && installTask) {
                    reportPresenter.reportState(adId, dLevel, "1", false);
                }
            }
        }

        @Override
        public void onSuccess(File savedFile, String dUrl) {
            if (dUrl.equals(appUrl)) {
                Logger.log("NewbiesTaskActivity", "onSuccess-->file:" + savedFile.getAbsolutePath());
                if (reportPresenter != null && installTask) {
                    reportPresenter.reportState(adId, dLevel, "2", false);
                }
                toDoButton.setText("开始安装");
                if (downloadProgress != null) {
                    downloadProgress.setProgress(100);
                }
                toDoButton.setTag(toDoButton.getId(), "2");

                MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "newbies_task_down_finish");

                // Install tasks need both install and usage-access permission; without them the
                // overlay is shown and the state stays "2" so a later tap can install.
                if (installTask && (!ApkInstallChecker.getInstance().hasInstallPermission(getApplicationContext()) ||
                        !ApkInstallChecker.getInstance().isRuntimePermissionGranted(getApplicationContext()))) {
                    showUsageAccessDialog();
                } else {
                    installApk(savedFile, dUrl);
                }
            }
        }

        @Override
        public void onConnection(String dUrl) {
        }

        @Override
        public void onPause(String dUrl) {
            if (dUrl.equals(appUrl) && toDoButton != null) {
                toDoButton.setText("继续下载");
                toDoButton.setTag(toDoButton.getId(), "3");
            }
        }

        @Override
        public void onError(int error, String msg, String dUrl) {
            // A failed download returns to state "0" with the normal button text, so the next tap
            // starts the download again; error state "5" is reported.
            if (dUrl.equals(appUrl)) {
                Logger.log("NewbiesTaskActivity", "onError-->code:" + error + ",msg:" + msg);
                if (reportPresenter != null && installTask) {
                    reportPresenter.reportState(adId, dLevel, "5", false);
                }
                toDoButton.setText("去做任务");
                toDoButton.setTag(toDoButton.getId(), "0");
                downloadProgress.setProgress(100);
            }
        }

    };

    /**
     * Checks in priority order: installed app gives "1", a finished file gives "2", a partial temp
     * file gives "3", and anything else gives "0". Example: an app that is installed but still has
     * a file on disk shows "start task".
     */
    private void initStartButton(final String url, String packName) {
        Logger.log("NewbiesTaskActivity", "initStartBtn-->");
        int status;
        if (ApkInstallChecker.getInstance().isInstalled(this, packName)) {
            status = 1;
            Logger.log("NewbiesTaskActivity", "initStartBtn-->开始任务");
        } else if (ApkDownloadManager.getInstance().isApkReady(url)) {
            status = 2;
            Logger.log("NewbiesTaskActivity", "initStartBtn-->开始安装");
        } else if (ApkDownloadManager.getInstance().hasTempFile(url)) {
            status = 3;
            Logger.log("NewbiesTaskActivity", "initStartBtn-->继续下载");
        } else {
            status = 0;
            Logger.log("NewbiesTaskActivity", "initStartBtn-->去做任务");
        }
        switch (status) {
            case 0://去下载
                toDoButton.setTag(toDoButton.getId(), "0");
                toDoButton.setText("去做任务");
                break;
            case 1://开始任务
                toDoButton.setText("开始任务");
                toDoButton.setTag(toDoButton.getId(), "1");
                break;
            case 2://开始安装
                toDoButton.setText("开始安装");
                toDoButton.setTag(toDoButton.getId(), "2");
                break;
            case 3://继续下载
                toDoButton.setTag(toDoButton.getId(), "3");
                downloadProgress.setProgress(100);
                toDoButton.setText("继续下载");
                break;
        }
    }

    /**
     * When the address is resolved, appUrl is replaced by the real address before the download
     * starts, so the listener's URL check matches what the manager reports.
     */
    private void startDownload(String url) {
        if (!ApkInstallChecker.getInstance().isValidDownloadUrl(url)) {
            DownloadUrlRedirector.getInstance().resolve(url, new DownloadErrorListener() {
                @Override
                public void onTaskStart(String realUrl) {
                    Logger.log("NewbiesTaskActivity", "download-->" + realUrl);
                    appUrl = realUrl;
                    ApkDownloadManager.getInstance().download(appUrl);
                }

                @Override
                public void onError(String msg) {
                    toDoButton.setText("下载地址无效,请联系客服");
                    downloadProgress.setProgress(0);
                }
            });
        } else {
            ApkDownloadManager.getInstance().download(url);
        }
    }

    /**
     * Checks run in a fixed order. An invalid URL is resolved first and the whole check is retried
     * through applyCpaState. A running download is left alone. Then the code checks for an app
     * that is installed with no download record, an installed app, a finished file and a partial
     * file. Only the last case may start a download, and only on the first query.
     */
    private void checkAndDownload(final CPATypeInfo info, final String state, final String downloadStatus,
                                  final String downloadUrl, final String downloadBulue) {
        if (!ApkInstallChecker.getInstance().isValidDownloadUrl(appUrl)) {
            Logger.log("NewbiesTaskActivity", "checkedDownload-->不是合法下载地址，开始重定向");
            toDoButton.setText("检查安装包状态中");
            downloadProgress.setProgress(0);
            DownloadUrlRedirector.getInstance().resolve(appUrl, new DownloadErrorListener() {
                @Override
                public void onTaskStart(String realUrl) {
                    Logger.log("NewbiesTaskActivity", "checkedDownload-->已获取到真实地址，重试");
                    appUrl = realUrl;
                    applyCpaState(info, state, downloadStatus, downloadUrl, downloadBulue);
                }

                @Override
                public void onError(String msg) {
                    toDoButton.setText("下载地址无效,请联系客服");
                    downloadProgress.setProgress(0);
                }
            });
            return;
        }

        if (ApkDownloadManager.getInstance().isDownloading(appUrl)) {
            Logger.log("NewbiesTaskActivity", "checkedDownload-->正在下载中不理会");
            return;
        }

        boolean installed = ApkInstallChecker.getInstance().isInstalled(this, pageName);

        // An app installed before the task (downloadStatus "0") cannot count: the button shows tag
        // "6" and state "8" is reported.
        if (installed && downloadStatus.equals("0")) {
            Logger.log("NewbiesTaskActivity", "checkedDownload-->用户已安装APK但在服务端不存在下载记录");
            toDoButton.setText("APP已存在,您无法参与此任务");
            toDoButton.setTag(toDoButton.getId(), "6");
            downloadProgress.setProgress(0);
            if (reportPresenter != null && installTask) {
                reportPresenter.reportState(adId, dLevel, "8", false);
            }
            return;
        }

        if (installed) {
            Logger.log("NewbiesTaskActivity", "checkedDownload-->用户已合法安装APK");
            toDoButton.setText("开始任务");
            toDoButton.setTag(toDoButton.getId(), "1");
            downloadProgress.setProgress(100);
            if (info != null && state.equals("4")) {
                Logger.log("NewbiesTaskActivity", "checkedDownload-->尝试自动领取任务奖励");
                ApkInfo apkInfo = ApkInstallChecker.getInstance().getApkInfo(this, pageName);
                reportPresenter.reportApkInfo(adId, dLevel, apkInfo);
            }
            return;
        }

        if (ApkDownloadManager.getInstance().isApkReady(appUrl)) {
            Logger.log("NewbiesTaskActivity", "checkedDownload-->用户未安装APK,本地存在APK文件");
            toDoButton.setText("开始安装");
            toDoButton.setTag(toDoButton.getId(), "2");
            downloadProgress.setProgress(100);
            return;
        }

        if (ApkDownloadManager.getInstance().hasTempFile(appUrl)) {
            Logger.log("NewbiesTaskActivity", "checkedDownload-->存在下载任务");
            toDoButton.setText("继续下载");
            toDoButton.setTag(toDoButton.getId(), "3");
            downloadProgress.setProgress(100);
            return;
        }

        // The state is reset to "0" before the optional auto-start, so readyDownload reads "0" and
        // starts a fresh download using the bean in the plain tag.
        downloadProgress.setProgress(100);
        toDoButton.setTag(toDoButton.getId(), "0");
        if (firstQuery) {
            Logger.log("NewbiesTaskActivity", "checkedDownload-->不存在下载任务，首次查询，自动下载");
            firstQuery = false;
            toDoButton.setText("连接中...");
            readyDownload((String) toDoButton.getTag(toDoButton.getId()), (NewbiesTaskBean) toDoButton.getTag());
        } else {
            toDoButton.setText("去做任务");
        }
    }

    /**
     * An empty or null state counts as "0". States "0" and "3" start or resume the download and
     * set "4". State "4" stops every task and sets "3". State "2" installs the downloaded file and
     * "1" launches the app. Any other value, including "6", goes to default and calls
     * startDownload.
     */
    private void readyDownload(String status, NewbiesTaskBean gameBean) {
        Logger.log("NewbiesTaskActivity", "readyDownload-->tag " + status);
        status = TextUtils.isEmpty(status) ? "0" : status;
        switch (status) {
            case "0":
                MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "btn_newbies_task_do");
                toDoButton.setText("下载中");
                toDoButton.setTag(toDoButton.getId(), "4");

                startDownload(appUrl);
                break;
            case "4":
                toDoButton.setText("继续下载");
                toDoButton.setTag(toDoButton.getId(), "3");
                if (ApkDownloadManager.getInstance().isDownloading(appUrl)) {
                    ApkDownloadManager.getInstance().stopAllTasks();
                }
                break;
            case "2":
                String downloadPath = ApkDownloadManager.getInstance().getDownloadPath(appUrl);
                installApk(new File(downloadPath), appUrl);
                break;
            case "1":
                ApkInstallChecker.getInstance().launchApp(this, gameBean.getPage_name());
                break;
            case "3":
                toDoButton.setText("下载中");
                toDoButton.setTag(toDoButton.getId(), "4");

                startDownload(appUrl);
                break;
            default:
                startDownload(appUrl);
                break;
        }
    }

    /**
     * Locks on the activity. State "0" marks the task finished on screen and reloads it, and state
     * "1" runs the download checks. Any other state changes nothing here.
     */
    private void applyCpaState(
            CPATypeInfo info,
            String state,
            final String downStatus,
            final String url,
            final String bulue) {
        synchronized (this) {
            if ("0".equals(state)) {//用户已完成任务
                taskStatus = "1";
                installTask = false;
                toDoButton.setEnabled(false);
                toDoButton.setText("任务已完成，请尽快领取");
                downloadProgress.setProgress(0);
                gameChangeButton.setVisibility(View.GONE);

                showProgressDialog("数据获取中...", true);
                gamePresenter.loadNewbiesTask(true);
            } else if ("1".equals(state)) {//用户尚未完成任务
                checkAndDownload(info, state, downStatus, url, bulue);
            }
        }
    }

    /**
     * Ignores every broadcast while no app task is shown (empty pageName); it reports state "4" on
     * install and "7" on uninstall of the task's package.
     */
    private class BootReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(pageName))
                return;
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {// 安装
                // This local pageName, read from the package: URI, shadows the field; the
                // comparison below uses the activity's field explicitly.
                String pageName = intent.getData().getSchemeSpecificPart();
                Logger.log("NewbiesTaskActivity", "--------已安装" + pageName);
                if (pageName.equals(NewbieTaskActivity.this.pageName)) {
                    if (ApkInstallChecker.getInstance().isInstalled(NewbieTaskActivity.this, pageName)) {
                        toDoButton.setText("开始任务");
                        toDoButton.setTag(toDoButton.getId(), "1");
                    }
                    if (reportPresenter != null && installTask) {
                        reportPresenter.reportState(adId, dLevel, "4", false);
                    }
                }
            } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {// 卸载
                String pageName = intent.getData().getSchemeSpecificPart();
                Logger.log("NewbiesTaskActivity", "--------已卸载" + pageName);
                if (pageName.equals(NewbieTaskActivity.this.pageName)) {
                    applyCpaState(null, "7", "7", null, null);
                    // After the task app is removed, the button is recomputed from the download
                    // state, for example "start install" again if the apk file is still on disk.
                    initStartButton(appUrl, pageName);

                    if (reportPresenter != null && installTask) {
                        reportPresenter.reportState(adId, dLevel, "7", false);
                    }
                }
            }
        }
    }

    /**
     * From Android N on, the file is shared through FileProvider with the package name plus
     * ".provider" as authority and read permission granted; older versions use a file URI. A
     * missing file does nothing, and a failed launch deletes the file so that the next attempt
     * downloads it again.
     */
    public void installApk(File apkFile, String downloadUrl) {
        if (apkFile != null && apkFile.exists()) {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", apkFile);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(apkFile),
                        ApkInstallChecker.getInstance().getMimeType(apkFile));
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                startActivityForResult(installIntent, 101);
                if (reportPresenter != null && installTask) {
                    //跳转到系统安装界面
                    reportPresenter.reportState(adId, dLevel, "3", false);
                }
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("安装失败，请刷新后再试");
                apkFile.delete();
            }
        }
    }

}
