/*
 * Routes a CPA landing request to one of three screens chosen by the "cpa_type" extra, forwards
 * every task extra to it and closes itself. A missing or unrecognised type shows a toast and
 * finishes without launching anything.
 */
package com.eltavex.duoduo.cpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.eltavex.duoduo.base.TopBaseActivity;

import app.util.Logger;
import app.util.ToastUtil;

/**
 * 落地页跳转，CPA_TYPE类型UI判断过渡页面
 */

public class CpaNavigationActivity extends TopBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        String cpa_type = intent.getStringExtra("cpa_type");
        String cpa_id = intent.getStringExtra("cpa_id");
        // The type is checked before the other extras are read, because nothing can be routed
        // without it.
        if (TextUtils.isEmpty(cpa_type)) {
            ToastUtil.showToast("\u672a\u77e5\u7684CPA_TYPE!");
            finish();
            return;
        }
        String task_id = intent.getStringExtra("task_id");
        String url = intent.getStringExtra("url");
        String is_verify = intent.getStringExtra("is_verify");
        String is_new = intent.getStringExtra("is_new");
        String tag = intent.getStringExtra("tag");
        String color = intent.getStringExtra("color");
        String money = intent.getStringExtra("money");

        Logger.debug("CpaNavigationActivity", "cpa_id:" + cpa_id + ",task_id:" + task_id + ",cpa_type:" + cpa_type);

        Intent intentCpa = null;
        // Matching is exact and case-sensitive: "expire" opens CpaRuntimeActivity,
        // "answer_confirm" opens CpaScreenshotActivity, "answer_auto" opens CpaAnswerActivity.
        if ("expire".equals(cpa_type)) {//已过期
            intentCpa = new Intent(this.getApplicationContext(), CpaRuntimeActivity.class);
        } else if ("answer_confirm".equals(cpa_type)) {
            intentCpa = new Intent(this.getApplicationContext(), CpaScreenshotActivity.class);
        } else if ("answer_auto".equals(cpa_type)) {
            intentCpa = new Intent(this.getApplicationContext(), CpaAnswerActivity.class);
        }
        if (null == intentCpa) {
            ToastUtil.showToast("\u65e0\u6cd5\u6253\u5f00\u843d\u5730\u9875,\u672a\u77e5\u7684CPA_TYPE\u7c7b\u578b!");
            finish();
            return;
        }
        // Every extra is copied as a string, and an absent extra is forwarded as null.
        intentCpa.putExtra("cpa_id", cpa_id);
        intentCpa.putExtra("task_id", task_id);
        intentCpa.putExtra("url", url);
        intentCpa.putExtra("is_verify", is_verify);
        intentCpa.putExtra("cpa_type", cpa_type);
        intentCpa.putExtra("is_new", is_new);
        intentCpa.putExtra("tag", tag);
        intentCpa.putExtra("color", color);
        intentCpa.putExtra("money", money);
        startActivity(intentCpa);
        // Finishing after the launch keeps this blank transition screen out of the back stack.
        finish();
    }
}
