package com.eltavex.duoduo.start.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.TopBaseActivity;

import app.util.ActivityUtils;

/**
 * Guide to the partner app the user config recommends: its name and tips, and a button that
 * opens the app when installed or its download address otherwise.
 */
public class AppGuideActivity extends TopBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_guide);
        final Intent intent = getIntent();
        final String packageName = intent.getStringExtra("apk_package_name");
        final String downPath = intent.getStringExtra("apk_path");
        ((TextView) findViewById(R.id.guide_app_name)).setText(intent.getStringExtra("apk_mame"));
        ((TextView) findViewById(R.id.guide_tips)).setText(intent.getStringExtra("guide_tips"));
        findViewById(R.id.guide_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(packageName) && ActivityUtils.openApp(AppGuideActivity.this, packageName, true)) {
                    finish();
                } else if (!TextUtils.isEmpty(downPath)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downPath)));
                }
            }
        });
        findViewById(R.id.guide_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
