package com.eltavex.duoduo.cpa.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

import cpa.util.CpaUtils;
import download.apk.ApkInstallChecker;

/**
 * After a guided task is submitted: tells the user to open the task app, whose button opens it
 * (through the listener) once it is installed.
 */
public class CpaSuccessGuideDialog extends BaseDialog {
    public String apkPath;
    public String packageName;
    public String title;
    public OnGuideClickListener guideClickListener;

    public interface OnGuideClickListener {
        void onGuideClick();
    }

    public CpaSuccessGuideDialog(Activity activity) {
        super(activity, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_cpa_success_guide);
    }

    public static CpaSuccessGuideDialog create(Activity activity) {
        return new CpaSuccessGuideDialog(activity);
    }

    @Override
    public void initContentView() {
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideClickListener != null) {
                    guideClickListener.onGuideClick();
                }
            }
        });
    }

    @Override
    public CpaSuccessGuideDialog cancelable(boolean flag) {
        super.cancelable(flag);
        return this;
    }

    @Override
    public CpaSuccessGuideDialog canceledOnTouchOutside(boolean cancel) {
        super.canceledOnTouchOutside(cancel);
        return this;
    }

    public CpaSuccessGuideDialog setTips(String tips) {
        ((TextView) findViewById(R.id.tv_content)).setText(CpaUtils.getInstance().fromHtml(tips));
        return this;
    }

    public CpaSuccessGuideDialog setApkInfo(String apkPath, String packageName, String title) {
        this.apkPath = apkPath;
        this.packageName = packageName;
        this.title = title;
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        return this;
    }

    /**
     * The button reads "open" when the app is installed, otherwise "install it first".
     */
    public CpaSuccessGuideDialog setPackageName(String packageName) {
        this.packageName = packageName;
        boolean installed = ApkInstallChecker.getInstance().isInstalled(getContext(), packageName);
        ((TextView) findViewById(R.id.btn_submit)).setText(installed ? "立即打开" : "请先安装应用");
        return this;
    }

    public CpaSuccessGuideDialog setOnGuideClickListener(OnGuideClickListener listener) {
        this.guideClickListener = listener;
        return this;
    }
}
