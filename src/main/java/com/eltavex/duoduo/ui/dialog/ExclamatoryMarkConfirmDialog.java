package com.eltavex.duoduo.ui.dialog;

import android.app.Activity;
import android.view.View;

/**
 * Confirmation with the round "!" mark: a message, a cancel and a confirm button and an optional
 * close mark.
 */
public class ExclamatoryMarkConfirmDialog extends ChainDialog<ExclamatoryMarkConfirmDialog> {

    /** Confirm calls onConfirm and onAbandon (the caller's "give up" action); cancel calls onCancel. */
    public abstract static class AbandonListener {
        public void onConfirm() {
        }

        public void onAbandon() {
        }

        public void onCancel() {
        }
    }

    /** For "go to settings" prompts: confirm means settings, cancel means cancel. */
    public abstract static class ConfirmListener {
        public void onSettingsClick() {
        }

        public void onCancelClick() {
        }
    }

    public interface OnSettingsClickListener {
        void onConfirm();
    }

    private AbandonListener abandonListener;
    private ConfirmListener confirmListener;
    private OnSettingsClickListener settingsListener;

    public ExclamatoryMarkConfirmDialog(Activity activity) {
        super(activity);
        buildCard(true);
        showButtons("取消", "确定");
    }

    public static ExclamatoryMarkConfirmDialog create(Activity activity) {
        return new ExclamatoryMarkConfirmDialog(activity);
    }

    public ExclamatoryMarkConfirmDialog setMessage(CharSequence message) {
        showText(messageView, message);
        return this;
    }

    public ExclamatoryMarkConfirmDialog setContentText(CharSequence message) {
        return setMessage(message);
    }

    public ExclamatoryMarkConfirmDialog setContent(CharSequence message) {
        return setMessage(message);
    }

    public ExclamatoryMarkConfirmDialog setCustomView(View view) {
        showContent(view);
        return this;
    }

    public ExclamatoryMarkConfirmDialog setButtons(String cancel, String confirm) {
        showButtons(cancel, confirm);
        return this;
    }

    public ExclamatoryMarkConfirmDialog setButtonTexts(String cancel, String confirm) {
        return setButtons(cancel, confirm);
    }

    public ExclamatoryMarkConfirmDialog setShowClose(boolean show) {
        closeView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ExclamatoryMarkConfirmDialog setShowCancel(boolean show) {
        negativeButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ExclamatoryMarkConfirmDialog setListener(AbandonListener listener) {
        this.abandonListener = listener;
        return this;
    }

    public ExclamatoryMarkConfirmDialog setDialogListener(AbandonListener listener) {
        return setListener(listener);
    }

    public ExclamatoryMarkConfirmDialog setAbandonListener(AbandonListener listener) {
        return setListener(listener);
    }

    public ExclamatoryMarkConfirmDialog setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public ExclamatoryMarkConfirmDialog setOnConfirmListener(OnSettingsClickListener listener) {
        this.settingsListener = listener;
        return this;
    }

    @Override
    void onPositiveClick() {
        if (abandonListener != null) {
            abandonListener.onConfirm();
            abandonListener.onAbandon();
        }
        if (confirmListener != null) {
            confirmListener.onSettingsClick();
        }
        if (settingsListener != null) {
            settingsListener.onConfirm();
        }
    }

    @Override
    void onNegativeClick() {
        if (abandonListener != null) {
            abandonListener.onCancel();
        }
        if (confirmListener != null) {
            confirmListener.onCancelClick();
        }
    }

    @Override
    void onCloseClick() {
        onNegativeClick();
    }
}
