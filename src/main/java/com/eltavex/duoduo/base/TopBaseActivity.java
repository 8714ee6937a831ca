package com.eltavex.duoduo.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

    /**
     * Lays the page out under a transparent status bar (call before setContentView).
     */
    public void setFullScreen(boolean fullScreen) {
        Window window = getWindow();
        if (fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (!fullScreen) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * For pages drawing their own top bar: the status bar turns transparent over it.
     */
    public void initTopBar() {
        setFullScreen(true);
    }

    /**
     * Shows the page as a dialog over the previous one: no window background, the rest dimmed.
     */
    public void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.5f);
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
        if (!isFinishing()) {
            progressDialog = null;
        }
    }

    /**
     * Hook for a status code a page's request came back with; pages that react to one override
     * it (BaseCpaActivity), the base leaves it alone.
     */
    public void onStatusCode(int code) {
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }
}
