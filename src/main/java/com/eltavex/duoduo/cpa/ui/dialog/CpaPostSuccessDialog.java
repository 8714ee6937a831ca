package com.eltavex.duoduo.cpa.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

/**
 * Confirms that a screenshot task was submitted for review.
 */
public class CpaPostSuccessDialog extends BaseDialog {

    public CpaPostSuccessDialog(Activity activity) {
        super(activity, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_cpa_post_success);
    }

    public static CpaPostSuccessDialog create(Activity activity) {
        return new CpaPostSuccessDialog(activity);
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

    @Override
    public CpaPostSuccessDialog cancelable(boolean flag) {
        super.cancelable(flag);
        return this;
    }

    @Override
    public CpaPostSuccessDialog canceledOnTouchOutside(boolean cancel) {
        super.canceledOnTouchOutside(cancel);
        return this;
    }

    public CpaPostSuccessDialog setContent(String title, String content, String buttonText) {
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        ((TextView) findViewById(R.id.btn_submit)).setText(buttonText);
        return this;
    }
}
