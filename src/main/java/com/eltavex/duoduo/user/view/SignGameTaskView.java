/*
 * Shows one game task group. setData fills the group number and completed count, rebuilds a
 * three-column grid of SignTaskView items in a FlexboxLayout, and sets a status button that opens
 * GameZhuanTaskActivity.
 */
package com.eltavex.duoduo.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.google.android.flexbox.FlexboxLayout;
import com.eltavex.duoduo.activity.activity.GameZhuanTaskActivity;
import com.eltavex.duoduo.user.bean.SignTaskBean;

import app.router.UrlRouter;
import app.util.DensityUtils;

/**
 * 赚赚游戏任务
 */
public class SignGameTaskView extends LinearLayout {

    public SignGameTaskView(Context context) {
        super(context);
        initViews(context);
    }

    public TextView statusView;
    public TextView indexView;
    public TextView countView;

    public SignGameTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.view_sign_game_task, this);

        statusView = findViewById(R.id.sign_game_status);
        indexView = findViewById(R.id.task_label_no);
        countView = findViewById(R.id.task_game_count);
    }

    public void setData(SignTaskBean.DataListBean bean) {
        indexView.setText(bean.getIndex());
        countView.setText(String.format("%s/%s个", bean.getComplete_num(), bean.getNum()));

        FlexboxLayout layout = findViewById(R.id.sign_game_layout);
        // Clearing first lets setData be called again without duplicating items.
        layout.removeAllViews();

        // Each item gets a third of the screen width minus 62dp, and all items share one
        // LayoutParams.
        int screenWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(62.0F);
        int itemWidth = screenWidth / 3;
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int taskCount = bean.getTask_list().size();
        int mod = taskCount % 3;
        // Rows round up. Seven tasks give mod 1 and 3 rows, holding 3, 3 and 1 items; six tasks
        // give 2 full rows.
        int rows = taskCount / 3 + (mod == 0 ? 0 : 1);
        for (int i = 0; i < rows; i++) {
            int childCount = 3;
            if (i == rows - 1 && mod != 0) {
                childCount = mod;
            }
            for (int j = 0; j < childCount; j++) {
                int index = i * 3 + j;
                SignTaskBean.TaskListBean taskListBean = bean.getTask_list().get(index);
                SignTaskView taskView = new SignTaskView(getContext());
                // Passes whether the item has a neighbour before it and after it within its row. A
                // lone item in the last row gets false for both.
                taskView.bind(taskListBean, j > 0, j < childCount - 1);
                layout.addView(taskView, params);
            }
        }

        // A complete_state of "1" disables the status view, so the click listener below fires only
        // while the group is not yet complete.
        if ("1".equals(bean.getComplete_state())) {
            statusView.setText("已完成");
            statusView.setEnabled(false);
        } else {
            statusView.setText("未满足条件，去做任务");
            statusView.setEnabled(true);
        }
        statusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter.launchClass(GameZhuanTaskActivity.class.getName());
            }
        });
    }
}
