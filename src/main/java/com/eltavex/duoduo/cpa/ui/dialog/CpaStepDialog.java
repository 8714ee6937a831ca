package com.eltavex.duoduo.cpa.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

import cpa.util.CpaUtils;

/**
 * Shows the steps of a CPA task before it is taken; the button (or any other way of closing it)
 * dismisses it, and the page takes the task on dismiss.
 */
public class CpaStepDialog extends BaseDialog {

    public CpaStepDialog(Activity activity) {
        super(activity, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_cpa_step);
    }

    public static CpaStepDialog create(Context context) {
        return new CpaStepDialog((Activity) context);
    }

    @Override
    public void initContentView() {
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * One numbered line a step; the texts may carry HTML.
     */
    public CpaStepDialog setSteps(String[] steps) {
        LinearLayout content = findViewById(R.id.view_steps);
        content.removeAllViews();
        if (steps != null) {
            for (int i = 0; i < steps.length; i++) {
                TextView step = new TextView(getContext());
                step.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                step.setTextColor(Color.parseColor("#333333"));
                step.setPadding(0, CpaUtils.getInstance().dpToPx(4), 0, CpaUtils.getInstance().dpToPx(4));
                step.setText(CpaUtils.getInstance().fromHtml((i + 1) + ". " + steps[i]));
                content.addView(step);
            }
        }
        return this;
    }
}
