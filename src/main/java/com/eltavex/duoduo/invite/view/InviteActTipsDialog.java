/*
 * A centred tips dialog that shows a title and HTML content, built from a fixed layout. Callers
 * chain create, setTitleAndContent and the two cancel setters, and can assign confirmListener
 * directly. The confirm button closes the dialog and then calls the listener.
 */
package com.eltavex.duoduo.invite.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

import app.util.DensityUtils;

public class InviteActTipsDialog extends BaseDialog implements View.OnClickListener {

    public static InviteActTipsDialog create(Activity context) {
        return new InviteActTipsDialog(context);
    }


    public InviteActTipsDialog(@NonNull Activity context) {
        super(context, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_invite_act_tips);
        DensityUtils.adjustDialog(this);
    }

    public abstract static class ConfirmListener {
        public abstract void onConfirm();
    }


    public ConfirmListener confirmListener;

    /**
     * The views are found on each call, so this works any time after the constructor has set the
     * content view. The title is always replaced. Content goes through Html.fromHtml only when it
     * is non-empty, so null or "" keeps the layout's existing text.
     */
    public InviteActTipsDialog setTitleAndContent(String title, String content) {

        TextView titleView = findViewById(R.id.view_tv_title);
        titleView.setText(title);

        TextView contentView = findViewById(R.id.view_tv_content);
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(Html.fromHtml(content));
        }

        return this;
    }

    public InviteActTipsDialog setTouchOutsideCancelable(boolean touch) {
        setCanceledOnTouchOutside(touch);
        return this;
    }

    public InviteActTipsDialog setBackCancelable(boolean cancel) {
        setCancelable(cancel);
        return this;
    }

    @Override
    public void initContentView() {
        findViewById(R.id.btn_isee).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_start:
                dismiss();
                break;

            // The dialog is dismissed before the callback runs. A null listener just closes it.
            case R.id.btn_isee:
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
        }
    }
}
