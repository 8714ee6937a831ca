/*
 * Shows a bind-success screen whose OK button, title back button and system back all go through
 * onBackPressed. When the type extra is "1", leaving the screen publishes true on BindResultBus's
 * subject and then completes it, so subscribers get the bind result once before the stream ends.
 */
package com.eltavex.duoduo.withdrawal.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.view.widget.CommentTitleView;

import app.lib.core.withdrawal.event.BindResultBus;

/**
 * @Package: com.eltavex.duoduo.withdrawal.ui
 * @Description: 绑定成功
 */
public class BindSuccessActivity extends BaseActivity {

    // 来源类型，由Intent传入
    public String type = "1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_success);
    }

    @Override
    public void initData() {
        // Overwrites the default "1"; without a type extra this becomes null, and no result is
        // sent on exit.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initViews() {
        TextView textView = findViewById(R.id.success_ok);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        CommentTitleView titleView = ((CommentTitleView) findViewById(R.id.title_view));
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View view) {
                super.onBackClick(view);

                onBackPressed();
            }
        });
        titleView.setTitleMode(0);
    }

    @Override
    public void onBackPressed() {
        // The constant comes first, so a null type is handled without a NullPointerException.
        if ("1".equals(type)) {
            // 发送绑定成功结果
            BindResultBus.getInstance().getSubject().onNext(true);
            // Completing the subject ends the stream, so no further values reach subscribers after
            // this true.
            BindResultBus.getInstance().getSubject().onCompleted();
        }

        super.onBackPressed();
    }
}
