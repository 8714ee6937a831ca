/*
 * Blocking login screen. It clears any stored session when created, loads the user info when the
 * login button is tapped, and on success notifies AppManager, loads the config and closes itself.
 * A failure shows a non-cancelable dialog that offers a retry or ends the whole process. Back
 * presses are swallowed, so the screen can only be left by logging in or quitting.
 */
package com.eltavex.duoduo.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.TopBaseActivity;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.ui.dialog.QuireDialog;

import app.config.manager.ConfigManager;
import user.session.UserSession;
import user.view.ResultCallback;

public class LoginActivity extends TopBaseActivity{


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        UserSession.getInstance().clearSession();

        // One listener serves both buttons and dispatches on the view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_login:
                        login();
                        break;
                    case R.id.btn_server:
                        openServerSettings();
                        break;
                }
            }
        };
        findViewById(R.id.btn_server).setOnClickListener(onClickListener);
        findViewById(R.id.btn_login).setOnClickListener(onClickListener);
    }

    public final void openServerSettings() {
        AppManager.getInstance().openPage(LoginActivity.this, 6);
    }

    public final void login() {
        showProgressDialog("登录中，请稍后...");
        // Both callbacks return early once the activity is finishing, so no dialog is touched
        // afterwards. On success the order is: close the dialog, notify AppManager, load the
        // config, then finish.
        UserSession.getInstance().loadUserInfo(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (LoginActivity.this.isFinishing()) {
                    return;
                }
                closeProgressDialog();
                AppManager.getInstance().onLoginSuccess();
                ConfigManager.getInstance().loadConfig();
                LoginActivity.this.finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                if (LoginActivity.this.isFinishing()) {
                    return;
                }
                closeProgressDialog();
                QuireDialog.create(LoginActivity.this)
                        .setTitleText("登录失败")
                        .setContentText("登录失败，错误码：" + errorCode + ",描述信息：" + message)
                        .setSubmitText("重试登录")
                        .setCancelText("退出APP")
                        .cancelable2(false)
                        .canceledOnTouchOutside2(false)
                        .setDialogListener(new QuireDialog.QuireDialogListener() {
                            @Override
                            public void onSubmit() {
                                // A retry calls login() again, which opens a new progress dialog
                                // and a new request.
                                login();
                            }

                            @Override
                            public void onCancel() {
                                // Quitting ends the whole process with status 0, not just this
                                // activity.
                                System.exit(0);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Empty body, so back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is sent to the empty onBackPressed and consumed; repeated events
        // from a held key fall through to the default handling.
        if (keyCode == event.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
