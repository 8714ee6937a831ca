/*
 * Drives one reward task screen built around a third-party app that must be downloaded, installed,
 * opened and run. It reads task ids from the launching intent and shows the task either as a
 * WebView page or as a native scroll template. Through CpaPresenter it loads details, attributes
 * and results, and reports download and install progress. Download callbacks write labels onto
 * downloadButton, and onDownloadButtonClick later branches on that same text, so the label is the
 * download state. A package broadcast receiver reacts when the task's package is added or removed,
 * and page JavaScript calls setJsContent with named events that are answered by loading
 * javascript: URLs.
 */
package com.eltavex.duoduo.cpa.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.base.BaseDialog;
import com.eltavex.duoduo.base.TopBaseActivity;
import com.eltavex.duoduo.cpa.bean.CPAResult;
import com.eltavex.duoduo.cpa.bean.CpaAttributeInfo;
import com.eltavex.duoduo.cpa.bean.CpaDetails;
import com.eltavex.duoduo.cpa.bean.CpaFinishResult;
import com.eltavex.duoduo.cpa.bean.CpaStatus;
import com.eltavex.duoduo.cpa.bean.CpaTemplete;
import com.eltavex.duoduo.cpa.bean.TaskItem;
import com.eltavex.duoduo.cpa.ui.dialog.CpaPostSuccessDialog;
import com.eltavex.duoduo.cpa.ui.dialog.CpaStepDialog;
import com.eltavex.duoduo.cpa.ui.dialog.CpaSubmitErrorDialog;
import com.eltavex.duoduo.cpa.ui.dialog.CpaSubmitLoadingView;
import com.eltavex.duoduo.cpa.ui.dialog.CpaSuccessGuideDialog;
import com.eltavex.duoduo.cpa.ui.dialog.CpaTaskSuccessDialog;
import com.eltavex.duoduo.cpa.view.CpaErrorEventLayout;
import com.eltavex.duoduo.cpa.view.CpaPermissionRequstView;
import com.eltavex.duoduo.cpa.view.CpaScrollView;
import com.eltavex.duoduo.cpa.view.CpaWebView;
import com.eltavex.duoduo.game.bean.ApkInfo;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.ui.dialog.ExclamatoryMarkConfirmDialog;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.view.widget.ShapeTextView;
import com.eltavex.duoduo.webview.manager.CLJavascriptInterface;

import app.config.AppConfig;
import app.kit.main.config.DebugConfig;
import app.kit.core.config.DownloadConfig;
import app.cpa.contract.CpaView;
import app.cpa.upload.picker.ImagePicker;
import app.permission.model.PermissionItem;
import app.kit.main.cpa.permission.callback.PermissionCallback;
import app.kit.main.cpa.permission.manager.InstallPermissionManager;
import app.cpa.presenter.CpaPresenter;
import app.kit.main.cpa.status.CpaStatusTracker;
import app.kit.main.cpa.template.store.TemplateStore;
import cpa.util.CpaUtils;
import app.cpa.web.CpaState;
import app.cpa.web.CpaWebChromeClient;
import app.cpa.web.CpaWebViewClient;
import app.cpa.web.RateLimiter;
import app.core.base.device.DeviceIdProvider;
import app.core.base.device.OaidHelper;
import download.listener.DownloadErrorListener;
import download.listener.DownloadListener2;
import download.apk.ApkDownloadManager;
import download.apk.ApkInstallChecker;
import app.kit.main.download.manager.DownloadCache;
import download.apk.DownloadManager;
import download.apk.DownloadUrlRedirector;
import app.permission.PermissionChecker;
import app.core.base.start.report.PrivacyReporter;
import app.router.UrlRouter;
import user.view.ResultCallback;
import user.session.UserSession;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.analytics.sdk.client.api.AnalyticsTracker;

import rx.functions.Action1;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Abstract base that subclasses finish by implementing initView and calling setContentView. Almost
 * all state is kept in public mutable fields shared with subclasses and with the inner
 * BootReceiver. Server flags are kept as strings such as "0" and "1" and compared with equals,
 * never parsed.
 */
public abstract class BaseCpaActivity extends TopBaseActivity implements app.cpa.web.CpaWebView, CLJavascriptInterface.JsCallback, CpaView, CpaState {
    /**
     * Download URL of the task package, and also the key the download manager uses for it.
     * Listener callbacks match it against urlPath, and downloadApk may replace it with a resolved
     * URL.
     */
    public String apkPath = "";
    public BootReceiver packageReceiver;
    /**
     * taskFinished and taskDisabled are both checked first by cpaIsContinue and cpaIsInvalid, and
     * onDestroy sets both back to false.
     */
    public boolean taskFinished = false;
    public boolean taskDisabled = false;
    /**
     * Set to true by parseIntent only after both cpa_id and cpa_type are present; cleared in
     * onDestroy.
     */
    public boolean argsValid = false;
    /**
     * Written to the log in onActivityResult and cleared in onDestroy.
     */
    public boolean installResultReceived;
    /**
     * Together with isGuide "1" and the expire type, makes onResume submit completion
     * automatically.
     */
    public boolean installSuccess;
    public SwipeRefreshLayout refreshLayout;
    public CpaWebView cpaWebView;
    public CpaWebChromeClient webChromeClient;
    public CpaPresenter presenter;
    /**
     * Success dialog that is showing now. Each dialog's dismiss listener sets this back to null,
     * and finish and onDestroy dismiss it.
     */
    public BaseDialog currentDialog;
    /**
     * A non-null value means the forced-guide dialog is on screen. onResume and BootReceiver check
     * it so they do not submit an automatic finish again.
     */
    public CpaSuccessGuideDialog successGuideDialog;
    public CpaScrollView scrollView;
    public String packageName = "";
    public TextView downloadButton;
    public ProgressBar downloadProgressBar;
    public CpaStatusTracker statusTracker;
    public CpaStepDialog stepDialog;
    public DataChangeView dataChangeView;
    /**
     * Created lazily by checkClickInterval and then reused, so its limit applies across all retry
     * taps.
     */
    public RateLimiter rateLimiter;
    /**
     * Holds what the last launchApp call returned. When true, checkContinueTask answers
     * isContinue(1) and isAllowedPost can pass with runtimePermission "0".
     */
    public boolean taskOpened = false;
    public View contentView;
    public ShapeTextView submitButton;
    public CpaSubmitLoadingView submitLoadingView;
    public String cpaId;
    public String taskId;
    public String cpaType;
    /**
     * The string flags below start at "0" and are compared with "1". showCpaDetails overwrites
     * them only when the server sends a non-empty value.
     */
    public String cpaTitleId = "0";
    public String moneyValue = "0";
    public String money;
    public String taskUrl;
    public String isComposite = "0";
    public String isReceive = "0";
    public String packageStatus = "0";
    public String isComplete = "0";
    /**
     * Required run time, stored as the server's runtime value with "000" appended. isAllowedPost
     * compares the app's today foreground value against it.
     */
    public String totalRuntime;
    /**
     * Set to true by every reportStatus call. From then on BootReceiver ignores package-removed
     * broadcasts.
     */
    public boolean forbidden;
    public String runtimePermission = "0";
    public String framePermission = "0";
    /**
     * Deep link opened from the finish dialog, filled in by showCpaAttribute. An empty value both
     * changes the dialog's button text and selects a fixed fallback link.
     */
    public String finishJumpUrl = null;
    public String completeStatusText = null;
    public String title;
    public String isGuide = "0";
    /**
     * The download manager is a shared singleton and may report other downloads, so each callback
     * acts only when urlPath equals apkPath. It is added in onCreate and removed in onDestroy.
     */
    public DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onSuccess(File file, String urlPath) {
            Logger.log("BaseCpaActivity", "onSuccess-->file:" + file.getAbsolutePath() + ",urlPath:" + urlPath);
            // On completion the bar is filled and the label set to "立即安装", which
            // onDownloadButtonClick maps to handleInstallButton. The step reports "2" and then
            // starts installing the file.
            if (urlPath.equals(apkPath)) {
                if (downloadProgressBar != null) {
                    downloadProgressBar.setProgress(100);
                }
                if (downloadButton != null) {
                    downloadButton.setText("立即安装");
                }
                reportStatus("2");
                installApk(file);
            }
        }

        @Override
        public void onStart(int progress, String urlPath, int soFarBytes, int totalBytes) {
            Logger.log("BaseCpaActivity", "onStart-->progress:" + progress + ",urlPath:" + urlPath + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes);
            if (urlPath.equals(apkPath)) {
                // A progress of 0 shows the "starting" label; a positive value such as 37 shows
                // "37%". Either way status "1" is reported on each start.
                if (progress > 0) {
                    if (downloadButton != null) {
                        downloadButton.setText(progress + "%");
                    }
                    if (downloadProgressBar != null) {
                        downloadProgressBar.setProgress(progress);
                    }
                } else {
                    if (downloadButton != null) {
                        downloadButton.setText("开始下载中");
                    }
                }
                reportStatus("1");
            }
        }

        @Override
        public void onProgress(int progress, String urlPath, int soFarBytes, int totalBytes) {
            Logger.log("BaseCpaActivity", "onProgress-->progress:" + progress + ",urlPath:" + urlPath + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes);
            if (urlPath.equals(apkPath)) {
                // The label and bar change only when the value differs from the bar's current
                // progress, so repeated equal ticks skip setText. If the bar is null, the label is
                // not updated either.
                if (downloadProgressBar != null && progress != downloadProgressBar.getProgress()) {
                    if (downloadButton != null) {
                        downloadButton.setText(progress + "%");
                    }
                    if (downloadProgressBar != null) {
                        downloadProgressBar.setProgress(progress);
                    }
                }
            }

        }

        @Override
        public void onConnection(String urlPath) {
            Logger.log("BaseCpaActivity", "onConnection-->urlPath:" + urlPath);
            if (urlPath.equals(apkPath)) {
                if (downloadButton != null) {
                    downloadButton.setText("下载连接中");
                }
            }
        }

        @Override
        public void onPause(String urlPath) {
            Logger.log("BaseCpaActivity", "onPause-->urlPath:" + urlPath);
            if (urlPath.equals(apkPath)) {
                if (downloadButton != null) {
                    downloadButton.setText("继续下载");
                }
            }
        }

        @Override
        public void onError(int code, String msg, String urlPath) {
            Logger.log("BaseCpaActivity", "onError-->code:" + code + ",msg:" + msg + ",urlPath:" + urlPath);
            if (urlPath.equals(apkPath)) {
                if (downloadButton != null) {
                    // This failure label matches a branch in onDownloadButtonClick that calls
                    // downloadApk again. Status "5" is reported.
                    downloadButton.setText("下载失败,重新下载");
                }
                reportStatus("5");
            }
        }
    };

    /**
     * Static delegates such as this one let anonymous and inner classes call instance methods
     * through an explicit activity reference.
     */
    public static void forwardIntent(BaseCpaActivity activity, Intent intent) {
        activity.parseIntent(intent);
    }

    public static void forwardCheckContinue(BaseCpaActivity activity) {
        activity.checkContinueTask();
    }

    public static CpaSuccessGuideDialog getSuccessGuideDialog(BaseCpaActivity activity) {
        return activity.successGuideDialog;
    }

    public final void resetSubmitButtonText() {
        if (null!=submitButton) {
            submitButton.setText("提交");
        }
    }

    /**
     * Handles three cases. If the package is installed, it launches the app and records the
     * outcome in taskOpened. If a finished APK is cached for apkPath, it installs that file.
     * Otherwise it starts the download.
     */
    public void handleInstallButton() {
        if (ApkInstallChecker.getInstance().isInstalled(this, packageName)) {
            if (downloadButton != null) {
                downloadButton.setText("开始任务");
                downloadProgressBar.setProgress(100);
            }
            taskOpened = ApkInstallChecker.getInstance().launchApp(this, packageName);
        } else {
            if (ApkDownloadManager.getInstance().isApkReady(apkPath)) {
                String path = ApkDownloadManager.getInstance().getDownloadPath(apkPath);
                installApk(new File(path));
            } else {
                downloadApk();
            }
        }
    }

    /**
     * Reverses showErrorContent by resetting and hiding the loading or error overlay and showing
     * the subclass layout again.
     */
    public void showContentView() {
        if (dataChangeView != null) {
            dataChangeView.reset();
            dataChangeView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否可以继续
     *
     * @return true：OK, false：error
     */
    @Override
    public boolean cpaIsContinue() {
        // Checks in order: finished, disabled, then the answer_confirm type. For answer_confirm,
        // submitting is refused only while the submit button shows the "rejected, resubmit" label,
        // and submitButton must already be assigned. All other types fall through to
        // isAllowedPost.
        if (taskFinished) {
            ToastUtil.showLong(getString(R.string.cpa_text_status_finish));
            return false;
        }

        if (taskDisabled) {
            ToastUtil.showLong("任务被禁用，请联系客服");
            return false;
        }

        if (isAnswerConfirm()) {
            if ("审核不通过,请点击重新提交".equals(submitButton.getText().toString())) {
                ToastUtil.showLong("请重新领取任务后，再提交！");
                return false;
            }
            return true;
        }
        return isAllowedPost();
    }

    @Override
    public boolean cpaIsInvalid() {
        if (taskFinished) {
            ToastUtil.showLong(getString(R.string.cpa_text_status_finish));
            return true;
        }

        if (taskDisabled) {
            ToastUtil.showLong("任务被禁用，请联系客服");
            return true;
        }
        return false;
    }

    @Override
    public void complete() {

    }

    @Override
    public void loadUrl(final String url) {
        loadWebUrl(url);
    }

    /**
     * WebView calls must run on the main thread, so when called from another thread (for example a
     * JS bridge callback) the load is posted to the view. Nothing happens when no WebView exists,
     * which is the case for native template pages.
     */
    public void loadWebUrl(final String url) {
        if (cpaWebView != null) {
            if (isMainThread()) {
                cpaWebView.loadUrl(url);
            } else {
                cpaWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        cpaWebView.loadUrl(url);
                    }
                });
            }
        }
    }

    /**
     * Returns true when there is no scroll view; otherwise returns true only while the scroll view
     * reports it has not scrolled.
     */
    public boolean canScrollContent() {
        if (scrollView != null) {
            return !scrollView.isScrolled();
        }
        return true;
    }

    /**
     * The limiter is configured with (1, 600) once, on first use. Callers act only when tryAcquire
     * returns true; showErrorTips uses this to throttle repeated taps on the retry button.
     */
    public boolean checkClickInterval() {
        if (rateLimiter == null) {
            rateLimiter = new RateLimiter();
            rateLimiter.configure(1, 600);
        }
        return rateLimiter.tryAcquire();
    }

    /**
     * Answers the page's continue query. Tasks without a package or APK, and tasks whose app was
     * already launched, get isContinue(1). Otherwise a tip is shown based on whether the app is
     * installed or its APK is cached, and the page gets no reply.
     */
    public final void checkContinueTask() {
        Logger.log("BaseCpaActivity", "isContinue-->is_open:" + taskOpened
                + ",package_name:" + packageName + ",apk_path:" + apkPath);
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(apkPath)) {
            loadWebUrl("javascript:isContinue(1)");
            return;
        }

        if (taskOpened) {
            loadWebUrl("javascript:isContinue(1)");
            return;
        }

        boolean installedApp = ApkInstallChecker.getInstance().isInstalled(this, packageName);
        if (installedApp) {
            // An app that is already installed while packageStatus is "0" or "8" gets a toast
            // only, and the method stops there without an error tip.
            if ("0".equals(packageStatus) || "8".equals(packageStatus)) {
                ToastUtil.show("您无法参加此任务");
                Logger.log("BaseCpaActivity", "isContinue-->应用已存在，无法体验:");
                return;
            }
        }
        Logger.log("BaseCpaActivity", "isContinue-->installedApp:" + installedApp);
        // Reaching this point means the app is installed but was never opened from here, because
        // taskOpened was false above.
        if (installedApp) {
            showErrorTips(getString(R.string.cpa_text_error_time_open));
            return;
        }
        boolean existApkFile = ApkDownloadManager.getInstance().isApkReady(apkPath);
        Logger.log("BaseCpaActivity", "isContinue-->existApkFile:" + existApkFile);
        if (existApkFile) {
            showErrorTips(getString(R.string.cpa_text_error_uninstanll));
            return;
        }
        Logger.log("BaseCpaActivity", "未开始下载:");
        showErrorTips(getString(R.string.cpa_text_error_undownload));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chrome client gets every result first so it can finish its own requests. After that,
        // request code 101 with the package still not installed shows a toast and reports status
        // "6".
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("BaseCpaActivity", "onActivityResult-->requestCode:" + requestCode + ",resultCode:" + resultCode + ",INSTALL_RESULT_:" + installResultReceived);
        if (webChromeClient != null)
            webChromeClient.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && !ApkInstallChecker.getInstance().isInstalled(this, packageName)) {
            ToastUtil.show(getString(R.string.cpl_text_download_success));
            reportStatus("6");
        }
    }

    @Override
    public void onAnswerError() {
        if (TextUtils.isEmpty(apkPath) || TextUtils.isEmpty(packageName)) {
            ToastUtil.showLong("答案错误！");
            return;
        }
        if (ApkInstallChecker.getInstance().isInstalled(this, packageName)) {
            Logger.log("BaseCpaActivity", "onAnswerError-->已安装");
            showErrorTips(getString(R.string.cpa_text_error_answer_error));
        } else {
            boolean existApkFile = ApkDownloadManager.getInstance().isApkReady(apkPath);
            Logger.log("BaseCpaActivity", "onAnswerError-->未安装existApkFile:" + existApkFile);
            if (existApkFile) {
                Logger.log("BaseCpaActivity", "onAnswerError-->未安装,存在APK");
                showErrorTips(getString(R.string.cpa_text_error_uninstanll));
            } else {
                Logger.log("BaseCpaActivity", "onAnswerError-->未安装,不存在APK");
                showErrorTips(getString(R.string.cpa_text_error_undownload));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(taskUrl)) {
            loadWebUrl("about:blank");
            finish();
            return;
        }
        if (null != cpaWebView && cpaWebView.canGoBack()) {
            cpaWebView.goBack();
        } else {
            loadWebUrl("about:blank");
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(true, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ApkDownloadManager.getInstance().addListener(downloadListener);

        presenter = new CpaPresenter();
        presenter.setView(this);


        packageReceiver = new BootReceiver();
        //注册安装广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (null != packageReceiver) {
            unregisterReceiver(packageReceiver);
        }
        if (statusTracker != null) {
            statusTracker.release();
            statusTracker = null;
        }

        if (successGuideDialog != null) {
            successGuideDialog.dismiss();
            successGuideDialog = null;
        }
        ApkDownloadManager.getInstance().pauseTask(apkPath);
        ApkDownloadManager.getInstance().removeListener(downloadListener);
        super.onDestroy();
        TemplateStore.getInstance().clear();
        DownloadUrlRedirector.getInstance().release();
        closeProgressDialog();
        ImagePicker.getInstance().release();
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (scrollView != null) {
            scrollView.release();
            scrollView = null;
        }

        if (cpaWebView != null) {
            ViewParent parent = cpaWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(cpaWebView);
            }

            cpaWebView.removeAllViews();
            cpaWebView.loadUrl("about:blank");
            cpaWebView.stopLoading();
            cpaWebView.setWebChromeClient(null);
            cpaWebView.setWebViewClient(null);
            cpaWebView.destroy();
        }
        ApkDownloadManager.getInstance().stopAllTasks();
        DownloadCache.getInstance().clear();
        cpaWebView = null;
        argsValid = false;
        installResultReceived = false;
        taskDisabled = false;
        taskFinished = false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        VideoApplication.getInstance().setCpaResume(true);
        super.onPause();
        if (cpaWebView != null)
            cpaWebView.onPause();

    }

    public abstract void initView();

    @Override
    public void onResume() {
        super.onResume();
        if (cpaWebView != null) {
            cpaWebView.onResume();
            cpaWebView.resumeTimers();
        }

        Logger.log("BaseCpaActivity", "onResume->isInstallSuccess:" + installSuccess + ",is_guide:" + isGuide);
        if (installSuccess && "1".equals(isGuide) && isExpireType()) {
            Logger.log("BaseCpaActivity", "onResume-->强制引导的任务自动完成");
            if (successGuideDialog == null) {
                ApkInfo apkInfo = new ApkInfo();
                apkInfo.setTodayForeground("20000");
                apkInfo.setTotalForeground("20000");
                presenter.finishTask(cpaId, taskId, cpaType, apkInfo);
            }
            return;
        }

        if (!TextUtils.isEmpty(cpaType) && stepDialog == null) {
            if (cpaType.equals("expire")) {
                Logger.log("BaseCpaActivity", "onResume");
                boolean installedApp = ApkInstallChecker.getInstance().isInstalled(this, packageName);
                if (installedApp) {
                    reportTaskStatus("0");
                }
            }
        }
    }

    public boolean isExpireType() {
        if (TextUtils.isEmpty(cpaType))
            return false;
        return cpaType.equals("expire");
    }

    /**
     * Compares the main Looper with the current thread's Looper. A thread with no Looper gets
     * null, so the result is false.
     */
    public final boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 原生模板的页面
     *
     * @return
     */
    public boolean isNativeTemplate() {
        return TextUtils.isEmpty(taskUrl) && scrollView != null;
    }

    @Override
    public void resetScreenshot() {
        resetSubmitButtonText();
    }

    public boolean isAnswerConfirm() {
        if (TextUtils.isEmpty(cpaType))
            return false;
        return cpaType.equals("answer_confirm");
    }

    /**
     * Every status report also sets forbidden, which makes BootReceiver ignore later package
     * removals.
     */
    public void reportStatus(String status) {
        getPresenter().syncPackageStatus(cpaId, taskId, cpaType, status);
        forbidden = true;
    }

    /**
     * Refreshes details through postTaskStatus with refreshData set to true.
     */
    public void reportTaskStatus(String status) {
        postTaskStatus(status, true);
    }

    @Override
    public void finish() {
        if (findViewById(R.id.view_input) != null) {
            EditText editText = findViewById(R.id.view_input);
            CpaUtils.getInstance().hideKeyboard(this, editText);
        }
        super.finish();
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        closeProgressDialog();
        ApkDownloadManager.getInstance().stopAllTasks();
    }

    @Override
    public String getCompleteStatusText() {
        return completeStatusText;
    }

    /**
     * Creates the presenter lazily when it is missing and binds it to this view, so calls made
     * before onCreate or after it was cleared still reach a presenter.
     */
    public CpaPresenter getPresenter() {
        if (presenter == null) {
            presenter = new CpaPresenter();
            presenter.setView(this);
        }
        return presenter;
    }

    public void onFinishCpa() {
        Logger.log("BaseCpaActivity", "finishCpa-->");

    }

    /**
     * Nothing is shown unless the task has both a package and an APK path and the layout contains
     * the tips view. Its retry button goes through checkClickInterval and then
     * onDownloadButtonClick, which branches on the current button label.
     */
    public void showErrorTips(String err) {
        Logger.log("BaseCpaActivity", "showErrorEnevt-->package_name:" + packageName + ",apk_path:" + apkPath);
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(apkPath)
                || findViewById(R.id.cap_tips_view) == null) {
            return;
        }
        CpaErrorEventLayout errorEventLayout = findViewById(R.id.cap_tips_view);
        if (errorEventLayout.getVisibility() != View.VISIBLE) {
            errorEventLayout.setVisibility(View.VISIBLE);
        }
        errorEventLayout.show(err, new CpaErrorEventLayout.CpaErrorEventListener() {

            @Override
            public void reStartBtn(View v) {
                if (checkClickInterval()) {
                    onDownloadButtonClick();
                }
            }
        });

    }

    /**
     * Reads the live run-time info for the package and submits it as the finish request.
     */
    public void submitApkInfo() {
        ApkInfo apkInfo = ApkInstallChecker.getInstance().getApkInfo(this, packageName);
        getPresenter().finishTask(cpaId, taskId, cpaType, apkInfo);
    }

    /**
     * Requests a details refresh with type "1" and then loads the task page when one exists.
     */
    public void initData() {
        reportTaskStatus("1");
        loadTaskUrl();
    }

    /**
     * setContentView calls this before a WebView usually exists, so it returns early there.
     * parseIntent calls it again after creating the view. The JS bridge is registered as
     * "injectedObject" with this activity as its callback, which routes page events to
     * setJsContent.
     */
    public void initWebView() {
        if (cpaWebView == null)
            return;

        cpaWebView.setWebViewClient(new CpaWebViewClient(this));
        webChromeClient = new CpaWebChromeClient(this);
        cpaWebView.setWebChromeClient(webChromeClient);
        ThreadLocal<String> flag = new ThreadLocal<>();
        CLJavascriptInterface clji = new CLJavascriptInterface();
        clji.setCallback(this);
        cpaWebView.addJavascriptInterface(clji, "injectedObject");
        cpaWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Logger.log("BaseCpaActivity", "onDownloadStart-->url:" + url);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    @SuppressLint("StringFormatInvalid")
    public final boolean isAllowedPost() {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(apkPath)) {
            return true;
        }

        if (findViewById(R.id.view_input) != null) {
            EditText editText = findViewById(R.id.view_input);
            CpaUtils.getInstance().hideKeyboard(this, editText);
        }

        boolean installedApp = ApkInstallChecker.getInstance().isInstalled(this, packageName);
        Logger.log("BaseCpaActivity", "isAllowedPost-->installedApp:" + installedApp);
        if (installedApp) {
            // With runtimePermission "0", run time is never checked, and only having launched the
            // app from here counts.
            if ("0".equals(runtimePermission)) {
                if (taskOpened) {
                    return true;
                }
                Logger.log("BaseCpaActivity", "isAllowedPost-->已安装,时间未到,未打开过");
                showErrorTips(getString(R.string.cpa_text_error_time_unopen));
                return false;
            }

            ApkInfo apkInfo = ApkInstallChecker.getInstance().getCachedApkInfo(packageName);
            if (apkInfo != null) {
                Logger.log("BaseCpaActivity", "TODAY_RUN_TIME:" + apkInfo.getTodayForeground()
                        + ",TOTAL_RUN_TIME:" + totalRuntime);
                // Example: today foreground "120000" with totalRuntime "300000" fails the >= test.
                // The value is above 0, so the time_avail tip is shown with
                // formatRemainingMinutes(120000, 300000) and false is returned.
                boolean isAllowedPost = CpaUtils.getInstance().parseLong(apkInfo.getTodayForeground()) >= CpaUtils.getInstance().parseLong(totalRuntime);
                if (isAllowedPost) {
                    Logger.log("BaseCpaActivity", "isAllowedPost-->已安装,时间已到,允许提交");
                    return true;
                } else if (CpaUtils.getInstance().parseLong(apkInfo.getTodayForeground()) > 0) {
                    Logger.log("BaseCpaActivity", "isAllowedPost-->已安装,时间未到,存在运行记录");
                    showErrorTips(String.format(getString(R.string.cpa_text_error_time_avail),
                            CpaUtils.getInstance().formatRemainingMinutes(
                                    CpaUtils.getInstance().parseLong(apkInfo.getTodayForeground()), CpaUtils.getInstance().parseLong(totalRuntime))));
                    return false;
                }
            }
            // Reached when no cached info exists or today's value is 0. The tip then depends only
            // on whether the app was launched from here.
            if (taskOpened) {
                Logger.log("BaseCpaActivity", "isAllowedPost-->已安装,时间未到,已打开过");
                showErrorTips(getString(R.string.cpa_text_error_time_open));
            } else {
                Logger.log("BaseCpaActivity", "isAllowedPost-->已安装,时间未到,未打开过");
                showErrorTips(getString(R.string.cpa_text_error_time_unopen));
            }
            return false;
        } else {
            boolean existApkFile = ApkDownloadManager.getInstance().isApkReady(apkPath);
            Logger.log("BaseCpaActivity", "isAllowedPost-->未安装existApkFile:" + existApkFile);
            if (existApkFile) {
                Logger.log("BaseCpaActivity", "isAllowedPost-->未安装,存在APK");
                showErrorTips(getString(R.string.cpa_text_error_uninstanll));
            } else {
                Logger.log("BaseCpaActivity", "isAllowedPost-->未安装,不存在APK");
                showErrorTips(getString(R.string.cpa_text_error_undownload));
            }
        }
        return false;
    }

    /**
     * 重新提交
     */
    public static void forwardResetSubmit(BaseCpaActivity activity) {
        activity.resetSubmitButtonText();
    }

    @Override
    public void setJsContent(final String event, final String data) {
        Logger.log("BaseCpaActivity", "setJsContent-->:" + "event:" + event + ",data:" + data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.equals("closeWebview")) {
                    finish();
                } else if (event.equals("copy")) {
                    if (DensityUtils.copyText(BaseCpaActivity.this, data)) {
                        ToastUtil.show("已复制");
                    }
                } else if (event.equals("qqservice")) {
                    openAppManagerPage(data);
                } else if (event.equals("queryTask")) {
                    ApkInstallChecker apkInstallChecker = ApkInstallChecker.getInstance();
                    boolean installed = apkInstallChecker.isInstalled(BaseCpaActivity.this, packageName);
                    // Example: cpaTitleId "0" with the app installed loads
                    // javascript:set_title_cpa(0,1).
                    loadWebUrl("javascript:set_title_cpa("
                            + (cpaTitleId) + ","
                            + (installed ? "1" : "0") + ")");
                } else if (event.equals("toast")) {
                    ToastUtil.show(data);
                } else if (event.equals("submit_success")) {
                    // submit_success opens the short post-success dialog, while post_success and
                    // answer_success open the finished-task dialog. All three ask for an automatic
                    // details refresh.
                    showSubmitSuccessTips(data, false, true);
                } else if (event.equals("post_success")) {
                    showSubmitSuccessTips(data, true, true);
                } else if (event.equals("answer_success")) {
                    showSubmitSuccessTips(data, true, true);
                } else if (event.equals("answer_error")) {
                    showVerifyDialog(false);
                    showErrorTips(getString(R.string.cpa_text_error_answer_error));
                } else if (event.equals("refresh")) {
                    postTaskStatus("1", false);
                } else if (event.equals("getApkRuntime")) {
                    ApkInstallChecker apkInstallChecker = ApkInstallChecker.getInstance();
                    String runtime = apkInstallChecker.getRuntimeParams(BaseCpaActivity.this, packageName, cpaId, taskId);
                    // The runtime string is placed into the script call as it is, so it must
                    // already be a valid JavaScript argument list. The same holds for the sign
                    // string below.
                    loadWebUrl("javascript:saveApkRuntime(" + runtime + ")");
                } else if (event.equals("saveImage")) {
                    if (!TextUtils.isEmpty(data)) {
                        //保存图片
                        DownloadManager.getInstance().with(BaseCpaActivity.this).into(DownloadConfig.getInstance().getSavePath()).save(data);
                    } else {
                        ToastUtil.show("图片地址为空！");
                    }
                } else if (event.equals("pkg_install_status")) {
                    ApkInstallChecker apkInstallChecker = ApkInstallChecker.getInstance();
                    boolean installed = apkInstallChecker.isInstalled(getActivity(), packageName);
                    loadWebUrl("javascript:apk_install_status(" + (installed ? "1" : "0") + ")");
                } else if ("resetToSubmit".equals(event)) {
                    forwardResetSubmit(BaseCpaActivity.this);
                } else if ("getSign".equals(event)) {
                    ApkInstallChecker apkInstallChecker = ApkInstallChecker.getInstance();
                    String sign = apkInstallChecker.getSign(cpaId, cpaType, taskId, data);
                    loadWebUrl("javascript:returnSign(" + sign + ")");
                } else if ("is_continue".equals(event)) {
                    checkContinueTask();
                } else if (event.equals("submit_error")) {
                    showVerifyDialog(false);
                    String text = data;
                    // The page may pass the literal text "undefined", so that text is treated like
                    // empty and the bundled asset text is shown instead.
                    if (TextUtils.isEmpty(text) || text.equals("undefined")) {
                        text = CpaUtils.getInstance().readAssetFile("cpa/cpa_verify.json");

                    }
                    CpaSubmitErrorDialog.create(BaseCpaActivity.this).setContent(text).show();
                    reportTaskStatus("0");

                } else if (event.equals("cpa_verify")) {
                    // An empty value counts as "0". "0" refreshes details and hides the review
                    // overlay, "1" shows it, and any other value only hides it.
                    String isShow = data;
                    if (TextUtils.isEmpty(isShow)) {
                        isShow = "0";
                    }
                    if ("0".equals(isShow))
                        reportTaskStatus("0");
                    showVerifyDialog("1".equals(isShow));
                }
            }
        });
    }

    public void showContentErrorView() {
        showErrorContent(R.drawable.ic_net_error, getString(R.string.net_error));
    }

    @Override
    public void showCpaAttribute(CpaAttributeInfo info) {
        finishJumpUrl = info.getJump_url();
        if (isFinishing())
            return;

        if (scrollView != null) {
            scrollView.showAttribute(moneyValue, info);
        }
    }

    @Override
    public void showCpaDetails(CpaDetails cpaDetails, boolean finish) {
        closeProgressDialog();
        if (refreshLayout != null && refreshLayout.isShown())
            refreshLayout.setRefreshing(false);

        packageStatus = cpaDetails.getPackage_status();
        framePermission = selectNonEmpty(framePermission, cpaDetails.getFrame_permission());
        runtimePermission = selectNonEmpty(runtimePermission, cpaDetails.getIs_runtime_permission());
        apkPath = selectNonEmpty(apkPath, cpaDetails.getDown_path());
        packageName = selectNonEmpty(packageName, cpaDetails.getPackage_name());
        moneyValue = selectNonEmpty(moneyValue, cpaDetails.getMoney());
        isComposite = selectNonEmpty(isComposite, cpaDetails.getIs_composite());
        isReceive = selectNonEmpty(isReceive, cpaDetails.getIs_receive());
        isComplete = selectNonEmpty(isComplete, cpaDetails.getIs_complete());
        totalRuntime = TextUtils.isEmpty(cpaDetails.getRuntime()) ? totalRuntime : cpaDetails.getRuntime() + "000";
        isGuide = selectNonEmpty(isGuide, cpaDetails.getIs_guide());
        title = selectNonEmpty(title, cpaDetails.getTitle());
        completeStatusText = cpaDetails.getComplete_status_txt();

        if (scrollView != null) {
            scrollView.setAdStatus(completeStatusText);
            if ("1".equals(isComplete)) {
                scrollView.showComplete(isComposite);
            }
        }
        ApkInstallChecker.getInstance().refreshPackage(packageName);
    }


    /**
     * 检查对应的权限
     */
    public void checkPermission(final CpaDetails cpaDetails, final boolean finish) {
        Logger.log("BaseCpaActivity", "checkedPermission-->is_runtime_permission：" + runtimePermission
                + ",frame_permission：" + framePermission + ",is_guide:" + isGuide);
        PermissionItem[] items = {
                new PermissionItem(Manifest.permission.READ_PHONE_STATE, "", 100),
        };
        if ("1".equals(isGuide) && !ApkInstallChecker.getInstance().hasPermissions(getContext(), items)) {
            Logger.log("BaseCpaActivity", "checkedPermission-->用户设备号权限未授予");
            requestPhonePermission(cpaDetails, finish, true);
        } else if ("1".equals(runtimePermission) || "1".equals(framePermission)) {
            // The layout must contain the cpa_permissio view whenever either permission flag is
            // "1". On grant the view hides itself and status tracking starts.
            final CpaPermissionRequstView permissionView = findViewById(R.id.cpa_permissio);
            permissionView.setOnPermissionRequstCallBack(new CpaPermissionRequstView.OnPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    findViewById(R.id.cpa_permissio).setVisibility(View.GONE);
                    initCpaStatus(cpaDetails, finish);
                }
            });
            if ("1".equals(runtimePermission) && "1".equals(framePermission)) {
                if (!CpaUtils.getInstance().hasCpaPermission(getApplication())) {
                    permissionView.setVisibility(View.VISIBLE);
                    permissionView.showPermissions(new String[]{"1", "2"});
                } else {
                    initCpaStatus(cpaDetails, finish);
                }
            } else if ("1".equals(runtimePermission)) {
                if (!ApkInstallChecker.getInstance().isRuntimePermissionGranted(getApplicationContext())) {
                    permissionView.setVisibility(View.VISIBLE);
                    permissionView.showPermissions(new String[]{"1"});
                } else {
                    initCpaStatus(cpaDetails, finish);
                }
            } else if ("1".equals(framePermission)) {
                if (!CpaUtils.getInstance().hasOverlayPermission(getApplicationContext())) {
                    permissionView.setVisibility(View.VISIBLE);
                    permissionView.showPermissions(new String[]{"2"});
                } else {
                    initCpaStatus(cpaDetails, finish);
                }
            } else {
                initCpaStatus(cpaDetails, finish);
            }
        } else {

            initCpaStatus(cpaDetails, finish);
        }
    }

    /**
     * The tracker's package is cleared first so it does not keep the package from an earlier call,
     * and it is set again only when framePermission is "1". A completed task is marked complete
     * and never started.
     */
    public void initCpaStatus(CpaDetails cpaDetails, boolean finish) {
        Logger.log("BaseCpaActivity", "initCpaStatus-->");
        if (statusTracker == null) {
            statusTracker = new CpaStatusTracker();
        }
        statusTracker.setPackageName((String) null);

        TemplateStore.getInstance().update(getClass().getCanonicalName());
        if ("1".equals(cpaDetails.getIs_complete())) {
            statusTracker.markComplete();
            Logger.log("BaseCpaActivity", "initCpaStatus-->任务已完成");
            return;
        }
        if ("1".equals(framePermission)) {
            statusTracker.setPackageName(packageName);
        }

        statusTracker.start();
    }

    public static CpaSuccessGuideDialog forwardSetSuccessGuideDialog(BaseCpaActivity activity, CpaSuccessGuideDialog successGuideDialog) {
        activity.successGuideDialog = successGuideDialog;
        return successGuideDialog;
    }

    public static void forwardRequestPermission(BaseCpaActivity activity, CpaDetails cpaDetails, boolean finish, boolean isManual) {
        activity.requestPhonePermission(cpaDetails, finish, isManual);
    }

    @Override
    public void showCpaTemplete(CpaTemplete cpaTemplete) {
        if (isFinishing())
            return;
        showContentView();
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);

        TemplateStore.getInstance().update(cpaTemplete.getTemplete());
        FrameLayout cpa_content = findViewById(R.id.cpa_content);
        if (scrollView == null && cpa_content != null) {
            scrollView = new CpaScrollView(this);
            scrollView.setOnScrollViewListener(new CpaScrollView.OnScrollViewListener() {
                @Override
                public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
                    if (refreshLayout != null) {
                        if (t <= 0) {
                            refreshLayout.setEnabled(true);
                        } else {
                            refreshLayout.setEnabled(false);
                        }
                    }
                }
            });
            cpa_content.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (scrollView != null) {
            if ("1".equals(isComplete) || "1".equals(cpaTemplete.getIs_complete())) {
                scrollView.bindCompletedTemplate(cpaTemplete, money, this, cpaTemplete.getIs_composite());
            } else {
                scrollView.bindTemplate(cpaTemplete, money, this);
            }
            if (!TextUtils.isEmpty(completeStatusText))
                scrollView.setAdStatus(completeStatusText);
        }

        loadTaskStatus();
    }

    /**
     * Requests attributes with the fixed type "4". Their jump URL and display then arrive in
     * showCpaAttribute.
     */
    public final void loadTaskStatus() {
        getPresenter().loadCpaAttribute(cpaId, cpaType, "4");
    }

    @Override
    public void showError(final String type, int code, String msg) {
        Logger.log("BaseCpaActivity", "showError-->actionType:" + type);
        if (isFinishing())
            return;
        closeProgressDialog();
        if ("1".equals(type)) { //查询状态出错
            ToastUtil.show(msg);
            if (!ApkDownloadManager.getInstance().isDownloading(apkPath)) {
                resetErrorState();
                if (downloadButton != null) {
                    downloadButton.setText("查询任务失败,点击重试");
                }
                if (downloadProgressBar != null){
                    downloadProgressBar.setProgress(100);
                }
            }
        } else if ("2".equals(type)) {  //领取请求失败
            if (1110 == code) {
                ToastUtil.show(msg);
                return;
            }
            resetErrorState();
            ApkDownloadManager.getInstance().clearTasks();
            if (downloadButton != null) {
                // This label maps to receiveTask in onDownloadButtonClick, so tapping the button
                // retries the claim.
                downloadButton.setText("领取任务失败,重新领取");
            }
            if (downloadProgressBar != null){
                downloadProgressBar.setProgress(100);
            }

            final CommonDialog dialog = CommonDialog.create(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_game_task_xs, null);
            //hide open button
            ((TextView) view.findViewById(R.id.view_tv_content)).setText(msg);
            view.findViewById(R.id.btn_start).setVisibility(View.GONE);
            dialog.cancelable(false);
            dialog.canceledOnTouchOutside(false);
            view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dialog.setView(view).show();
        } else if ("3".equals(type)) { //完成任务失败
            showVerifyDialog(false);
            // Code 10107 only shows a toast. Other codes show a dialog whose text comes from
            // getTaskErrorMessage, so the server message wins over the built-in text.
            if (code != 10107) {
                final CommonDialog dialog = CommonDialog.create(getActivity());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_game_task_xs, null);
                //hide open button
                ((TextView) view.findViewById(R.id.view_tv_content)).setText(getTaskErrorMessage(code, msg));
                view.findViewById(R.id.btn_start).setVisibility(View.GONE);
                view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setView(view).show();
            } else {
                ToastUtil.show(msg);
            }
        } else if ("6".equals(type)) {
            showErrorContent(R.drawable.ic_net_error, msg);
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
        } else if (!"7".equals(type)) {
            ToastUtil.show(msg);
        }
    }

    public void showErrorContent(int res, String msg) {
        // INVISIBLE keeps the subclass layout's space, so the overlay covers it without a
        // relayout.
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
        if (dataChangeView != null) {
            dataChangeView.setVisibility(View.VISIBLE);
            dataChangeView.showErrorMessage(msg, res);
        }
    }

    @Override
    public void showFinishTaskResult(CpaFinishResult finishResult) {
        Logger.logDebug("BaseCpaActivity", "showFinishTaskResult-->is_composite:" + isComposite + ",status:" + finishResult.getStatus() + ",tips:" + finishResult.getTips());
        AppManager.getInstance().setNeedRefresh(true);
        if (isFinishing())
            return;
        closeProgressDialog();
        showVerifyDialog(false);
        if (finishResult.getStatus().equals("1")) {
            showSubmitSuccessTips(finishResult.getTips(), true, false);
        } else if ("2".equals(finishResult.getStatus())) {
            showSubmitSuccessTips(finishResult.getTips(), false,false);
        } else if ("3".equals(finishResult.getStatus())) {
            postTaskStatus("0", true);
            String text = finishResult.getTips();
            if (TextUtils.isEmpty(text) || text.equals("undefined")) {
                text = CpaUtils.getInstance().readAssetFile("cpa/cpa_verify.json");
            }
            CpaSubmitErrorDialog.create(this).setContent(text).show();
        } else if ("4".equals(finishResult.getStatus())) { //任务强制指引
            postTaskStatus("0", true);
            if (successGuideDialog == null) {
                // The guide button launches the task app. On dismiss the field is cleared through
                // the static forwarder, which lets onResume and BootReceiver submit an automatic
                // finish again.
                successGuideDialog = CpaSuccessGuideDialog.create(this)
                        .setTips(finishResult.getTips())
                        .setApkInfo(apkPath, packageName, title)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .setPackageName(packageName)
                        .setOnGuideClickListener(new CpaSuccessGuideDialog.OnGuideClickListener() {
                            @Override
                            public void onGuideClick() {
                                ApkInstallChecker apkInstallChecker = ApkInstallChecker.getInstance();
                                apkInstallChecker.launchApp(BaseCpaActivity.this.getContext(), BaseCpaActivity.this.packageName);
                            }
                        });
                successGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        forwardSetSuccessGuideDialog(BaseCpaActivity.this, null);
                    }
                });
                successGuideDialog.show();
            }
        } else {
            ToastUtil.show(getString(R.string.cpa_text_time_not_up));
        }
    }

    public final void openAppManagerPage(String toolPager) {
        AppManager.getInstance().openPage(this, 7);
    }

    @Override
    public void showLoadingView(String type) {
        if ("1".equals(type)) {
            showProgressDialog(getString(R.string.cpa_text_query_ing));
        } else if ("2".equals(type)) {
            showProgressDialog(getString(R.string.cpa_text_receive_ing));
        } else if ("3".equals(type)) {
            if (!isAnswerConfirm()) {
                showProgressDialog(getString(R.string.cpa_text_finish_ing));
            }
        } else if ("5".equals(type)) {
            showProgressDialog(getString(R.string.cpa_text_reset_ing));
        } else if ("6".equals(type)) {
            if (scrollView == null) {
                showLoadingBackground(-1);
            }
        }
    }

    @Override
    public void showProgressDialog(final String message) {
        showProgressDialog(message, false);
    }

    @Override
    public void showPostSuccess() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void setTitle(String s) {

    }

    @Override
    public void startLoading() {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void stopLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    //显示审核视图
    public void showVerifyDialog(boolean isShow) {
        Logger.log("BaseCpaActivity", "showCpaVerify-->isShow:" + isShow);
        if (isShow) {
            if (submitLoadingView == null) {
                submitLoadingView = new CpaSubmitLoadingView(this);
                submitLoadingView.setCancelable(true);
                submitLoadingView.setLoading(true);
            }

            submitLoadingView.setMessage("正在审核请耐心等待");
            if (!submitLoadingView.isShowing())
                submitLoadingView.show();
        } else {
            if (submitLoadingView != null) {
                submitLoadingView.dismiss();
                submitLoadingView = null;
            }
        }

    }

    public void showLoadingBackground(int color) {
        // -1 selects the default white. As an ARGB int, -1 is also opaque white, so both branches
        // paint white for that value.
        if (dataChangeView != null) {
            if (color == -1)
                dataChangeView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            else
                dataChangeView.setBackgroundColor(color);
            dataChangeView.setVisibility(View.VISIBLE);
            dataChangeView.showLoading();
        }
    }

    public void loadTaskUrl() {
        if (cpaWebView != null && !TextUtils.isEmpty(taskUrl)) {
            loadWebUrl(taskUrl);
        }
    }


    @Override
    public void showReceiveResult(CPAResult cpaResult) {
        if (isFinishing())
            return;
        closeProgressDialog();
        ToastUtil.show(getString(R.string.cpa_text_receive_success));
        loadTaskUrl();
        reportTaskStatus("0");
    }



    public void reloadTaskData() {
        // Does nothing until the presenter exists. It is wired to the overlay's refresh button.
        if (presenter != null)
            getPresenter().loadTemplate(cpaId, taskId, cpaType);
    }

    public void completeTask() {
        // Builds completion parameters from the installed package and the task ids, and passes
        // them to the page's complete function as raw script arguments.
        ApkInstallChecker apkInstallChecker = ApkInstallChecker.getInstance();
        String params = apkInstallChecker.getCompleteParams(this, packageName, cpaId, taskId, cpaType);
        Logger.log("BaseCpaActivity", "params:" + params);
        loadWebUrl("javascript:complete(" + params + ")");
    }

    /**
     * 完成系列的任务
     *
     * @param params
     */
    public void finishCpaTask(HashMap<String, String> params) {
        // Adds to and changes the caller's map in place. getApkInfo must return non-null info
        // because its foreground values are read directly. app_id is a fixed constant.
        ApkInstallChecker apkInstallChecker = ApkInstallChecker.getInstance();
        ApkInfo apkInfo = apkInstallChecker.getApkInfo(this, packageName);
        params.put("cpa_id", cpaId);
        params.put("cpa_id", cpaId);
        params.put("cpa_type", cpaType);
        params.put("app_id", "1000000004");
        params.put("runtime", apkInfo.getTodayForeground());
        params.put("total_runtime", apkInfo.getTotalForeground());
        Logger.log("BaseCpaActivity", "finishCpaTask-->PARAMS：" + params.toString());
        getPresenter().finishTaskByParams(params);
    }

    public void onDownloadButtonClick() {
        // With no web URL, no WebView and no scroll view, the native template has not rendered
        // yet, so taps are ignored.
        if (TextUtils.isEmpty(taskUrl) && cpaWebView == null && scrollView == null) {
            //原生模板的界面，模板等待渲染中
            Logger.log("BaseCpaActivity", "readyDownload-->原生模板的界面，模板等待渲染中");
            return;
        }
        if (null != downloadButton) {
            // The visible label is the state. Each known label starts the matching action: launch,
            // download, install, re-query, re-claim, or nothing for the busy labels. Any other
            // text, such as a percentage like "37%", pauses the download when one is running for
            // apkPath.
            String BTN_TEXT = downloadButton.getText().toString();
            Logger.log("BaseCpaActivity", "readyDownload-->BTN_TEXT:" + BTN_TEXT);
            if ("开始任务".equals(BTN_TEXT)) {
                taskOpened = ApkInstallChecker.getInstance().launchApp(getContext(), packageName);

            } else if ("下载安装".equals(BTN_TEXT)) {
                downloadApk();

            } else if ("下载失败,重新下载".equals(BTN_TEXT)) {
                downloadApk();

            } else if ("立即安装".equals(BTN_TEXT)) {
                //APP下载完成,开始安装
                handleInstallButton();

            } else if ("查询任务失败,点击重试".equals(BTN_TEXT)) {
                // The label is switched before the query so repeated taps do not match this branch
                // again while it runs.
                downloadButton.setText("查询任务状态中");
                if (downloadProgressBar != null) {
                    downloadProgressBar.setProgress(0);
                }
                postTaskStatus("1", false);

            } else if ("继续下载".equals(BTN_TEXT)) {
                //继续下载
                downloadApk();

            } else if ("时间已到,重新开始".equals(BTN_TEXT)) {
                getPresenter().receiveTask(cpaId, taskId, cpaType);
            } else if ("下载失败,点击重试".equals(BTN_TEXT)) {
                //失败重试
                downloadApk();

            } else if ("您无法重复参加此任务".equals(BTN_TEXT)
                    || "未查询到任务信息".equals(BTN_TEXT)
                    || "此CPA任务已下架".equals(BTN_TEXT)
                    || "检查安装包状态中".equals(BTN_TEXT)
                    || "开始下载中".equals(BTN_TEXT)
                    || "下载连接中".equals(BTN_TEXT)) {
                // 这些状态下点击不做处理
            } else if ("领取任务失败,重新领取".equals(BTN_TEXT)) {
                //领取任务
                receiveTask();
            } else if (ApkDownloadManager.getInstance().isDownloading(apkPath)) {
                ApkDownloadManager.getInstance().pauseTask(apkPath);
            }
        }
    }

    /**
     * 领取任务
     */
    public void receiveTask() {
        getPresenter().receiveTask(cpaId, taskId, cpaType);
    }

    /**
     * 重置任务
     */
    public void resetTask() {
        getPresenter().resetTask(cpaId, taskId, cpaType);
    }

    @Override
    public void showResetResult(CpaStatus cpaStatus) {
        if ("1".equals(cpaStatus.getStatus())) {
            reportTaskStatus("0");
        }
    }

    public void showSubmitSuccessTips(final String msg, final boolean isFinish, boolean isAutoFinish) {
        // Pending dialogs are closed, details and attributes are refreshed, and the refresh flag
        // is set for all types except answer_confirm. Composite tasks fetch the sub-task list
        // first and show the dialog whether the fetch succeeds or not; on error the list is null.
        // Other tasks show it at once.
        Logger.log("BaseCpaActivity", "showSubmitSuccessTips-->" + "isVerify："
                + isAnswerConfirm() + ",is_composite：" + isComposite + ",finish_jump_url:" + finishJumpUrl
                + ",tips:" + msg + ",isFinish:" + isFinish + ",isAutoFinish:" + isAutoFinish);
        if (isFinishing())
            return;
        if (!isAnswerConfirm()) {
            AppManager.getInstance().setNeedRefresh(true);
        }
        closeProgressDialog();
        showVerifyDialog(false);
        postTaskStatus("0", isAutoFinish);
        loadTaskStatus();
        if ("1".equals(isComposite)) {
            showProgressDialog("查询任务状态中...");
            UserSession.getInstance().fetchTaskList(cpaId, cpaType, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    if (isFinishing())
                        return;
                    closeProgressDialog();
                    List list = (List) data;
                    forwardTaskSuccess(BaseCpaActivity.this, list, msg, isFinish);
                }

                @Override
                public void onError(int code, String error) {
                    if (isFinishing())
                        return;
                    closeProgressDialog();
                    forwardTaskSuccess(BaseCpaActivity.this, null, msg, isFinish);
                }
            });
            return;
        }

        showTaskSuccessDialog(null, msg, isFinish);
    }

    public static void forwardTaskSuccess(BaseCpaActivity activity, List<TaskItem> datas, String msg, boolean isFinish) {
        activity.showTaskSuccessDialog(datas, msg, isFinish);
    }

    public final void showTaskSuccessDialog(List<TaskItem> data, String msg, final boolean isFinish) {
        // isFinish selects the finished dialog, which offers a jump onward, over the plain
        // post-success dialog that only needs confirming. Its button text depends on whether
        // finishJumpUrl is set.
        if (isFinish) {
            currentDialog = CpaTaskSuccessDialog.create(this)
                    .setTasks(data)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .setFinish(isFinish)
                    .setButtonText(isFinish && !TextUtils.isEmpty(finishJumpUrl) ? "去领取活动奖励" : "去赚更多")
                    .setOnTaskSuccessListener(new CpaTaskSuccessDialog.OnTaskSuccessListener() {
                        @Override
                        public void onConfirm() {
                            if (isFinish) {
                                // An empty jump URL falls back to a fixed navigation link before
                                // the router opens it, and the activity then closes.
                                if (TextUtils.isEmpty(finishJumpUrl)) {
                                    finishJumpUrl = "lezhuan://navigation?type=1&content={\"show_zhuan_dialog\":\"1\"}\"";
                                }
                                UrlRouter.open(finishJumpUrl);
                                finish();
                            } else {
                                finishJumpUrl = "lezhuan://navigation?type=1&content={\"show_zhuan_dialog\":\"1\"}\"";
                                UrlRouter.open(finishJumpUrl);
                                finish();
                            }
                        }
                    });
            currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    currentDialog = null;
                }
            });
            currentDialog.show();
        } else {
            // An empty message falls back to the default reward-on-the-way text.
            currentDialog = CpaPostSuccessDialog.create(this)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .setContent("提交成功", TextUtils.isEmpty(msg) ? "提交正确截图，奖励马上到账喔~" : msg, "知道了");
            currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    currentDialog = null;
                }
            });
            currentDialog.show();
        }
    }

    /**
     * 请求手机电话号码权限
     */
    public final void requestPhonePermission(final CpaDetails cpaDetails, final boolean finish, final boolean isManual) {
        Logger.log("BaseCpaActivity", "requstPermission-->ask:" + isManual);
        try {
            if (isManual) {
                final CommonDialog dialog = CommonDialog.create(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_cpa_permission_apply, null);
                ((TextView) view.findViewById(R.id.tv_content)).setText("因广告需要您的设备信息作为绑定的唯一识别码，并且在成功授权之后可以推荐更多适合您的任务，请放心授权");
                ((TextView) view.findViewById(R.id.dialog_title)).setText("权限授权申请");
                TextView tv_submit = view.findViewById(R.id.btn_submit);
                View viewBack = view.findViewById(R.id.btn_close);
                viewBack.setVisibility(View.VISIBLE);
                viewBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                tv_submit.setText("去授权");
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        requestPhonePermission(cpaDetails, finish, false);
                    }
                });
                dialog.setView(view);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                PermissionChecker.with(getBaseContext().getApplicationContext())
                        .request(new String[]{Manifest.permission.READ_PHONE_STATE})
                        .compose(PermissionChecker.with(getBaseContext()).transformer())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(final Integer permissionStatus) {
                                forwardPermissionResult(BaseCpaActivity.this, permissionStatus, cpaDetails, finish, isManual);
                            }
                        });
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void forwardPermissionResult(BaseCpaActivity activity, Integer permissionStatus, CpaDetails cpaDetails, boolean finish, boolean isManual) {
        activity.handlePermissionResult(permissionStatus, cpaDetails, finish, isManual);
    }

    /**
     * Once access is granted, the OAID fetch runs in the background and checkPermission runs again
     * at once; the phone check now passes and the flow moves on to the runtime and overlay checks.
     * If denied forever, a settings dialog is shown. Any other result asks again with the same
     * isManual, so a manual flow shows its dialog again.
     */
    public final void handlePermissionResult(Integer permissionStatus, final CpaDetails cpaDetails, final boolean finish, boolean isManual) {
        Logger.log("BaseCpaActivity", "handlePermissionResult-->permissionStatus:" + permissionStatus
                + ",ask:" + isManual);
        if (PermissionChecker.GRANTED == permissionStatus) {
            final OaidHelper oaidHelper = new OaidHelper();
            oaidHelper.fetch(getContext(), new OaidHelper.OaidCallback() {
                @Override
                public void onSuccess(@NonNull String oaid) {
                    // An empty OAID is not stored, but the analytics device id and the privacy
                    // report are still updated.
                    if (!TextUtils.isEmpty(oaid)) {
                        UserSession.getInstance().setOaid(oaid);
                    }
                    AnalyticsTracker.setDeviceId(DeviceIdProvider.getDeviceId());
                    PrivacyReporter.report();
                }

                @Override
                public void onFailure() {
                }
            });
            checkPermission(cpaDetails, finish);

        } else if (PermissionChecker.DENIED_FOREVER == permissionStatus) {
            final ExclamatoryMarkConfirmDialog overlaysPermissionDialog = ExclamatoryMarkConfirmDialog.create(BaseCpaActivity.this);
            overlaysPermissionDialog.setMessage("请前往手机设置-应用管理，打开【获取手机信息/电话】权限");
            overlaysPermissionDialog.setButtons("取消", "立即设置");
            overlaysPermissionDialog.cancelable(false);
            overlaysPermissionDialog.canceledOnTouchOutside(false);
            overlaysPermissionDialog.setOnConfirmListener(new ExclamatoryMarkConfirmDialog.OnSettingsClickListener() {
                @Override
                public void onConfirm() {
                    ApkInstallChecker.getInstance().openPermissionSettings(BaseCpaActivity.this.getActivity(), cpaDetails, finish);
                }
            });
            overlaysPermissionDialog.show();
        } else {
            requestPhonePermission(cpaDetails, finish, isManual);
        }
    }

    public void onCheckedPermission(CpaDetails cpaDetails, boolean finish) {

    }

    public final String getTaskErrorMessage(int code, String message) {
        // A non-empty server message is always returned as it is. Otherwise known codes map to
        // fixed text, and an unknown code such as 10199 gives "任务完成失败，未知原因,Code:10199".
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        String text = "任务完成失败，未知原因,Code:" + code;
        switch (code) {
            case 10102:
                text = "此任务不存在";
                break;
            case 10103:
                text = "此任务已被下架";
                break;
            case 10104:
                text = "您未曾未领取过该任务";
                break;
            case 10105:
                text = "您已经完成过该任务";
                break;
            case 10106:
                text = "任务投放量已到达限制";
                break;
            case 10107:
                text = "未完成此任务";
                break;
            default:
                break;
        }
        return text;
    }

    public String[] splitArgs(String str) {
        // String.split treats the separator as a regex and drops trailing empty strings, so
        // "a,,b," gives ["a", "", "b"]. A null argument throws.
        return str.split(",");
    }

    public boolean isBlank(String str) {
        return TextUtils.isEmpty(str);
    }

    public void installApk(final File file) {
        // The install permission check is asynchronous. When it is not granted, nothing happens
        // and the download button keeps its "立即安装" label for another try.
        InstallPermissionManager.getInstance().check(getApplicationContext(), new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    ApkInstallChecker.getInstance().installApk(getApplicationContext(), file);
                }
            }
        });
    }

    public void initFromIntent(final Intent intent) {
        // A null intent closes the screen. The phone permission dialog is offered at most once per
        // install, because the flag is saved as soon as the dialog is shown, even if the user then
        // leaves. After the system request, parseIntent runs whatever the result.
        if (intent == null) {
            ToastUtil.show("解析跳转意图失败！");
            finish();
            return;
        }
        PermissionItem[] items = {
                new PermissionItem(Manifest.permission.READ_PHONE_STATE, "", 100),
        };
        if (!ApkInstallChecker.getInstance().hasPermissions(getContext(), items) && !AppConfig.getInstance().isPhonePermissionRequested()) {
            final CommonDialog dialog = CommonDialog.create(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_cpa_permission_apply, null);
            ((TextView) view.findViewById(R.id.tv_content)).setText("因广告需要您的设备信息作为绑定的唯一识别码，并且在成功授权之后可以推荐更多适合您的任务，请放心授权");
            ((TextView) view.findViewById(R.id.dialog_title)).setText("权限授权申请");
            TextView tv_submit = view.findViewById(R.id.btn_submit);
            View viewBack = view.findViewById(R.id.btn_close);
            viewBack.setVisibility(View.VISIBLE);
            viewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            tv_submit.setText("去授权");
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PermissionChecker.with(getBaseContext().getApplicationContext())
                            .request(new String[]{Manifest.permission.READ_PHONE_STATE})
                            .compose(PermissionChecker.with(getBaseContext()).transformer())
                            .subscribe(new Action1<Integer>() {
                                @Override
                                public void call(Integer permissionStatus) {
                                    parseIntent(intent);
                                }
                            });
                }
            });
            dialog.setView(view);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            AppConfig.getInstance().setPhonePermissionRequested(true);
        } else {
            parseIntent(intent);
        }
    }

    public void downloadApk() {
        // Storage permission is requested only the first time, and the flag is saved on any
        // result, including a refusal, before the download goes ahead. An invalid URL shows the
        // busy label, which button taps ignore, and is resolved through the redirector first.
        if (!AppConfig.getInstance().isStoragePermissionRequested()) {
            PermissionChecker.with(getBaseContext().getApplicationContext())
                    .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .compose(PermissionChecker.with(getBaseContext()).transformer())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer permissionStatus) {
                            AppConfig.getInstance().setStoragePermissionRequested(true);
                            if (!ApkInstallChecker.getInstance().isValidDownloadUrl(apkPath)) {
                                Logger.log("BaseCpaActivity", "download-->下载地址不合法");
                                if (downloadButton != null) {
                                    downloadButton.setText("检查安装包状态中");
                                }
                                if (downloadProgressBar != null) {
                                    downloadProgressBar.setProgress(0);
                                }
                                // onTaskStart replaces apkPath with the resolved URL, so the
                                // listener's urlPath checks match the new download. On failure the
                                // "点击重试" label lets a tap call downloadApk again.
                                DownloadUrlRedirector.getInstance().resolve(apkPath, new DownloadErrorListener() {
                                    @Override
                                    public void onTaskStart(String url) {
                                        Logger.log("BaseCpaActivity", "download-->path:" + url);
                                        apkPath = url;
                                        ApkDownloadManager.getInstance().download(apkPath);
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        if (downloadButton != null) {
                                            downloadButton.setText("下载失败,点击重试");
                                        }
                                    }
                                });
                            } else {
                                ApkDownloadManager.getInstance().download(apkPath);
                            }
                        }
                    });
        } else {
            if (!ApkInstallChecker.getInstance().isValidDownloadUrl(apkPath)) {
                Logger.log("BaseCpaActivity", "download-->下载地址不合法");
                if (downloadButton != null) {
                    downloadButton.setText("检查安装包状态中");
                }
                if (downloadProgressBar != null) {
                    downloadProgressBar.setProgress(0);
                }
                DownloadUrlRedirector.getInstance().resolve(apkPath, new DownloadErrorListener() {
                    @Override
                    public void onTaskStart(String url) {
                        Logger.log("BaseCpaActivity", "download-->path:" + url);
                        apkPath = url;
                        ApkDownloadManager.getInstance().download(apkPath);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (downloadButton != null) {
                            downloadButton.setText("下载失败,点击重试");
                        }
                    }
                });
            } else {
                ApkDownloadManager.getInstance().download(apkPath);
            }
        }
    }

    /**
     * Hook called by showError before the failure labels are set. It does nothing here.
     */
    public void resetErrorState() {

    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onStatusCode(int code) {
        super.onStatusCode(code);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {

        View contentView = getLayoutInflater().inflate(R.layout.activity_base, null);
        this.contentView = View.inflate(this, layoutResID, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.contentView.setLayoutParams(params);
        FrameLayout container = contentView.findViewById(R.id.container);
        container.addView(this.contentView);
        getWindow().setContentView(contentView);
        dataChangeView = (DataChangeView) findViewById(R.id.base_loading_view);
        dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadTaskData();
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_style));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the template on native pages or the WebView otherwise. Either way
                // it then requests details with type "1", which postTaskStatus drops while a
                // details load is still running.
                if (TextUtils.isEmpty(taskUrl) || cpaWebView == null) {
                    getPresenter().loadTemplate(cpaId, taskId, cpaType);
                } else {
                    cpaWebView.reload();
                }
                postTaskStatus("1", false);
            }
        });

        ((CommentTitleView) findViewById(R.id.title_view)).setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                openAppManagerPage(null);
            }

        });

        downloadButton = (TextView) findViewById(R.id.btn_download);
        // The button starts on the querying label, which onDownloadButtonClick ignores because it
        // matches none of its branches, until a result changes the label.
        downloadButton.setText("查询任务状态中");
        downloadProgressBar = (ProgressBar) findViewById(R.id.download_progress);
        downloadProgressBar.setProgress(0);
        initWebView();
        initView();
        initFromIntent(getIntent());
    }

    /**
     * 分发意图的解析
     */
    public final void parseIntent(Intent intent) {
        cpaId = intent.getStringExtra("cpa_id");
        taskId = intent.getStringExtra("task_id");
        String url = intent.getStringExtra("url");
        cpaType = intent.getStringExtra("cpa_type");
        money = intent.getStringExtra("money");
        if (!isBlank(cpaId) && !isBlank(cpaType)) {
            argsValid = true;
            if (!TextUtils.isEmpty(url)) {
                taskUrl = CpaUtils.getInstance().buildCpaUrl(url, cpaId, taskId, cpaType, intent);
            }
            if (DebugConfig.DEBUG) {
                Logger.log("BaseCpaActivity", "CPA_TYPE:" + (cpaType.equals("expire") ? "下载自审"
                        : cpaType.equals("answer_confirm") ? "截图"
                        : cpaType.equals("answer_auto") ? "自审答题" : "未知"));
            }
            if (!TextUtils.isEmpty(taskUrl)) {
                if (cpaWebView == null) {
                    cpaWebView = new CpaWebView(this);
                }
                ((SwipeRefreshLayout) findViewById(R.id.refresh_layout))
                        .setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                            @Override
                            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                                if (cpaWebView != null) {
                                    return cpaWebView.getScrollY() > 0;
                                }
                                if (scrollView != null) {
                                    return scrollView.getScrollY() > 0;
                                }
                                return false;
                            }
                        });
                FrameLayout cpa_content = findViewById(R.id.cpa_content);
                cpa_content.removeAllViews();
                cpa_content.addView(cpaWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                initWebView();
                loadTaskStatus();
            } else {
                getPresenter().loadTemplate(cpaId, taskId, cpaType);
            }
            initData();
            return;
        }
        ToastUtil.show("缺少cpa_id||cpa_type！");
        finish();
    }

    /**
     * Keeps the previous value unless the new one is non-empty. For example, ("0", "") gives "0"
     * and ("0", "1") gives "1".
     */
    public final String selectNonEmpty(String previous, String next) {
        if (!TextUtils.isEmpty(next))
            return next;
        return previous;
    }

    /**
     * Prefers the primary external URL, then the other one, and returns null when both are empty.
     */
    public String getExternalUrl(CpaDetails cpaDetails) {
        if (!TextUtils.isEmpty(cpaDetails.getExternal_url())) {
            return cpaDetails.getExternal_url();
        } else if (!TextUtils.isEmpty(cpaDetails.getExternal_url_other())) {
            return cpaDetails.getExternal_url_other();
        }
        return null;
    }

    /**
     * Nothing is sent while a details load is running or before the presenter exists, so
     * overlapping refresh requests are dropped rather than queued.
     */
    public void postTaskStatus(String loadType, boolean refreshData) {
        if (presenter != null && !presenter.isDetailsLoading())
            presenter.loadCpaDetails(cpaId, taskId, cpaType, loadType, refreshData);
    }

    /**
     * Inner class so it can read and change the activity's task fields directly. It ignores
     * broadcasts until packageName is known and acts only on the task's own package.
     */
    public class BootReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("BaseCpaActivity", "onReceive-->PACKAGE_NAME:" + packageName + ",ACTION:" + intent.getAction() + ",mIsForbidden:" + forbidden);
            if (TextUtils.isEmpty(packageName))
                return;
            String action = intent.getAction();//判断当前安装的是那种动作
            Uri data;
            if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
                data = intent.getData();
                String changedPackage = data.getSchemeSpecificPart();
                Logger.logInfo("BaseCpaActivity", "--------已安装--------" + changedPackage);
                // When the task app is installed, the step reports "4" and clears downloads. If
                // the task is not both guide and expire, or a guide dialog is showing, details are
                // refreshed. For a guide expire task with no guide dialog, completion is submitted
                // directly with both foreground values set to "20000".
                if (changedPackage.equals(packageName)) {
                    reportStatus("4");
                    ApkDownloadManager.getInstance().clearTasks();

                    if (!"1".equals(isGuide) || !isExpireType() || getSuccessGuideDialog(BaseCpaActivity.this) != null) {
                        postTaskStatus("0", false);
                    } else if ("1".equals(isGuide)) {
                        //当引导的应用安装时，自动完成任务
                        Logger.log("BaseCpaActivity", "onReceive-->强制引导的任务自动完成");
                        if (presenter != null) {
                            ApkInfo apkInfo = new ApkInfo();
                            apkInfo.setTodayForeground("20000");
                            apkInfo.setTotalForeground("20000");
                            presenter.finishTask(cpaId, taskId, cpaType, apkInfo);
                        }
                    }
                }
            } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
                // Once any status has been reported, forbidden is true and removals are ignored.
                // Otherwise removing the task app reports "7" and calls the onCheckedPermission
                // hook with empty details.
                if (forbidden)
                    return;
                data = intent.getData();
                String changedPackage = data.getSchemeSpecificPart();
                Logger.logInfo("BaseCpaActivity", "--------已卸载--------" + changedPackage);
                if (changedPackage.equals(packageName)) {
                    reportStatus("7");
                    onCheckedPermission(new CpaDetails(), false);
                }
            }
        }
    }

}
