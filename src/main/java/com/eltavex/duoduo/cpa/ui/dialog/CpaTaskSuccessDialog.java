package com.eltavex.duoduo.cpa.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;
import com.eltavex.duoduo.cpa.bean.TaskItem;

import java.util.List;

import cpa.util.CpaUtils;

/**
 * A CPA task is finished: lists the next tasks of a composite task (title and reward) and a
 * button whose click the page handles.
 */
public class CpaTaskSuccessDialog extends BaseDialog {
    public boolean finish;
    public OnTaskSuccessListener taskSuccessListener;

    public interface OnTaskSuccessListener {
        void onConfirm();
    }

    public CpaTaskSuccessDialog(Activity activity) {
        super(activity, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_cpa_task_success);
    }

    public static CpaTaskSuccessDialog create(Activity activity) {
        return new CpaTaskSuccessDialog(activity);
    }

    @Override
    public void initContentView() {
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (taskSuccessListener != null) {
                    taskSuccessListener.onConfirm();
                }
            }
        });
    }

    @Override
    public CpaTaskSuccessDialog cancelable(boolean flag) {
        super.cancelable(flag);
        return this;
    }

    @Override
    public CpaTaskSuccessDialog canceledOnTouchOutside(boolean cancel) {
        super.canceledOnTouchOutside(cancel);
        return this;
    }

    public CpaTaskSuccessDialog setTasks(List<TaskItem> tasks) {
        LinearLayout content = findViewById(R.id.view_tasks);
        content.removeAllViews();
        content.setVisibility(tasks == null || tasks.isEmpty() ? View.GONE : View.VISIBLE);
        if (tasks != null) {
            for (TaskItem task : tasks) {
                TextView row = new TextView(getContext());
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                row.setTextColor(Color.parseColor("#333333"));
                row.setPadding(0, CpaUtils.getInstance().dpToPx(4), 0, CpaUtils.getInstance().dpToPx(4));
                row.setText(task.getTitle() + "  +" + CpaUtils.getInstance().formatFenToYuan(task.getMoney()) + "元");
                content.addView(row);
            }
        }
        return this;
    }

    public CpaTaskSuccessDialog setFinish(boolean finish) {
        this.finish = finish;
        ((TextView) findViewById(R.id.dialog_title)).setText(finish ? "任务完成" : "提交成功");
        return this;
    }

    public CpaTaskSuccessDialog setButtonText(String text) {
        ((TextView) findViewById(R.id.btn_submit)).setText(text);
        return this;
    }

    public CpaTaskSuccessDialog setOnTaskSuccessListener(OnTaskSuccessListener listener) {
        this.taskSuccessListener = listener;
        return this;
    }
}
