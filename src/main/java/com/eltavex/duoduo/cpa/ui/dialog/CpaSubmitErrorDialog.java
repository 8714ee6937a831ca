package com.eltavex.duoduo.cpa.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

import cpa.util.CpaUtils;

/**
 * Tells that a submitted task did not pass the review, with the server's reasons (HTML).
 */
public class CpaSubmitErrorDialog extends BaseDialog {

    public CpaSubmitErrorDialog(Activity activity) {
        super(activity, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_cpa_submit_error);
    }

    public static CpaSubmitErrorDialog create(Activity activity) {
        return new CpaSubmitErrorDialog(activity);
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

    public CpaSubmitErrorDialog setContent(String content) {
        ((TextView) findViewById(R.id.tv_content)).setText(CpaUtils.getInstance().fromHtml(content));
        return this;
    }
}
