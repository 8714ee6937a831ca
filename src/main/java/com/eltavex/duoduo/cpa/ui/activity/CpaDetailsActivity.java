package com.eltavex.duoduo.cpa.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.view.CpaWebView;

import java.io.File;

import cpa.util.CpaUtils;
import download.apk.ApkDownloadManager;
import download.apk.ApkInstallChecker;
import download.listener.DownloadListener2;

/**
 * Page of an older app task (one without a cpa_type): its web page (url with the task's ids), and
 * under it one button for the task's app: open it when installed, install the downloaded APK, or
 * download it (dow_url) with the progress shown. Extras: cpa_id, task_id, pkg_name, dow_url, url.
 */
public class CpaDetailsActivity extends AppCompatActivity {
    public String cpaId;
    public String taskId;
    public String packageName;
    public String downloadUrl;
    public CpaWebView webView;
    public TextView downloadButton;
    public ProgressBar progressBar;

    public final DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onConnection(String url) {
            if (url.equals(downloadUrl)) {
                downloadButton.setText("下载连接中");
            }
        }

        @Override
        public void onProgress(int progress, String url, int sofarbytes, int totalbytes) {
            if (url.equals(downloadUrl)) {
                downloadButton.setText(progress + "%");
                progressBar.setProgress(progress);
            }
        }

        @Override
        public void onStart(int progress, String url, int sofarbytes, int totalbytes) {
            onProgress(Math.max(progress, 0), url, sofarbytes, totalbytes);
        }

        @Override
        public void onError(int taskid, String message, String url) {
            if (url.equals(downloadUrl)) {
                downloadButton.setText("下载失败,重新下载");
            }
        }

        @Override
        public void onSuccess(File result, String url) {
            if (url.equals(downloadUrl)) {
                progressBar.setProgress(100);
                downloadButton.setText("立即安装");
                ApkInstallChecker.getInstance().installApk(getApplicationContext(), result);
            }
        }

        @Override
        public void onPause(String url) {
            if (url.equals(downloadUrl)) {
                downloadButton.setText("继续下载");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpa_details);
        cpaId = getIntent().getStringExtra("cpa_id");
        taskId = getIntent().getStringExtra("task_id");
        packageName = getIntent().getStringExtra("pkg_name");
        downloadUrl = getIntent().getStringExtra("dow_url");
        String url = getIntent().getStringExtra("url");

        findViewById(R.id.view_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        downloadButton = (TextView) findViewById(R.id.btn_download);
        progressBar = (ProgressBar) findViewById(R.id.download_progress);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadClick();
            }
        });
        ApkDownloadManager.getInstance().addListener(downloadListener);

        webView = new CpaWebView(this);
        ((FrameLayout) findViewById(R.id.cpa_content)).addView(webView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        String pageUrl = CpaUtils.getInstance().appendAdParams(url, cpaId, taskId);
        if (pageUrl != null) {
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateButton();
    }

    public void updateButton() {
        if (ApkInstallChecker.getInstance().isInstalled(this, packageName)) {
            downloadButton.setText("打开应用");
            progressBar.setProgress(100);
        } else if (TextUtils.isEmpty(downloadUrl)) {
            downloadButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else if (ApkDownloadManager.getInstance().isDownloading(downloadUrl)) {
            downloadButton.setText("下载中");
        } else if (ApkDownloadManager.getInstance().isApkReady(downloadUrl)) {
            downloadButton.setText("立即安装");
            progressBar.setProgress(100);
        } else {
            downloadButton.setText("下载安装");
            progressBar.setProgress(0);
        }
    }

    public void onDownloadClick() {
        if (ApkInstallChecker.getInstance().isInstalled(this, packageName)) {
            ApkInstallChecker.getInstance().launchApp(this, packageName);
        } else if (ApkDownloadManager.getInstance().isApkReady(downloadUrl)) {
            ApkInstallChecker.getInstance().installApk(getApplicationContext(),
                    new File(ApkDownloadManager.getInstance().getDownloadPath(downloadUrl)));
        } else if (ApkDownloadManager.getInstance().isDownloading(downloadUrl)) {
            ApkDownloadManager.getInstance().pauseTask(downloadUrl);
        } else {
            ApkDownloadManager.getInstance().download(downloadUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        ApkDownloadManager.getInstance().removeListener(downloadListener);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
