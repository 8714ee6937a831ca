/*
 * Renders one sign-in task row. setData fills the label, title and description from the bean,
 * hides or styles the action button, and wires both the button and the whole row to handleClick.
 * handleClick reads the listener at click time, so setTaskClickListener can be called before or
 * after setData.
 */
package com.eltavex.duoduo.user.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.user.bean.NewSignTaskBean;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;

/**
 * 单个签到任务
 */
public class NewMainTaskView extends LinearLayout {

    public NewMainTaskView(Context context) {
        super(context);
        initViews(context);
    }

    public TaskClickListener listener;

    public TextView labelView;
    public TextView titleView;
    public TextView descView;
    public ShapeTextView buttonView;

    public NewMainTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.view_sign_main_task, this);

        labelView = findViewById(R.id.task_label);
        titleView = findViewById(R.id.task_title);
        descView = findViewById(R.id.task_desc);
        buttonView = findViewById(R.id.task_btn);
    }

    public void setData(final NewSignTaskBean.BodyTaskBean bean) {
        labelView.setText(bean.getTitle());
        titleView.setText(bean.getTask_title());
        descView.setText(bean.getTask_describe());
        // An empty button text hides the button. Its click handler is still installed below, and
        // the row stays clickable.
        if (TextUtils.isEmpty(bean.getBut_txt())) {
            buttonView.setVisibility(GONE);
        } else {
            buttonView.setVisibility(VISIBLE);
            buttonView.setText(bean.getBut_txt());
            // A complete_state of "1" gives an outlined look: transparent fill, 1dp white stroke
            // and white text. Any other value gives a white fill with red text.
            if ("1".equals(bean.getComplete_state())) {
                //已完成
                buttonView.setBackGroundColor(Color.parseColor("#00000000"));
                buttonView.setBackGroundSelectedColor(Color.parseColor("#00000000"));
                buttonView.setStroke(ScreenUtils.dp2px(1));
                buttonView.setStrokeColor(Color.parseColor("#ffffffff"));
                buttonView.setTextColor(Color.parseColor("#ffffffff"));
            } else {
                //未完成
                buttonView.setBackGroundColor(Color.parseColor("#ffffffff"));
                buttonView.setBackGroundSelectedColor(Color.parseColor("#ffffffff"));
                buttonView.setTextColor(Color.parseColor("#F94E55"));
            }
        }
        //按钮点击事件
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClick(bean);
            }
        });
        //item 点击事件
        findViewById(R.id.sign_main_content).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                handleClick(bean);
            }
        });
    }

    public void setTaskClickListener(TaskClickListener listener) {
        this.listener = listener;
    }

    /**
     * Picks one callback in priority order. A completed task always goes to onComplete, even when
     * task_type is "2". Otherwise task_type "2" passes the receive code, and anything else opens
     * the jump URL. With no listener nothing happens.
     */
    public final void handleClick(NewSignTaskBean.BodyTaskBean bean) {
        if (listener != null && "1".equals(bean.getComplete_state())) {
            listener.onComplete();
        } else if (listener != null && "2".equals(bean.getTask_type())) {
            listener.onReceiveCode(bean.getReceive_code());
        } else if (listener != null) {
            listener.onJump(bean.getJump_url());
        }
    }

    public interface TaskClickListener {

        void onJump(String jumpUrl);

        void onComplete();

        void onReceiveCode(String applet);
    }
}
