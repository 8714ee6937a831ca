/*
 * Shows one web-activity task card with an index, a title, an optional second title, a plain-text
 * description, a progress count and an image. Tapping the image opens the task's URL in
 * TuiAWebViewActivity with a fixed label. It also passes a NewbiesRedbagBean that carries the
 * task's num, complete_num and ta_config. The tap does nothing when no count is set, when the
 * count is used up, or when there is no URL.
 */
package com.eltavex.duoduo.user.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.NewbiesRedbagBean;
import com.eltavex.duoduo.user.bean.SignTaskBean;
import com.eltavex.duoduo.webview.ui.TuiAWebViewActivity;

import app.util.ImageLoader;

public class SignWebTaskView extends LinearLayout {

    public ImageView webImage;
    public TextView indexText;
    public TextView countText;

    public SignWebTaskView(Context context) {
        super(context);
        initView(context);
    }

    public SignWebTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.view_sign_web_task, this);

        indexText = findViewById(R.id.task_label_no);
        countText = findViewById(R.id.task_act_count);
        webImage = findViewById(R.id.task_act_view);
    }

    public void bind(Activity activity, SignTaskBean.DataListBean task) {
        indexText.setText(task.getIndex());

        TextView t = findViewById(R.id.task_title);
        t.setText(task.getTitle());

        TextView t1 = findViewById(R.id.task_title1);
        if (!TextUtils.isEmpty(task.getTitle_1())) {
            t1.setVisibility(View.VISIBLE);
            t1.setText(task.getTitle_1());
        } else {
            t1.setVisibility(View.GONE);
        }

        TextView descText = findViewById(R.id.task_desc);
        descText.setText(task.getDesc());

        // Reads as completed over allowed; for example, complete_num "2" with num "3" gives 2/3次.
        countText.setText(String.format("%s/%s次", task.getComplete_num(), task.getNum()));
        ImageLoader.getInstance().loadImageWithError(webImage.getContext(), webImage, task.getImage(), R.drawable.bg_sign_task_web, R.drawable.bg_sign_task_web);

        webImage.setOnClickListener(v -> {
            // 次数已用完或没有链接时不跳转
            if (TextUtils.isEmpty(task.getNum()) || task.getNum().equals(task.getComplete_num()) || TextUtils.isEmpty(task.getUrl())) {
                return;
            }

            // Apart from the task's num, complete_num and ta_config, every argument is a fixed
            // literal.
            NewbiesRedbagBean bean = new NewbiesRedbagBean("1", "2", "", task.getNum(), task.getComplete_num(), "",
                    "", "", "", "", task.getTa_config());

            TuiAWebViewActivity.loadUrl(activity, task.getUrl(), "签到抽奖", bean);
        });
    }
}
