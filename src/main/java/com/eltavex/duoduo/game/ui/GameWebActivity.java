/*
 * Hosts a game web page in a WebView and lets that page check for, download, install and launch
 * Android apps through a JavaScript object named "android". Each bridge method first calls
 * isGamePage, which compares the current page's scheme and host with the launch URL, and returns
 * at once on a mismatch. Install requests go through startInstall and startDownload into
 * ApkDownloadManager, whose events downloadCallback pushes back to the page as
 * javascript:setProgress calls. apkPath, appPackage, pageUrl and loadSuccess are shared by the
 * bridge, the WebView clients and the download listener. onCreate must bind the view, configure it
 * and register the listener before loading the game URL, and onDestroy undoes that registration.
 */
package com.eltavex.duoduo.game.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.NewbiesRedbagBean;
import com.eltavex.duoduo.activity.view.NewbiesRedbagDialog;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.bean.ActionLogInfo;
import com.eltavex.duoduo.bean.LogApi;
import com.eltavex.duoduo.cpa.bean.CpaAttributeInfo;
import com.eltavex.duoduo.game.ui.dialog.GameTodayTipsDialog;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.view.widget.CommentTitleView;

import app.config.AppConfig;
import cpa.util.CpaUtils;
import download.listener.DownloadErrorListener;
import download.listener.DownloadListener2;
import download.apk.ApkDownloadManager;
import download.apk.ApkInstallChecker;
import download.apk.DownloadDbHelper;
import download.apk.DownloadUrlRedirector;
import app.permission.PermissionChecker;
import user.view.ResultCallback;
import user.session.UserSession;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.SettingsStore;
import app.util.ToastUtil;
import rx.functions.Action1;

import java.io.File;
import java.util.List;

/**
 * 游戏页面
 */
public class GameWebActivity extends BaseActivity {

    public WebView webView;
    public CommentTitleView titleView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ValueCallback<Uri> uploadMessage;
    /**
     * Holds the pending callback from onShowFileChooser until handleUploadResult answers it; it is
     * set to null after each answer so a callback is never answered twice.
     */
    public ValueCallback<Uri[]> uploadMessageArray;

    public String gameUrl; //游戏url
    /**
     * Written by onPageStarted and read by isGamePage inside bridge methods, which WebView calls
     * on its own background thread; volatile makes the latest page URL visible there.
     */
    public volatile String pageUrl; //当前页面url
    /**
     * Filled in three ways: restored from SettingsStore in onCreate, set by InstallAPP, or
     * replaced by the redirected path in startDownload. Download events are matched against it, so
     * it must hold the exact string the manager downloads.
     */
    public String apkPath; //下载地址
    /**
     * Set from CheckInstall, OpenAPP or the fetched CPA attribute; an empty name never overwrites
     * a value already held.
     */
    public String appPackage; //包名
    public String gameId; //游戏id
    /**
     * True only while the current load has reached 100 percent; download events check it so
     * setProgress is only sent to a fully loaded page.
     */
    public boolean loadSuccess = false;//web是否加载完成
    public Context context;


    /**
     * The extras written here are read back elsewhere: "title" in initViews, "url" in onCreate and
     * "redbag" in initData.
     */
    public static void startGameWebActivity(Activity activity, String title, String url, NewbiesRedbagBean bean) {
        Intent intent = new Intent(activity, GameWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("redbag", bean);
        activity.startActivity(intent);
    }


    /**
     * Registered with ApkDownloadManager in onCreate and removed in onDestroy. It hears about
     * every download, so each page update is filtered on urlPath equal to apkPath, and
     * webView.post runs loadUrl on the UI thread whichever thread reports the event.
     */
    public DownloadListener2 downloadCallback = new DownloadListener2() {
        @Override
        public void onConnection(final String urlPath) {
            Logger.d("GameWebActivity", "onConnection-->isLoadSuccess：" + loadSuccess);
            ToastUtil.show("已开始下载，请等待");
            if (loadSuccess && webView != null && TextUtils.equals(urlPath, apkPath)) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null)
                            webView.loadUrl("javascript:setProgress('" + appPackage + "',0)");
                    }
                });
            }
        }

        @Override
        public void onStart(final int progress, final String urlPath, int totalLength, int mCurrentPos) {
            Logger.d("GameWebActivity", "onStart-->progress:" + progress + ",urlPath:" + urlPath);
            // A started download is never shown as 0 because 0 is what onConnection and onError
            // send; for example 0 becomes 1 and 37 stays 37.
            final int tempProgress = progress == 0 ? 1 : progress;
            if (loadSuccess && webView != null && TextUtils.equals(urlPath, apkPath)) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null)
                            webView.loadUrl("javascript:setProgress('" + appPackage + "'," + tempProgress + ")");
                    }
                });
            }
        }

        @Override
        public void onProgress(int pro, final String urlPath, int totalLength, int mCurrentPos) {
            Logger.d("GameWebActivity", "onProgress-->progress:" + pro + ",urlPath:" + urlPath + ",apk_path:" + apkPath + ",isLoadSuccess:" + loadSuccess);
            final int tempProgress = pro == 0 ? 1 : pro;
            if (loadSuccess && webView != null && TextUtils.equals(urlPath, apkPath)) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null)
                            webView.loadUrl("javascript:setProgress('" + appPackage + "'," + tempProgress + ")");
                    }
                });
            }
        }

        @Override
        public void onPause(String urlPath) {
            Logger.d("GameWebActivity", "onPause-->urlPath:" + urlPath);
        }


        @Override
        public void onError(int code, String msg, final String urlPath) {
            Logger.d("GameWebActivity", "onError-->code:" + code + ",msg:" + msg + ",urlPath:" + urlPath + ",isLoadSuccess:" + loadSuccess);
            // A failed download resets the page's progress display for this package to 0.
            if (loadSuccess && webView != null && TextUtils.equals(urlPath, apkPath)) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null)
                            webView.loadUrl("javascript:setProgress('" + appPackage + "',0)");
                    }
                });
            }
        }

        @Override
        public void onSuccess(File file, final String urlPath) {
            Logger.d("GameWebActivity", "onSuccess-->file:" + file.getAbsolutePath() + ",urlPath:" + urlPath);
            // The update to 100 is sent only when the page is loaded and the path matches.
            if (loadSuccess && webView != null && TextUtils.equals(urlPath, apkPath)) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null)
                            webView.loadUrl("javascript:setProgress('" + appPackage + "',100)");
                    }
                });
            }
            // Runs outside that check, so every successful download reported to this listener is
            // handed to the installer, even when the page is still loading or urlPath is another
            // download.
            ApkInstallChecker.getInstance().installApk(GameWebActivity.this.getApplicationContext(), file);
        }
    };


    /**
     * The bridge answers only pages of the game's own scheme and host.
     */
    public final boolean isGamePage() {
        // Before the first onPageStarted pageUrl is null; it is parsed as an empty string, which
        // has no host, so every bridge call is refused. Port and path are not compared: with a
        // game URL of scheme "https" and host "h", any https page on host "h" passes, while an
        // http page on "h" does not.
        Uri page = Uri.parse(pageUrl == null ? "" : pageUrl);
        Uri game = Uri.parse(gameUrl);
        return page.getHost() != null && TextUtils.equals(page.getScheme(), game.getScheme())
                && TextUtils.equals(page.getHost(), game.getHost());
    }

    /**
     * Opens the given URL outside the app through a chooser; resolveActivity is checked first so
     * startActivity is only called when some app can take the intent, and the user gets a toast
     * otherwise.
     */
    @JavascriptInterface
    public void Browser(String url) {
        if (!isGamePage()) return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.resolveActivity(getPackageManager());
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtil.show("没有匹配的程序");
        }
    }

    /**
     * 判断应用是否安装
     */
    @JavascriptInterface
    public void CheckInstall(final String package_name) {
        if (!isGamePage()) return;
        // An empty name keeps the previous appPackage, but the install check below still uses the
        // raw argument.
        if (!TextUtils.isEmpty(package_name)) {
            appPackage = package_name;
        }
        if (webView != null) {
            // The check runs on the bridge thread, but loadUrl must run on the UI thread, so only
            // the result is passed to runOnUiThread and the page's CheckInstall_Return receives 1
            // or 0.
            final boolean installed = ApkInstallChecker.getInstance().isInstalled(this, package_name);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:CheckInstall_Return(" + (installed ? "1" : "0") + ")");
                }
            });
        }
    }

    /**
     * 下载app
     */
    @JavascriptInterface
    public void InstallAPP(String apk_path) {
        if (!isGamePage()) return;
        apkPath = apk_path;
        // Stores the path under this game's id so onCreate can restore it when the same game is
        // opened again.
        SettingsStore.getInstance().putApkPath(gameId, apkPath);
        startInstall();
    }

    /**
     * 通过包名打开app
     */
    @JavascriptInterface
    public void OpenAPP(String package_name) {
        if (!isGamePage()) return;
        if (!TextUtils.isEmpty(package_name)) {
            appPackage = package_name;
        }
        // Launches the app if it is installed; otherwise falls into startInstall, which needs
        // apkPath from InstallAPP or from the cache.
        if (ApkInstallChecker.getInstance().isInstalled(this, appPackage)) {
            Logger.d("GameWebActivity", "OpenAPP-->应用已经安装");
            ApkInstallChecker.getInstance().launchApp(this, appPackage);
        } else {
            startInstall();
        }
    }

    /**
     * Used as the display name passed to ApkDownloadManager.startDownload, so downloads are named
     * after whatever title the page last set.
     */
    public final String getTitleText() {
        if (titleView != null) {
            return titleView.getTitle();
        }
        return "";
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("card_money"))) {
            String card_money = intent.getStringExtra("card_money");
            String card_num = intent.getStringExtra("card_num");
            final CommonDialog dialog = CommonDialog.create(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_game_task_jiangli, null);
            TextView tv_content = view.findViewById(R.id.view_tv_content);
            Spanned spanned = Html.fromHtml("本任务的奖励自动发放<br>无需手动领取～");
            tv_content.setText(spanned);
            TextView item_money = view.findViewById(R.id.item_money);
            item_money.setText("￥" + card_money);
            TextView item_title = view.findViewById(R.id.item_title);
            item_title.setText("任务奖励卡");
            TextView item_desp = view.findViewById(R.id.item_desp);
            item_desp.setText("注: 今日可用");
            TextView tv_num_text = view.findViewById(R.id.tv_num_text);
            // card_num is inserted as text by %s, so for a card_num of "2" the line reads
            // "今日还有2张未使用的 [专属] 奖励卡".
            tv_num_text.setText(String.format("# 今日还有%s张未使用的 [专属] 奖励卡 #", card_num));
            view.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            if (!isFinishing())
                dialog.bindView(view).show();
        } else {
            NewbiesRedbagBean redbagBean = (NewbiesRedbagBean) intent.getSerializableExtra("redbag");
            if (redbagBean != null && !isFinishing()) {
                NewbiesRedbagDialog.create(this).bindData(redbagBean).show();
            }
        }
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.webview);
        titleView = findViewById(R.id.title_view);
        String title = getIntent().getStringExtra("title");
        // The extra only sets an initial title; onReceivedTitle and onPageFinished later replace
        // it with the page's own title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitle(title);
        }

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_style));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (webView != null) {
                    // Reloads whatever page is showing now, not gameUrl; because the cache mode is
                    // LOAD_NO_CACHE the reload fetches from the network.
                    webView.loadUrl(webView.getUrl());
                }
            }
        });

        // Tapping the title acts like the back key: step back in web history, or close when there
        // is none.
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onTitleClick(View view) {
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * webView must already be bound by findViewById, or getSettings throws a NullPointerException.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from API 21, so it is skipped on older devices.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Any page shown in this view can reach this object as window.android; the isGamePage
        // check at the top of each bridge method is what limits the bridge to pages on the game's
        // scheme and host.
        webView.addJavascriptInterface(this, "android");
        // 设置WebChromeClient类
        WebChromeClient client = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // 此处是点击js里面的alert弹出的dialog框，会返回这个message参数
                // message 就是js里面alert的内容
                Toast.makeText(GameWebActivity.this, message, Toast.LENGTH_LONG).show();
                // Confirming lets the page's alert call return, and returning true stops WebView
                // from showing its own dialog on top of the toast.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // After each full load the page is given the progress stored in
                    // DownloadDbHelper for appPackage, so a reloaded page shows the current state
                    // of an earlier download.
                    loadSuccess = true;
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                    if (webView != null && !TextUtils.isEmpty(appPackage)) {
                        GameWebActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int progress = DownloadDbHelper.getInstance().getProgress(appPackage);
                                Logger.d("GameWebActivity", "onProgressChanged-->progress:" + progress);
                                webView.loadUrl("javascript:setProgress('" + appPackage + "'," + progress + ")");
                            }
                        });
                    }
                } else {
                    // Any value under 100 marks the page as not loaded, which pauses setProgress
                    // pushes from downloadCallback and shows the refresh spinner until the load
                    // ends.
                    loadSuccess = false;
                    if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) {
                    titleView.setTitle(title);
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true means this activity owns the callback; it must be answered
                // exactly once, which handleUploadResult does with the chosen URIs or null.
                uploadMessageArray = filePathCallback;
                openImageChooser();
                return true;
            }
        };
        webView.setWebChromeClient(client);
        // 设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each navigation updates the URL the bridge checks, including redirects and pages
                // reached by links.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (titleView != null) {
                    titleView.setTitle(view.getTitle());
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书错误时按默认方式取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.d("GameWebActivity", "shouldOverrideUrlLoading-->url:" + url);
                // Because "https" also starts with "http", only non-web schemes enter this branch.
                // Such a URL is passed to an external activity when one resolves; otherwise, or if
                // parsing throws, the method falls through to return true, so WebView never tries
                // to load it.
                if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Uses the context field set in onCreate, so it depends on onCreate having
                        // run past that point.
                        PackageManager packageManager = context.getPackageManager();
                        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                        if (list.size() > 0) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        Log.d("setWebViewClient", "shouldOverrideUrlLoading: " + e.getMessage());
                    }
                } else {
                    // Below API 26 the URL is loaded into this view by hand and true is returned;
                    // from API 26 the default false lets WebView load it, and either way it stays
                    // in the app.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        webView.loadUrl(url);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                return true;
            }
        });
    }

    public final void openImageChooser() {
        Logger.d("GameWebActivity", "openImageChooserActivity-->");
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 102 is the value onActivityResult and handleUploadResult match to route the
        // picked image back to the page.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 102);
    }

    /**
     * Checks run in this order: no apkPath gives a toast; an installed package is launched; a
     * finished APK file is installed; a download already running is left alone; only otherwise
     * does startDownload begin a new one.
     */
    public void startInstall() {
        Logger.d("GameWebActivity", "InstallAPP-->apk_path:" + apkPath + ",package_name:" + appPackage);
        if (TextUtils.isEmpty(apkPath)) {
            ToastUtil.show("请刷新网页或退出重试");
            return;
        }
        if (ApkInstallChecker.getInstance().isInstalled(this, appPackage)) {
            Logger.d("GameWebActivity", "satrtInstaApk-->应用已经安装");
            ApkInstallChecker.getInstance().launchApp(this, appPackage);
        } else {
            boolean isExist_apkFile = ApkDownloadManager.getInstance().isApkReady(apkPath);
            if (isExist_apkFile) {
                Logger.d("GameWebActivity", "satrtInstaApk-->存在APK文件，安装");
                String filePath = ApkDownloadManager.getInstance().getDownloadPath(apkPath);
                ApkInstallChecker.getInstance().installApk(getApplicationContext(), new File(filePath));
            } else {
                //判断是否正在下载
                if (ApkDownloadManager.getInstance().isDownloading(apkPath)) {
                    Logger.d("GameWebActivity", "satrtInstaApk-->文件正在下载");
                    return;
                }
                Logger.d("GameWebActivity", "satrtInstaApk-->重新开始下载");
                startDownload();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the image chooser's result is handled here; other request codes just go to the
        // super call.
        if (requestCode == 102) {
            if (null == uploadMessage && null == uploadMessageArray)
                return;
            // Cancellation or a missing intent gives null, and the page's callback still needs
            // that answer.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes precedence and receives its own parsing of the intent; the
            // single-URI callback only gets result when no array callback is pending.
            if (uploadMessageArray != null) {
                handleUploadResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleUploadResult(int requestCode, int resultCode, Intent intent) {
        // When the request code differs or no callback is pending it returns without delivering
        // anything.
        if (requestCode != 102 || uploadMessageArray == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks arrive in ClipData; for example two items and no data string
                // yield a two-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces whatever the ClipData loop built, so the page then
                // receives exactly one URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Null is delivered on cancel or on a missing intent, and the callback is cleared so a
        // later chooser can register a new one.
        uploadMessageArray.onReceiveValue(results);
        uploadMessageArray = null;
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            // With no game URL, back always closes the screen instead of stepping through web
            // history.
            if (TextUtils.isEmpty(gameUrl)) {
                finish();
                return;
            }
            if (webView == null) {
                finish();
                return;
            }
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate.
        setFullScreen(true);
        super.onCreate(savedInstanceState);
        gameUrl = getIntent().getStringExtra("url");
        // A missing "url" ends the activity before anything is set up; onDestroy then finds
        // webView still null and skips destroy.
        if (TextUtils.isEmpty(gameUrl)) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // gameId is read from the "adid" query parameter and keys both the cached APK path and the
        // CPA attribute request below.
        gameId = CpaUtils.getInstance().getQueryParam(gameUrl, "adid");

        //优先取网页传过来的，如果没有就获取缓存
        String oldApkPath = SettingsStore.getInstance().getApkPath(gameId);
        if (!TextUtils.isEmpty(oldApkPath)) {
            apkPath = oldApkPath;
        }

        Logger.d("GameWebActivity", "onCreate-->game_id:" + gameId + "\napk_path:" + apkPath + "\nh5_url:" + gameUrl);
        setContentView(R.layout.activity_game_web);
        // Marks the game page as shown in AppManager; onDestroy clears the mark.
        AppManager.getInstance().setInGamePage(true);
        context = this;
        LogApi event = new LogApi();
        event.setRequstTime(System.currentTimeMillis());//请求时间
        event.setRequstUrl(DensityUtils.formatUrl(gameUrl));//请求网址
        ActionLogInfo<LogApi> logaction = new ActionLogInfo<>();
        logaction.setData(event);
        // Records the opening of this URL with UserSession.logAction before the page loads.
        UserSession.getInstance().logAction(11001, logaction, gameUrl, null);

        // The bridge, the clients and the download listener are all in place before loadUrl, so
        // the first page and the first download events reach them.
        initWebView();

        ApkDownloadManager.getInstance().addListener(downloadCallback);
        webView.loadUrl(gameUrl);

        //查询页面打开后 进入页面的奖励金额
        if (!TextUtils.isEmpty(gameId)) {
            // The attribute request is made only when gameId is known. A package name in the reply
            // replaces appPackage, and a positive total_money shows the reward dialog, formatted
            // by formatFenToYuan, unless the activity is finishing.
            UserSession.getInstance().fetchCpaAttribute(gameId, "7", new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    if (data != null && data instanceof CpaAttributeInfo) {
                        CpaAttributeInfo cpaAttributeInfo = (CpaAttributeInfo) data;
                        if (!TextUtils.isEmpty(cpaAttributeInfo.getPackage_name())) {
                            appPackage = cpaAttributeInfo.getPackage_name();
                        }
                        if (CpaUtils.getInstance().parseDoubleIfNotEmpty(cpaAttributeInfo.getTotal_money()) > 0 && !isFinishing()) {
                            GameTodayTipsDialog.create(GameWebActivity.this).setRewardMoney(CpaUtils.getInstance().formatFenToYuan(cpaAttributeInfo.getTotal_money())).show();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // WebView.destroy releases the view's resources.
        if (webView != null)
            webView.destroy();
        // Removing the listener stops ApkDownloadManager from calling into this finished activity,
        // including the installApk call in onSuccess.
        ApkDownloadManager.getInstance().removeListener(downloadCallback);
        AppManager.getInstance().setInGamePage(false);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event is handled, so holding the key does not step back through
        // several pages; the event is routed to onBackPressed and consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void startDownload() {
        // While this flag is false, the storage permission is requested first and the flag is set
        // to true when the permission stream emits. After that, calls skip straight to the URL
        // check below.
        if (!AppConfig.getInstance().isBannerEnabled()) {
            // 动态获取权限
            PermissionChecker.with(getBaseContext().getApplicationContext()).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .compose(PermissionChecker.with(getBaseContext()).transformer()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    AppConfig.getInstance().setBannerEnabled(true);

                    // A URL that fails isValidDownloadUrl is resolved through
                    // DownloadUrlRedirector. Its resulting path replaces apkPath before the
                    // download starts, so later events whose urlPath is the new path still match
                    // in downloadCallback.
                    boolean isExist = ApkInstallChecker.getInstance().isValidDownloadUrl(apkPath);
                    if (!isExist) {
                        Logger.d("GameWebActivity", "download-->下载地址不合法");
                        DownloadUrlRedirector.getInstance().resolve(apkPath, new DownloadErrorListener() {
                            @Override
                            public void onTaskStart(String downLoadPath) {
                                Logger.d("GameWebActivity", "download-->path:" + downLoadPath);
                                apkPath = downLoadPath;
                                ApkDownloadManager.getInstance().startDownload(apkPath, appPackage, getTitleText(), true);
                            }

                            @Override
                            public void onError(String message) {
                                // A failed resolve is only reported as a toast; no download
                                // starts.
                                ToastUtil.show(message);
                            }
                        });
                        return;
                    }

                    ApkDownloadManager.getInstance().startDownload(apkPath, appPackage, getTitleText(), true);
                }
            });
            return;
        }


        // Same URL check and redirect as in the permission callback, taken when the flag is
        // already true.
        boolean isExist = ApkInstallChecker.getInstance().isValidDownloadUrl(apkPath);
        if (!isExist) {
            Logger.d("GameWebActivity", "download-->下载地址不合法");
            DownloadUrlRedirector.getInstance().resolve(apkPath, new DownloadErrorListener() {
                @Override
                public void onTaskStart(String downLoadPath) {
                    Logger.d("GameWebActivity", "download-->path:" + downLoadPath);
                    apkPath = downLoadPath;
                    ApkDownloadManager.getInstance().startDownload(apkPath, appPackage, getTitleText(), true);
                }

                @Override
                public void onError(String message) {
                    ToastUtil.show(message);
                }
            });
            return;
        }
        // The final true argument is passed unchanged to every startDownload call in this class.
        ApkDownloadManager.getInstance().startDownload(apkPath, appPackage, getTitleText(), true);
    }


}
