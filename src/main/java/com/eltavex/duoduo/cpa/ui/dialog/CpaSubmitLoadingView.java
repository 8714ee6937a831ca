package com.eltavex.duoduo.cpa.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

/**
 * Waiting dialog shown while a submitted task is being reviewed: a spinner and a message.
 */
public class CpaSubmitLoadingView extends BaseDialog {

    public CpaSubmitLoadingView(Activity activity) {
        super(activity, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_cpa_submit_loading);
    }

    @Override
    public void initContentView() {
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.view_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tv_content)).setText(message);
    }
}
