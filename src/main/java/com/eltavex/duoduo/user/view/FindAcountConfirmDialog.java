/*
 * Shows a centered confirmation dialog for a found account; showAccountInfo fills it with the
 * account's nickname, ID, balance and coins. The builder-style methods each return this, so setup
 * can be chained after create. onClick handles the two buttons registered in initContentView:
 * either button dismisses the dialog, and only the start button then calls the ConfirmListener.
 */
package com.eltavex.duoduo.user.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;
import com.eltavex.duoduo.user.bean.FindAcountResultBean;

import app.util.DensityUtils;

public class FindAcountConfirmDialog extends BaseDialog implements View.OnClickListener {

    public ConfirmListener listener;

    /**
     * The layout is set in the constructor, so later findViewById calls, such as the one in
     * showAccountInfo, find their views. DensityUtils then sizes the dialog.
     */
    public FindAcountConfirmDialog(@NonNull Activity context) {
        super(context, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_find_acount_confirm);
        DensityUtils.fitDialog(this);
    }

    public static FindAcountConfirmDialog create(Activity context) {
        return new FindAcountConfirmDialog(context);
    }

    public FindAcountConfirmDialog cancelable2(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public FindAcountConfirmDialog canceledOnTouchOutside2(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * Builds one four-line text block, each line a bracketed label followed by a value from the
     * bean.
     */
    public FindAcountConfirmDialog showAccountInfo(FindAcountResultBean bean){
        TextView accountMessage = findViewById(R.id.find_acount_tips_desc);
        accountMessage.setText("【账号昵称】：" + bean.getNickname() + "\n【账号ID】：" + bean.getUserid() + "\n【余额】：" + bean.getMoney() + "\n【金币】：" + bean.getCoin());
        return this;
    }

    public FindAcountConfirmDialog setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
            case R.id.btn_start:
                // Dismisses before calling onConfirm, so the callback runs with the dialog already
                // closing. With a null listener the button only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void initContentView() {
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_cancle).setOnClickListener(this);
    }

    /**
     * An abstract class with an empty onConfirm, so callers override it only if they need the
     * confirm action.
     */
    public abstract static class ConfirmListener {

        public void onConfirm() {
        }
    }
}
