/*
 * Drives the screen for a single CPA task: it turns the task details into the download button's
 * text, progress and a disabled or finished flag, and starts receiving, downloading or submitting
 * where the details allow. The base class hands details to initCpaStatus, which calls
 * updateDownloadButton; for a live, unfinished task that calls onCheckedPermission, which works
 * out the download and install state. The two methods share inherited state (taskDisabled,
 * taskFinished, apkPath, argsValid, stepDialog). onCheckedPermission can resolve a redirect
 * asynchronously and then call itself again with the new path.
 */
package com.eltavex.duoduo.cpa.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.base.BaseCpaActivity;
import com.eltavex.duoduo.cpa.bean.CpaDetails;
import com.eltavex.duoduo.cpa.ui.dialog.CpaStepDialog;
import com.eltavex.duoduo.ui.dialog.CommonDialog;

import download.listener.DownloadErrorListener;
import download.apk.ApkDownloadManager;
import download.apk.ApkInstallChecker;
import download.apk.DownloadUrlRedirector;
import app.util.Logger;

public class CpaRuntimeActivity extends BaseCpaActivity {
    @Override
    public void initView(){

        // The click reaches onDownloadButtonClick only when checkClickInterval() returns true.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkClickInterval()) {
                    onDownloadButtonClick();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cap_runtime);

    }

    @Override
    public void onFinishTask() {
        // Submission happens only when cpaIsContinue() returns true; otherwise the finish callback
        // does nothing.
        if (cpaIsContinue()) {
            Logger.log( "BaseCpaActivity", "onFinishTask-->");
            submitApkInfo();
        }
    }

    @Override
    public void showCpaDetails(final CpaDetails details, boolean callByCreate) {
        super.showCpaDetails(details, callByCreate);
        // Returns without touching views or permissions once the activity is finishing; the base
        // call has already run by then.
        if (isFinishing()) {
            return;
        }
        checkPermission(details, callByCreate);
    }

    @Override
    public void initCpaStatus(CpaDetails details, boolean callByCreate) {
        super.initCpaStatus(details, callByCreate);
        // Same guard as in showCpaDetails, so the button is never updated or a dialog shown on a
        // closing screen.
        if (isFinishing()) {
            return;
        }
        updateDownloadButton(details, callByCreate);
    }

    /**
     * Clears both flags first so each call derives them fresh from details; a null details or a
     * missing button or bar leaves both false and changes nothing else.
     */
    public void updateDownloadButton(final CpaDetails details, boolean callByCreate) {
        taskDisabled = false;
        taskFinished = false;
        if (details == null) {
            return;
        }

        if (downloadButton == null || downloadProgressBar == null) {
            return;
        }

        // An is_able_continue of "0" wins over every other field: the tips text is shown if it is
        // non-empty, else a fixed fallback.
        if ("0".equals(details.getIs_able_continue())) {
            taskDisabled = true;
            Logger.log( "BaseCpaActivity", "updateDownloadBtn-->无法继续完成");
            downloadButton.setText(TextUtils.isEmpty(details.getTips()) ? "任务被禁用，请联系客服" : details.getTips());
            downloadProgressBar.setProgress(0);
            return;
        }

        // With is_state "1" the order is: complete, then package_status "8", then installed with
        // status "0", then the normal path.
        if ("1".equals(details.getIs_state())) {
            if ("1".equals(details.getIs_complete())) {
                Logger.log( "BaseCpaActivity", "updateDownloadBtn-->任务已完成");
                taskFinished = true;
                // A finished task drops the background download model before the finish callback
                // runs.
                ApkDownloadManager.getInstance().resetDownloadModel();//释放后台下载类
                downloadProgressBar.setProgress(0);
                downloadButton.setText("任务已完成,奖励已发放");
                onFinishCpa();
                return;
            }

            Logger.log( "BaseCpaActivity", "updateDownloadBtn-->未完成的CPA任务");
            // Status "8" disables the task without reporting again; the next branch is the one
            // that reports "8".
            if(details.getPackage_status().equals("8")){
                Logger.log( "BaseCpaActivity", "updateDownloadBtn-->APP非法安装，无法体验");
                taskDisabled = true;
                downloadButton.setText("APP已存在,您无法参与此任务");
                downloadProgressBar.setProgress(0);
                ApkDownloadManager.getInstance().resetDownloadModel();
            }else if (ApkInstallChecker.getInstance().isInstalled(this, packageName) && details.getPackage_status().equals("0")) {// 已经时安装过的
                Logger.log( "BaseCpaActivity", "updateDownloadBtn-->已经安装过，无法完成此任务");
                taskDisabled = true;
                downloadButton.setText("APP已存在,您无法参与此任务");
                downloadProgressBar.setProgress(0);
                reportStatus("8");
                ApkDownloadManager.getInstance().resetDownloadModel();
            } else {
                // The normal path first sets the button from the download state, then handles
                // receiving the task.
                onCheckedPermission(details, callByCreate);

                // If not received and there are no steps, receiveTask runs at once; if there are
                // steps, a step dialog is shown and receiveTask runs when it is dismissed.
                if("0".equals(details.getIs_receive())){
                    if(TextUtils.isEmpty(details.getStep())){
                        Logger.log( "BaseCpaActivity", "updateDownloadBtn-->未领取任务，自动领取");
                        receiveTask();
                    }else if (stepDialog == null) {
                        Logger.log( "BaseCpaActivity", "updateDownloadBtn-->未领取任务,手动领取");
                        String[] argvs = splitArgs(details.getStep());
                        stepDialog = CpaStepDialog.create(getContext()).setSteps(argvs);
                        stepDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The field is cleared before receiving so a later update can
                                // build a new dialog.
                                stepDialog = null;
                                receiveTask();
                            }
                        });
                        stepDialog.show();
                    }
                }
            }
        } else {
            // Any is_state other than "1" drops the download model before anything else.
            ApkDownloadManager.getInstance().resetDownloadModel();
            if ("1".equals(details.getIs_complete())) {
                Logger.log( "BaseCpaActivity", "updateDownloadBtn-->任务已完成");
                taskFinished = true;
                downloadProgressBar.setProgress(0);
                downloadButton.setText("任务已完成,奖励已发放");
                onFinishCpa();
            } else {
                downloadProgressBar.setProgress(0);
                // is_state "2" shows a dialog whose cancel and outside-touch are turned off, so
                // closing it goes through the close button, and any dismiss finishes the activity.
                if ("2".equals(details.getIs_state())) {
                    Logger.log( "BaseCpaActivity", "updateDownloadBtn-->任务已下架");
                    downloadButton.setText("此CPA任务已下架");
                    final CommonDialog dialog = CommonDialog.create(getContext());
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_task_xs, null);
                    TextView tvContent = view.findViewById(R.id.view_tv_content);
                    tvContent.setText(Html.fromHtml(getString(R.string.cpa_text_task_not_exist)));
                    // Only the close button stays visible, so the dialog offers no way to start
                    // the task.
                    view.findViewById(R.id.btn_start).setVisibility(View.GONE);
                    dialog.setDialogCancelable(false);
                    dialog.setDialogCanceledOnTouchOutside(false);
                    view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    dialog.setCustomView(view).show();
                } else {
                    // Any other state is only logged; the bar is reset but the button text is left
                    // as it was.
                    Logger.log( "BaseCpaActivity", "updateDownloadBtn-->任务不可用，未知原因");
                }
            }
        }
    }

    @Override
    public void onCheckedPermission(final CpaDetails details, final boolean callByCreate){
        taskDisabled = false;
        if (isBlank(apkPath)) {
            Logger.log( "BaseCpaActivity", "checkedDownload-->非下载类型");
            if (downloadButton != null) {
                downloadButton.setText("下载失败,点击重试");
            }
            if (downloadProgressBar != null) {
                downloadProgressBar.setProgress(0);
            }
            return;
        }

        if (!ApkInstallChecker.getInstance().isValidDownloadUrl(apkPath)) {
            Logger.log( "BaseCpaActivity", "checkedDownload-->下载地址不合法,重定向中");
            // On success the resolved URL replaces apkPath and the whole check runs again with the
            // same arguments; on error only the button text changes.
            DownloadUrlRedirector.getInstance().resolve(apkPath, new DownloadErrorListener() {
                @Override
                public void onTaskStart(String downloads) {
                    Logger.log( "BaseCpaActivity", "checkedDownload-->download：" + downloads);
                    apkPath = downloads;
                    onCheckedPermission(details, callByCreate);
                }

                @Override
                public void onError(String s) {
                    Logger.log( "BaseCpaActivity", "onError-->error:" + s);
                    if (downloadButton != null) {
                        downloadButton.setText("下载失败,点击重试");
                    }
                }
            });
            return;
        }

        //当前下载任务
        if (ApkDownloadManager.getInstance().isDownloading(apkPath)) {
            Logger.log( "BaseCpaActivity", "checkedDownload-->正在下载中");
            return;
        }

        if(details.getPackage_status().equals("8")){
            Logger.log( "BaseCpaActivity", "checkedDownload-->APP非法安装，无法体验");
            taskDisabled = true;
            downloadButton.setText("APP已存在,您无法参与此任务");
            downloadProgressBar.setProgress(0);
            return;
        }

        boolean isInstalled = ApkInstallChecker.getInstance().isInstalled(this, packageName);
        // The install check is done once here and reused by both branches below.
        if (isInstalled && details.getPackage_status().equals("0")) {// 已经时安装过的
            Logger.log( "BaseCpaActivity", "checkedDownload-->已经安装过，无法完成此任务");
            taskDisabled = true;
            downloadButton.setText("APP已存在,您无法参与此任务");
            downloadProgressBar.setProgress(0);
            reportStatus("8");
        } else if (isInstalled) {// 已经安装了应用
            Logger.log( "BaseCpaActivity", "checkedDownload-->已安装APK");
            downloadButton.setText("开始任务");
            downloadProgressBar.setProgress(100);

            // Automatic submission needs all three: a call from creation, isReceive "1", and
            // cpaIsContinue() returning true.
            if(callByCreate&&"1".equals(isReceive)){
                Logger.log( "BaseCpaActivity", "checkedDownload-->已安装APK并且已领取,尝试自动领取任务奖励");
                if (cpaIsContinue()) {
                    submitApkInfo();
                }
            }
        } else if (ApkDownloadManager.getInstance().isApkReady(apkPath)) {// 下载完毕
            Logger.log( "BaseCpaActivity", "checkedDownload-->已下载，待安装");
            downloadButton.setText("立即安装");
            downloadProgressBar.setProgress(100);
        } else if (ApkDownloadManager.getInstance().hasTempFile(apkPath)) {//临时文件存在
            Logger.log( "BaseCpaActivity", "checkedDownload-->存在未完成的下载任务");
            downloadButton.setText("继续下载");
            downloadProgressBar.setProgress(100);
        } else {// 未安装，也无临时文件或者无下载缓存
            downloadButton.setText("下载安装");
            downloadProgressBar.setProgress(100);
            // argsValid is cleared before the call, so a received task starts its download
            // automatically at most once until the flag is set again.
            if ("1".equals(details.getIs_receive())&&argsValid) {
                Logger.log( "BaseCpaActivity", "checkedDownload-->未开始下载，已领取，自动下载");
                argsValid = false;
                onDownloadButtonClick();
            }
        }
    }
}
