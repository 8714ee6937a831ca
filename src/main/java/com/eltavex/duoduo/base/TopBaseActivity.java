package com.eltavex.duoduo.base;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.eltavex.duoduo.ui.dialog.LoadingProgressView;

/**
 * Root of the app's activities: the shared "please wait" dialog.
 */
public abstract class TopBaseActivity extends AppCompatActivity {

    public LoadingProgressView progressDialog;

    public Context getContext() {
        return this;
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    /**
     * Shows the wait dialog with message; cancelable lets the back key close it.
     */
    public void showProgressDialog(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingProgressView(this);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        closeProgressDialog();
        super.onDestroy();
    }
}
