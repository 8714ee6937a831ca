/*
 * Draws one step in a row of sign-in tasks: an icon, a dot, a status text and connector lines to
 * its neighbours. bind styles it by complete_state. The value "1" gets the task image, the app
 * accent colour and 已完成. Any other value gets a locked icon, grey styling and 待完成. Tapping the
 * icon opens GameZhuanTaskActivity only when the state is exactly "0".
 */
package com.eltavex.duoduo.user.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.GameZhuanTaskActivity;
import com.eltavex.duoduo.user.bean.SignTaskBean;
import com.eltavex.duoduo.view.widget.RoundImageView;

import app.router.UrlRouter;
import app.util.ImageLoader;

// 签到任务项
public class SignTaskView extends RelativeLayout {

    public RoundImageView icon;
    public View dot;
    public View leftLine;
    public View rightLine;
    public TextView statusText;

    public SignTaskView(Context context) {
        super(context);
        initView(context);
    }

    public SignTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.view_sign_task_item, this);

        icon = findViewById(R.id.task_game_icon);
        dot = findViewById(R.id.task_game_dot);
        leftLine = findViewById(R.id.task_game_line_left);
        rightLine = findViewById(R.id.task_game_right);
        statusText = findViewById(R.id.task_game_status);
    }


    /**
     * displayLeft and displayRight let the caller hide the outer connectors on the first and last
     * items of the row.
     */
    public void bind(SignTaskBean.TaskListBean task, boolean displayLeft, boolean displayRight) {
        if ("1".equals(task.getComplete_state())) {
            ImageLoader.getInstance().loadImage(icon, task.getImg_url(), R.drawable.ic_default_item_cover);
            dot.setBackground(getResources().getDrawable(R.drawable.arice_app_style2_dot));
            statusText.setText("已完成");
            statusText.setTextColor(getResources().getColor(R.color.app_style));

            leftLine.setBackgroundColor(getResources().getColor(R.color.app_style));
            rightLine.setBackgroundColor(getResources().getColor(R.color.app_style));
        } else {
            // Pending tasks never load img_url; the fixed locked drawable replaces it.
            icon.setImageResource(R.drawable.ic_task_locked);
            dot.setBackground(getResources().getDrawable(R.drawable.arice_grey_dot));
            statusText.setText("待完成");
            statusText.setTextColor(getResources().getColor(R.color.gray));

            leftLine.setBackgroundColor(Color.parseColor("#FFE1E4EB"));
            rightLine.setBackgroundColor(Color.parseColor("#FFE1E4EB"));
        }
        // INVISIBLE rather than GONE keeps the line's space, so items with and without connectors
        // stay the same width.
        leftLine.setVisibility(displayLeft ? View.VISIBLE : View.INVISIBLE);
        rightLine.setVisibility(displayRight ? View.VISIBLE : View.INVISIBLE);

        // The listener is replaced on every bind and captures that call's task.
        icon.setOnClickListener(v -> {
            // A null or unexpected state such as "2" is styled as pending by the branch above, but
            // tapping it does nothing here.
            if ("0".equals(task.getComplete_state())) {
                UrlRouter.launchClass(GameZhuanTaskActivity.class.getName());
            }
        });
    }
}
