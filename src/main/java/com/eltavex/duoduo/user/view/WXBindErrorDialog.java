/*
 * Shows an error message together with the current user's ID, and offers three actions. Close
 * dismisses and then calls WXBindErrorListener.onClose. The service action dismisses and opens
 * customer service. The find action launches FindAcountActivity and then dismisses. Only the close
 * action reaches the listener. The cancelable setters return this for chaining after create.
 */
package com.eltavex.duoduo.user.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.user.ui.FindAcountActivity;

import app.router.UrlRouter;
import user.session.UserSession;
import app.util.DensityUtils;

public class WXBindErrorDialog extends BaseDialog implements View.OnClickListener {

    public static WXBindErrorDialog create(Activity activity) {
        return new WXBindErrorDialog(activity);
    }

    public WXBindErrorDialog(@NonNull Activity context) {
        super(context, R.style.CenterDialogAnimationStyle);

        setContentView(R.layout.dialog_wx_bind_error);

        DensityUtils.initDialogWindow(this);
    }

    /**
     * The user ID is read from UserSession when this runs, so it reflects whoever is logged in at
     * that moment.
     */
    public WXBindErrorDialog showError(String errmsg) {
        TextView userId = findViewById(R.id.tips_userid);
        TextView tips = findViewById(R.id.tips_content);

        String uid = UserSession.getInstance().getUserId();
        userId.setText(uid);

        tips.setText(errmsg);

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_close:
                // Here dismiss comes before onClose, the reverse of SignTipsDialog's order, so the
                // listener runs after the dialog has started closing.
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case R.id.btn_service:
                dismiss();
                AppManager.getInstance().openCustomerService(getContext(), 0);
                break;
            case R.id.btn_find:
                // Launches the account-recovery screen first, then closes this dialog.
                UrlRouter.launchClass(FindAcountActivity.class.getName());
                dismiss();
                break;
        }
    }

    @Override
    public void initContentView() {
        findViewById(R.id.icon_close).setOnClickListener(this);
        findViewById(R.id.btn_service).setOnClickListener(this);
        findViewById(R.id.btn_find).setOnClickListener(this);
    }

    /**
     * Optional; without it the close button still dismisses the dialog.
     */
    public WXBindErrorListener listener;

    public WXBindErrorDialog setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public WXBindErrorDialog setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * onClose is abstract, so every listener must implement it.
     */
    public static abstract class WXBindErrorListener {
        public abstract void onClose();
    }
}
