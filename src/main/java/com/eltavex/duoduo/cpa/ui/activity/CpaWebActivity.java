/*
 * Hosts a web page in an X5WebView with a title bar, pull-to-refresh and a JavaScript bridge.
 * onCreate reads the url and calls initViews before initWebView, because initWebView configures
 * the webView that initViews looks up. It then loads the url, or finishes when the url is empty.
 * The page reaches the activity in two ways. One is CLJavascriptInterface, registered as
 * "injectedObject", whose events arrive in setJsContent. The other is the web clients, which
 * receive this activity and can call loadUrl, setTitle, startLoading and stopLoading. The static
 * loadUrl helpers build the launching intent, and finish may open a navigation deep link first.
 */
package com.eltavex.duoduo.cpa.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.cpa.view.X5WebView;
import com.eltavex.duoduo.ui.dialog.CoinRewardDialog;
import com.eltavex.duoduo.ui.dialog.ExclamatoryMarkConfirmDialog;
import com.eltavex.duoduo.webview.manager.CLJavascriptInterface;
import com.umeng.analytics.MobclickAgent;

import app.cpa.web.CpaWebChromeClient;
import app.cpa.web.CpaWebView;
import app.cpa.web.CpaWebViewClient;
import app.router.UrlRouter;
import app.util.ActivityUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

public class CpaWebActivity extends AppCompatActivity implements CLJavascriptInterface.JsCallback, CpaWebView {

    /**
     * Set from the intent in onCreate; when it is empty, onBackPressed skips history and closes
     * directly.
     */
    public String url;
    public String title;
    /**
     * When it equals "1", finish opens a navigation deep link before closing, on every path that
     * ends in finish.
     */
    public String closeToZhuan;
    /**
     * Kept so onActivityResult can forward results to it; cleared in onDestroy.
     */
    public CpaWebChromeClient chromeClient;
    public X5WebView webView;
    public SwipeRefreshLayout refreshLayout;
    public ImageView closeButton;
    public TextView titleView;

    /**
     * Static accessors used by the scroll listener in initWebView.
     */
    public static X5WebView getWebView(CpaWebActivity activity){
        return activity.webView;
    }
    public static SwipeRefreshLayout getRefreshLayout(CpaWebActivity activity){
        return activity.refreshLayout;
    }

    @Override
    public void finish() {
        if ("1".equals(closeToZhuan)) {
            UrlRouter.open("lezhuan://navigation?type=1&content={\"show_zhuan_dialog\":\"1\"}");
        }
        super.finish();
    }

    /**
     * Reads the title extras and wires the title bar. The bar is hidden when titleForbidden is
     * true, or when not_title parses to a positive integer: "1" hides it, while "0" leaves the
     * titleForbidden result in place.
     */
    @SuppressLint("WrongViewCast")
    public final void initViews() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        String isTitle = intent.getStringExtra("not_title");
        closeToZhuan = intent.getStringExtra("close_to_zhuan");

        titleView = findViewById(R.id.view_title);
        closeButton = findViewById(R.id.view_btn_close);

        boolean titleForbidden = intent.getBooleanExtra("titleForbidden",false);
        findViewById(R.id.title_layout).setVisibility(titleForbidden?View.GONE:View.VISIBLE);

        if (!TextUtils.isEmpty(isTitle) && Integer.parseInt(isTitle) > 0) {
            findViewById(R.id.title_layout).setVisibility(View.GONE);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_btn_back:
                        onBackPressed();
                        break;
                    case R.id.view_btn_close:
                        finish();
                        break;
                }
            }
        };
        findViewById(R.id.view_btn_back).setOnClickListener(onClickListener);
        closeButton.setOnClickListener(onClickListener);

        refreshLayout = findViewById(R.id.refresh_layout);
        // Pulling down reloads the page. Without a webView the spinner is cancelled at once so it
        // does not keep spinning.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (webView != null) {
                    webView.reload();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        webView = (X5WebView) findViewById(R.id.webview_detail);
        setTitle(title);
    }

    /**
     * The close button is shown only when the WebView reports back history right after the load
     * call.
     */
    @Override
    public void loadUrl(String url) {
        if(webView!=null){
            webView.loadUrl(url);
            closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Forwards every result to the chrome client without calling super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * With an empty url the page is blanked and the activity closes. Otherwise the WebView steps
     * back through its history, and only when there is none left does it blank the page and
     * finish.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(url)) {
            if (webView != null) {
                webView.loadUrl("about:blank");
            }
            finish();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (webView != null) {
                webView.loadUrl("about:blank");
            }
            finish();
        }
    }

    /**
     * The window uses a translucent pixel format and a translucent status bar. Views and the
     * WebView are set up before the url check, so finish and the lifecycle callbacks find them
     * even when the url is missing.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.activity_cpa_web_view);
        //对沉浸式状态栏的处理
        StatusBarUtil.setLightStatusBar(true,this);
        initViews();
        initWebView();

        if (TextUtils.isEmpty(url)) {
            ToastUtil.showLong("\u7f51\u5740\u9519\u8bef\uff01");
            finish();
            return;
        }
        // Logs an analytics event whose name DensityUtils derives from the url.
        MobclickAgent.onEvent(this, DensityUtils.getEventName(url));
        webView.loadUrl(url);
    }

    /**
     * Tear-down order: detach the WebView from its parent, clear its children, blank and stop the
     * page, unset both clients, then destroy it. The fields are nulled so later null checks skip
     * the destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshLayout.setRefreshing(false);
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
        chromeClient = null;
        webView = null;
    }

    /**
     * Only the first back-key event is routed to onBackPressed and consumed; repeats from a held
     * key fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pause and resume are forwarded to both the analytics agent and the WebView. resumeTimers
     * restarts the page's JavaScript timers on return.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * Bridge dispatcher keyed on the event name; each branch returns, so only one event is handled
     * per call and unknown names are ignored. "closeWebview" finishes. "refresh" enables the swipe
     * only when data is "1". "copy" puts non-empty data on the clipboard.
     */
    @Override
    public void setJsContent(String eventname, String data) {
        Logger.debug("mumu", "setJsContent eventname : " + eventname + " data : " + data);
        if (eventname.equals("closeWebview")) {
            finish();
            return;
        }
        if (eventname.equals("refresh")) {
            refreshLayout.setEnabled(data.equals("1"));
            return;
        }
        if (eventname.equals("copy")) {
            if (!TextUtils.isEmpty(data)) {
                DensityUtils.copyToClipboard(this, data);
                ToastUtil.showLong("\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f");
            }
            return;
        }
        // If the checked messaging app is installed, a chat deep link is built with data as the
        // contact number, and a failed launch shows a toast. Otherwise a web support page opens in
        // the browser.
        if (eventname.equals("qqservice")) {
            if (ActivityUtils.isAppInstalled(this, "com.tencent.mobileqq", true)) {
                //进入应用qq
                Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=" + data);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    ToastUtil.showLong("\u672a\u5b89\u88c5QQ\u6216\u8df3\u8f6c\u5931\u8d25");
                }
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example/chat?_type=wpa&qidian=true")));
            }
            return;
        }
        // data is parsed with Color.parseColor, for example "#FF0000", and the same color is
        // applied to both the status bar area and the title bar.
        if (eventname.equals("title_bg_color")) {
            if (!TextUtils.isEmpty(data)) {
                findViewById(R.id.status_bar_layout).setBackgroundColor(Color.parseColor(data));
                findViewById(R.id.title_layout).setBackgroundColor(Color.parseColor(data));
            }
            return;
        }

        // Marks the newbie task finished on the application, then shows the reward dialog.
        // Confirming it dismisses the dialog, opens the navigation deep link and closes the page.
        // Empty data or a finishing activity shows nothing.
        if (eventname.equals("show_reward_coin_dialog")) {
            if (!TextUtils.isEmpty(data)&&!isFinishing()) {
                VideoApplication.getInstance().setNewbiesTaskFinish(true);
                final CoinRewardDialog coinDialog=CoinRewardDialog.create(this);
                coinDialog.setContent(data);
                coinDialog.setOnConfirmListener(new CoinRewardDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        coinDialog.dismiss();
                        UrlRouter.open("lezhuan://navigation?type=1&content={\"show_zhuan_dialog\":\"1\"}");
                        finish();
                    }
                });
                coinDialog.show();
            }
        }else if(eventname.equals("show_back_confirm_dialog")&&!TextUtils.isEmpty(data)&&!isFinishing()){
            final ExclamatoryMarkConfirmDialog dialog=ExclamatoryMarkConfirmDialog.create(this);
            dialog.setMessage(data);
            dialog.setDialogCancelable(true);
            dialog.setDialogCanceledOnTouchOutside(true);
            dialog.setAbandonListener(new ExclamatoryMarkConfirmDialog.AbandonListener() {
                @Override
                public void onAbandon() {
                    super.onAbandon();
                    finish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
            dialog.show();
        }
    }

    /**
     * Empty titles are ignored, so the text already in the bar stays.
     */
    @Override
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Starts the spinner only when it is not already running, so repeated calls do not restart it.
     */
    @Override
    public void startLoading() {
        if(refreshLayout!=null&&!refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void stopLoading() {
        if(refreshLayout!=null){
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Both clients receive this activity as their CpaWebView. The bridge object is exposed to page
     * scripts under the name "injectedObject".
     */
    public final void initWebView() {
        chromeClient = new CpaWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(new CpaWebViewClient(this));

        CLJavascriptInterface cl = new CLJavascriptInterface();
        cl.setCallback(this);
        webView.addJavascriptInterface(cl, "injectedObject");

        // 设置下载监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // 使用浏览器内核下载
                Logger.info("CpaWebActivity", "onDownloadStart-->url" + url);
                // Downloads are handed to an external browser through a BROWSABLE view intent. If
                // no app can handle it, the exception is caught and only logged.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        // Cache, database and geolocation storage live under the app's private directories, since
        // mode 0 is MODE_PRIVATE.
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());


        // createInstance must run before getInstance, which would otherwise have no instance to
        // return.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        // On API 23 and later, swipe-to-refresh is enabled only while the page is scrolled to the
        // top, so pulling down inside a scrolled page scrolls it rather than reloading. On older
        // versions the scroll position does not change the enabled state.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(getRefreshLayout(CpaWebActivity.this)!=null){
                        if (scrollY <= 0) {
                            getRefreshLayout(CpaWebActivity.this).setEnabled(true);
                        } else  {
                            getRefreshLayout(CpaWebActivity.this).setEnabled(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Launch helpers that put url and title into the intent; the second one also sets
     * titleForbidden so the title bar starts hidden.
     */
    public static void loadUrl(Context context,String url,String title){
        Intent intent = new Intent(context, CpaWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    public static void loadUrl(Context context,String url,String title,boolean titleForbidden){
        Intent intent = new Intent(context, CpaWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("titleForbidden",titleForbidden);
        context.startActivity(intent);
    }

}
