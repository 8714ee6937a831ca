/*
 * Displays the HTML message passed under the "content" extra after a successful sign-up. The title
 * click and the main button both close the page.
 */
package com.eltavex.duoduo.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.view.widget.CommentTitleView;

import app.kit.core.config.DownloadConfig;

/**
 * 签到成功
 */
public class PunchSignSuccessActivity extends BaseActivity {

    @Override
    public void initViews() {
        CommentTitleView titleView = findViewById(R.id.title_view);
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onTitleClick(View view) {
                finish();
            }
        });

        TextView tvContent = findViewById(R.id.tv_content);
        // The text comes from PunchSignActivity.showPunchSuccess and is rendered as HTML.
        tvContent.setText(Html.fromHtml(getIntent().getStringExtra("content")));

        findViewById(R.id.p_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_sign_success);
        // The command is sent once per creation, after the layout is set.
        DownloadConfig.getInstance().sendCommand("cmd_update_join_success");
    }
}
