package com.eltavex.duoduo.webview.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.NewbiesRedbagBean;
import com.eltavex.duoduo.activity.view.NewbiesRedbagDialog;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.view.widget.CommentTitleView;

/**
 * Web page of a newbie or sign task (lucky wheel and the like): loads the task's url under its
 * title, shows the task's red packet on arrival, and on closing tells the opener (request 1004)
 * that the web task was left (result 2004, "finish_web_act"), so it can check the task.
 */
public class TuiAWebViewActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1004;
    public static final int RESULT_FINISHED = 2004;

    public static void loadUrl(Activity activity, String url, String title, NewbiesRedbagBean bean) {
        Intent intent = new Intent(activity, TuiAWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("redbag", bean);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuia_webview);
    }

    @Override
    public void initViews() {
        CommentTitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle(getIntent().getStringExtra("title"));
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        NewbiesRedbagBean redbagBean = (NewbiesRedbagBean) getIntent().getSerializableExtra("redbag");
        if (redbagBean != null && !isFinishing()) {
            NewbiesRedbagDialog.create(this).bindData(redbagBean).show();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("finish_web_act", true);
        setResult(RESULT_FINISHED, data);
        super.finish();
    }
}
