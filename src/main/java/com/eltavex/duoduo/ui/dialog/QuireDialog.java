package com.eltavex.duoduo.ui.dialog;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

/**
 * Question dialog: title, message, a submit and a cancel button. Submit calls the listener's
 * onSubmit, onConfirm and onRetry; cancel calls onCancel and onExit.
 */
public class QuireDialog extends ChainDialog<QuireDialog> {

    /** Override the callbacks the dialog's buttons mean for the caller. */
    public abstract static class QuireDialogListener {
        public void onSubmit() {
        }

        public void onConfirm() {
        }

        public void onRetry() {
        }

        public void onCancel() {
        }

        public void onExit() {
        }
    }

    private QuireDialogListener listener;

    public QuireDialog(Activity activity) {
        super(activity);
        buildCard(false);
        showButtons("取消", "确定");
    }

    public static QuireDialog create(Activity activity) {
        return new QuireDialog(activity);
    }

    public static QuireDialog getInstance(Activity activity) {
        return create(activity);
    }

    public QuireDialog setTitle(String title) {
        showText(titleView, title);
        return this;
    }

    public QuireDialog setTitleText(String title) {
        return setTitle(title);
    }

    public QuireDialog setTitleWithStyle(String title, int color, int textSizeSp) {
        setTitle(title);
        titleView.setTextColor(color);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return this;
    }

    public QuireDialog setMessage(CharSequence message) {
        showText(messageView, message);
        return this;
    }

    public QuireDialog setContentText(CharSequence message) {
        return setMessage(message);
    }

    /** The message with at most maxLines lines. */
    public QuireDialog setContent(CharSequence message, int maxLines) {
        setMessage(message);
        messageView.setMaxLines(maxLines);
        return this;
    }

    public QuireDialog setMessageColor(int color) {
        messageView.setTextColor(color);
        return this;
    }

    /** Extra sp added to the message text size. */
    public QuireDialog setTextSize(int sp) {
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6 + sp);
        return this;
    }

    public QuireDialog setContentLayout(View view) {
        showContent(view);
        return this;
    }

    public QuireDialog setPositiveText(String text) {
        showButton(positiveButton, text);
        return this;
    }

    public QuireDialog setSubmitText(String text) {
        return setPositiveText(text);
    }

    public QuireDialog setSubmitTitleText(String text) {
        return setPositiveText(text);
    }

    public QuireDialog setConfirmText(String text) {
        return setPositiveText(text);
    }

    public QuireDialog setPositiveButton(String text) {
        return setPositiveText(text);
    }

    public QuireDialog setNegativeText(String text) {
        showButton(negativeButton, text);
        return this;
    }

    public QuireDialog setCancelText(String text) {
        return setNegativeText(text);
    }

    public QuireDialog setCancelTitleText(String text) {
        return setNegativeText(text);
    }

    public QuireDialog setNegativeButton(String text) {
        return setNegativeText(text);
    }

    public QuireDialog setListener(QuireDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public QuireDialog setDialogListener(QuireDialogListener listener) {
        return setListener(listener);
    }

    @Override
    void onPositiveClick() {
        if (listener != null) {
            listener.onSubmit();
            listener.onConfirm();
            listener.onRetry();
        }
    }

    @Override
    void onNegativeClick() {
        if (listener != null) {
            listener.onCancel();
            listener.onExit();
        }
    }
}
