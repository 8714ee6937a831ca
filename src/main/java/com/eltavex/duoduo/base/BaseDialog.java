/*
 * Base for dialogs tied to an activity: it keeps that activity until dismiss, and setContentView
 * calls the subclass's initContentView as soon as the layout is set. The setter methods return the
 * dialog so calls can be chained.
 */
package com.eltavex.duoduo.base;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;

import com.Wisganish.hualala.R;

/**
 * 弹窗基类
 */

public abstract class BaseDialog extends AppCompatDialog {

    public Activity activity;

    public BaseDialog(@NonNull Activity context) {
        // Defaults to the CenterDialogAnimationStyle theme.
        super(context, R.style.CenterDialogAnimationStyle);
        activity = context;
    }

    public BaseDialog(@NonNull Activity context, int theme) {
        super(context, theme);
        activity = context;
    }

    public BaseDialog cancelable(boolean flag) {
        setCancelable(flag);
        return this;
    }

    public BaseDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 初始化 view
     */
    public abstract void initContentView();

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after dismiss, so subclass code must not read activity once the dialog is gone.
        activity = null;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initContentView();
    }
}
