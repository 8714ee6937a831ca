package com.eltavex.duoduo.cpl.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.cpa.ui.dialog.CpaStepDialog;
import com.eltavex.duoduo.cpl.bean.CplDetailsData;

import java.io.File;

import app.cpl.presenter.CplTaskPresenter;
import app.util.ToastUtil;
import download.apk.ApkDownloadManager;
import download.apk.ApkInstallChecker;
import download.listener.DownloadListener2;

/**
 * The game (CPL) task page's base: the task's download button and progress bar, the download of
 * its APK (through ApkDownloadManager) and its install, the claim of the task and the report of
 * its package state. Subclasses bind the task's detail and decide what the button does
 * (readyDownload) from its text.
 */
public abstract class BaseCplActivity extends BaseActivity implements DownloadListener2 {

    public CplTaskPresenter presenter;
    public CplDetailsData cplDetail;
    public TextView statusButton;
    public ProgressBar progressBar;
    public CpaStepDialog stepDialog;
    public String cplId;
    public String title;
    public String packageName;
    public String downloadUrl;
    /** "1" when the page was opened to start the task and its download at once. */
    public String autoDownload;
    public boolean listening;

    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        autoDownload = getIntent().getStringExtra("is_auto_down");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        initView();
        statusButton = findViewById(R.id.btn_download);
        progressBar = findViewById(R.id.download_progress);
        findViewById(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyDownload();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cplDetail != null) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        ApkDownloadManager.getInstance().removeListener(this);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public Context requireContext() {
        return this;
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    /** Follows the task's download from here on, so the button shows its progress. */
    public void loadTaskState() {
        if (!listening) {
            listening = true;
            ApkDownloadManager.getInstance().addListener(this);
        }
    }

    /** Sets the button from the state of the task and its APK; subclasses add the task's rules. */
    public void checkedDownload() {
    }

    /** What the button does now; subclasses decide from its text. */
    public void readyDownload() {
    }

    public void refreshDetail() {
    }

    /** A link that isn't an http(s) address can't be downloaded. */
    public boolean isNonDownloadType(String url) {
        return TextUtils.isEmpty(url) || !url.startsWith("http");
    }

    public String[] splitSteps(String steps) {
        return steps.split(",");
    }

    /** Claims the task; the result comes back through showReceiveResult. */
    public void receiveOnly() {
        if (presenter != null) {
            showProgressDialog("领取中...");
            presenter.receiveReward(cplId);
        }
    }

    /** Asks the task's state again; the detail comes back through showCplDetail. */
    public void queryTaskStatus(String tag) {
        if (presenter != null) {
            presenter.requestCplDetail(cplId);
        }
    }

    public void updateTaskStatus(String packageStatus) {
        if (presenter != null) {
            presenter.syncPackageStatus(cplId, packageStatus);
        }
    }

    /** Installs the APK when it is downloaded, else downloads it. */
    public void startDownload() {
        if (ApkDownloadManager.getInstance().isApkReady(downloadUrl)) {
            ApkInstallChecker.getInstance().installApk(this, ApkDownloadManager.getInstance().getDownloadFile(downloadUrl));
            return;
        }
        loadTaskState();
        statusButton.setText("开始下载中");
        ApkDownloadManager.getInstance().startDownload(downloadUrl, null, packageName, false);
    }

    public void resumeDownload() {
        startDownload();
    }

    @Override
    public void onConnection(String url) {
        if (url.equals(downloadUrl)) {
            statusButton.setText("下载连接中");
        }
    }

    @Override
    public void onStart(int progress, String url, int sofarbytes, int totalbytes) {
        onProgress(progress, url, sofarbytes, totalbytes);
    }

    @Override
    public void onProgress(int progress, String url, int sofarbytes, int totalbytes) {
        if (url.equals(downloadUrl)) {
            progressBar.setProgress(progress);
            statusButton.setText(String.format("下载中%d%%", progress));
        }
    }

    @Override
    public void onError(int taskid, String message, String url) {
        if (url.equals(downloadUrl)) {
            statusButton.setText("下载失败,重新下载");
            progressBar.setProgress(100);
        }
    }

    @Override
    public void onSuccess(File result, String url) {
        if (url.equals(downloadUrl)) {
            statusButton.setText("立即安装");
            progressBar.setProgress(100);
            ApkInstallChecker.getInstance().installApk(this, result);
        }
    }

    @Override
    public void onPause(String url) {
        if (url.equals(downloadUrl)) {
            statusButton.setText("继续下载");
        }
    }
}
