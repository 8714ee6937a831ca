/*
 * A dialog-styled activity shows an app update and drives its download through a bound
 * DownloadService. onCreate reads the UpdataApkInfo extra, starts and binds the service, and wires
 * the customer-service button. onResume then calls init and initViews to build the views. The
 * integer tag on nextButton holds the current step: 1 starts a download, 2 closes during an
 * optional download, 3 installs the finished file, 4 opens another package, and 5 does nothing.
 * Download callbacks and clicks move the tag between these steps. Setting needInit makes the next
 * resume rebuild the views from apkInfo.
 */
package com.eltavex.duoduo.start.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.base.TopBaseActivity;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.start.model.bean.UpdataApkInfo;
import com.eltavex.duoduo.start.update.DownloadService;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import download.apk.ApkDownloadManager;
import download.apk.ApkInstallChecker;
import user.session.UserSession;
import lib.common.core.update.manager.UpdateManager;
import app.core.base.start.report.StartReporter;
import lib.common.core.update.listener.CpaImageView;
import app.util.ImageLoader;
import app.util.ActivityUtils;
import app.util.ToastUtil;
import app.util.DensityUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pl.droidsonroids.gif.GifImageView;

public class VersionUpdateActivity extends TopBaseActivity {

    //图标更新展示
    public LinearLayout iconUpdateLayout;
    //确认按钮,包括立即升级,取消,打开等
    public TextView nextButton;
    //进度
    public ProgressBar downloadProgress;
    //更新顶部图片
    public ImageView updateTopImage;
    //跳转页面
    public FrameLayout jumpTopLayout;
    public LinearLayout userIdLayout;
    //gif动画
    public GifImageView animUpdate;
    //更新信息
    public TextView tipsContent;
    /**
     * The update description, read from the "updata_info" intent extra in onCreate and again in
     * onNewIntent. The views are rebuilt from it only when init runs on a resume while needInit is
     * true.
     */
    public UpdataApkInfo apkInfo;

    /**
     * This starts true on every new instance, so the check in onCreate passes once per instance
     * and then clears the flag.
     */
    public boolean firstResume = true;
    /**
     * When true, the next onResume calls init. It starts true, init clears it, and the download
     * success, install (tag 3) and jump (tag 4) paths set it again.
     */
    public boolean needInit = true;

    /**
     * This is only delivered while the activity is registered on the default EventBus, which
     * covers the span from onCreate to onDestroy. It rewrites the user-id label with the current
     * session id.
     */
    @Subscriber(tag = "user_login_success")
    private void loginSuccess(boolean ok) {
        ((TextView) findViewById(R.id.userid_tv)).setText(String.format("\u7528\u6237ID\uff1a%s", new Object[]{UserSession.getInstance().getUserId()}));
    }

    /**
     * With no apkInfo, a toast is shown and the activity finishes. The flag is cleared first, so
     * later resumes do not repeat this.
     */
    public final void init() {
        needInit = false;
        if (this.apkInfo == null) {
            ToastUtil.showToast("\u53c2\u6570\u9519\u8bef");
            finish();
            return;
        }
        // The flag is recomputed on every init. When it is true, initViews shows the alternate
        // button text, and a click installs through installApk without consulting the tag.
        this.apkInfo.setAlreadyDownload(UpdateManager.getInstance().isDownloaded(this.apkInfo.getVersion()));
        initViews();
    }

    public final void initViews() {
        // Jump mode needs three things: a non-empty target package, a target different from this
        // app's own package name, and a true result from openApp called with false.
        final boolean jump = !TextUtils.isEmpty(apkInfo.getTo_package_name()) && !apkInfo.getTo_package_name().equals(DensityUtils.getPackageName()) && ActivityUtils.openApp(AppConfig.getApplication().getApplicationContext(), apkInfo.getTo_package_name(), false);

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For btn_next, the checks run in a fixed order: first jump mode, then an already
                // downloaded file, then the button tag. An empty download URL makes the button do
                // nothing, even in jump mode.
                switch (v.getId()) {
                    case R.id.btn_close:
                        // Any running download is cancelled through the binder before closing. The
                        // binder is still null if the service has not connected yet.
                        if (downloadBinder != null) {
                            downloadBinder.cancelDownload();
                        }
                        MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "click_version_check_cancel");
                        finish();
                        return;
                    case R.id.btn_next:
                        int tag;
                        MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "click_version_check_update");
                        if (apkInfo != null && !TextUtils.isEmpty(apkInfo.getDown_url())) {
                            if (jump && !TextUtils.isEmpty(apkInfo.getTo_package_name())) {
                                ActivityUtils.openApp(VersionUpdateActivity.this, apkInfo.getTo_package_name(), true);
                                return;
                            } else if (apkInfo.isAlreadyDownload()) {
                                UpdateManager.getInstance().installApk(VideoApplication.getInstance().getApplicationContext());
                                return;
                            } else if (nextButton.getTag() != null) {
                                tag = ((Integer) nextButton.getTag()).intValue();
                                // Tag 1 starts the download once the service is bound. If the
                                // click comes before onServiceConnected has run, the dialog just
                                // finishes.
                                if (1 == tag) {
                                    if (downloadBinder != null) {
                                        downloadBinder.startDownload(apkInfo.getDown_url());
                                        showDownloading();
                                        StartReporter.report("2");
                                        return;
                                    }
                                    finish();
                                    return;
                                } else if (2 == tag) {
                                    if (apkInfo == null || 1 != apkInfo.getCompel_update()) {
                                        finish();
                                        return;
                                    } else {
                                        ToastUtil.showToast("\u8bf7\u7b49\u5f85\u4e0b\u8f7d\u5b8c\u6210\u540e\u5b89\u88c5");
                                        return;
                                    }
                                } else if (3 == tag) {
                                    needInit = true;
                                    if (!UpdateManager.getInstance().installDownloadedApk(VersionUpdateActivity.this) && apkInfo != null) {
                                        ApkDownloadManager.getInstance().deleteDownloadFile(apkInfo.getDown_url());
                                        nextButton.setTag(Integer.valueOf(1));
                                        nextButton.setText("\u7acb\u5373\u5347\u7ea7");
                                        if (downloadBinder != null) {
                                            downloadBinder.startDownload(apkInfo.getDown_url());
                                            showDownloading();
                                            StartReporter.report("2");
                                            return;
                                        }
                                        finish();
                                        return;
                                    }
                                    return;
                                } else if (4 == tag) {
                                    needInit = true;
                                    if (apkInfo != null && !TextUtils.isEmpty(apkInfo.getTo_package_name())) {
                                        ActivityUtils.openApp(VersionUpdateActivity.this, apkInfo.getTo_package_name(), true);
                                        return;
                                    }
                                    return;
                                } else if (5 == tag) {
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    // A toast appears only when copyToClipboard reports success.
                    case R.id.userid_copy:
                        if (DensityUtils.copyToClipboard(VersionUpdateActivity.this, UserSession.getInstance().getUserId())) {
                            ToastUtil.showToast("\u590d\u5236\u6210\u529f");
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        // Every view build starts at tag 1. The jump branch below, or showDownloading, may then
        // replace it.
        nextButton.setTag(Integer.valueOf(1));
        if (apkInfo.isAlreadyDownload()) {
            nextButton.setText("\u514d\u4e0b\u8f7d\u5b89\u88c5");
        } else {
            nextButton.setText("\u7acb\u5373\u5347\u7ea7");
        }
        View closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        findViewById(R.id.userid_copy).setOnClickListener(clickListener);
        TextView userid = findViewById(R.id.userid_tv);
        // While the session has no user id, a placeholder is shown. loginSuccess replaces it when
        // the login event arrives.
        if (TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            userid.setText("\u83b7\u53d6\u4e2d");
        } else {
            userid.setText(String.format("\u7528\u6237ID\uff1a%s", new Object[]{UserSession.getInstance().getUserId()}));
        }
        // This lets a long update log scroll inside the fixed-height text view.
        tipsContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (apkInfo == null) {
            return;
        }
        String log;
        // An empty update log falls back to the upload_tips string resource.
        if (TextUtils.isEmpty(apkInfo.getUpdate_log())) {
            log = getResources().getString(R.string.upload_tips);
        } else {
            log = apkInfo.getUpdate_log();
        }
        tipsContent.setText(log);
        // In jump mode, the progress bar, animation, close button and top image are hidden, and
        // the jump header and user-id row are shown. The button gets tag 4, and its text comes
        // from tips_but_txt when present. Without the close button, the user can only leave by
        // jumping or by pressing back.
        if (jump && !TextUtils.isEmpty(apkInfo.getTo_package_name())) {
            ((TextView) findViewById(R.id.build_title)).setText("\u6e29\u99a8\u63d0\u793a");
            downloadProgress.setVisibility(View.GONE);
            animUpdate.setVisibility(View.GONE);
            nextButton.setTag(Integer.valueOf(4));
            nextButton.setText(TextUtils.isEmpty(apkInfo.getTips_but_txt()) ? "\u70b9\u51fb\u8df3\u8f6c" : apkInfo.getTips_but_txt());
            if (!TextUtils.isEmpty(apkInfo.getTips_txt())) {
                tipsContent.setText(apkInfo.getTips_txt());
            }
            closeButton.setVisibility(View.GONE);
            updateTopImage.setVisibility(View.GONE);
            jumpTopLayout.setVisibility(View.VISIBLE);
            userIdLayout.setVisibility(View.VISIBLE);
        } else {
            updateTopImage.setVisibility(View.VISIBLE);
            jumpTopLayout.setVisibility(View.GONE);
            userIdLayout.setVisibility(View.GONE);
            animUpdate.setVisibility(View.VISIBLE);
            downloadProgress.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.build_title)).setText("\u7248\u672c\u66f4\u65b0\uff1aV" + apkInfo.getVersion());
            // A compulsory update (compel_update == 1) hides the close button, and onBackPressed
            // also ignores back presses in that case.
            if (apkInfo.getCompel_update() == 1) {
                closeButton.setVisibility(View.GONE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
            }
        }
        // If the application reports an APK download already running, the button switches straight
        // to its downloading state. This matters when the dialog is reopened mid-download.
        if (VideoApplication.getInstance().isDownloadAPK()) {
            showDownloading();
        }
        // The icon-change row appears only when is_majiabao is the string "1". It shows the
        // installed app's name next to the target name and icon, and the default drawable is used
        // while the icon loads or when loading fails.
        if ("1".equals(apkInfo.getIs_majiabao())) {
            iconUpdateLayout.setVisibility(View.VISIBLE);
            TextView oldName = findViewById(R.id.old_name);
            TextView newName = findViewById(R.id.new_name);
            oldName.setText(ApkInstallChecker.getInstance().getAppName());
            newName.setText(apkInfo.getTo_name());

            if (!TextUtils.isEmpty(apkInfo.getTo_icon())) {
                ImageView newIcon = findViewById(R.id.new_icon);
                ImageLoader.getInstance().loadImage(this, newIcon, apkInfo.getTo_icon(), R.drawable.ic_update_zdd, R.drawable.ic_update_zdd);
            }
            return;
        }
        iconUpdateLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_manager);
        EventBus.getDefault().register(this);
        // The window spans the full width and wraps its height, and setFinishOnTouchOutside(false)
        // stops taps outside the dialog from closing it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initWindow();
        // This is cleared again in onDestroy, so UpdateManager sees the flag set for exactly the
        // lifetime of this activity.
        UpdateManager.getInstance().setDialogShowing(true);
        this.iconUpdateLayout = (LinearLayout) findViewById(R.id.icon_update_layout);
        this.nextButton = (TextView) findViewById(R.id.btn_next);
        this.animUpdate = (GifImageView) findViewById(R.id.btn_anim_update);
        this.tipsContent = (TextView) findViewById(R.id.tv_tips_content);
        this.downloadProgress = (ProgressBar) findViewById(R.id.download_progress);
        this.updateTopImage = (ImageView) findViewById(R.id.update_top_layout);
        this.jumpTopLayout = (FrameLayout) findViewById(R.id.jump_top_layout);
        this.userIdLayout = (LinearLayout) findViewById(R.id.userid_layout);
        setFinishOnTouchOutside(false);
        this.apkInfo = (UpdataApkInfo) getIntent().getSerializableExtra("updata_info");
        MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "show_version_update_dialog");
        Intent serviceIntent = new Intent(this, DownloadService.class);
        startService(serviceIntent);
        // The download binder is only set once onServiceConnected runs, so downloadBinder stays
        // null until then and the click handlers check for that.
        bindService(serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        // This uses the same jump test as initViews but reads a possibly null apkInfo, which is
        // why the null check comes first.
        boolean jump = this.apkInfo != null && !TextUtils.isEmpty(this.apkInfo.getTo_package_name()) && !this.apkInfo.getTo_package_name().equals(DensityUtils.getPackageName()) && ActivityUtils.openApp(AppConfig.getApplication().getApplicationContext(), this.apkInfo.getTo_package_name(), false);
        if (this.firstResume) {
            this.firstResume = false;
            if (jump) {
                ActivityUtils.openApp(this, this.apkInfo.getTo_package_name(), false);
            }
        }
        findViewById(R.id.update_server).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no kefu_service entry, the customer-service call falls back to an
                // empty id.
                String serviceId = "";
                if (!(apkInfo == null || apkInfo.getKefu_service() == null)) {
                    serviceId = apkInfo.getKefu_service().getService_id();
                }
                AppManager.getInstance().startCustomerService(VersionUpdateActivity.this, 0, serviceId);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UpdateManager.getInstance().setDialogShowing(false);
        // The unbind and the EventBus unregister match the bind and register done in onCreate.
        unbindService(this.serviceConnection);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only apkInfo is replaced here, and the views are rebuilt only if needInit is already
        // true when the activity resumes.
        this.apkInfo = (UpdataApkInfo) intent.getSerializableExtra("updata_info");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needInit) {
            init();
        }
    }

    @Override
    public void onBackPressed() {
        // For a compulsory update, back presses are swallowed, so the dialog can only end through
        // the button flows.
        if (apkInfo == null || 1 != apkInfo.getCompel_update()) {
            super.onBackPressed();
        }
    }

    public DownloadService downloadService;
    /**
     * Once connected, this stores the binder and service and attaches downloadListener, so
     * progress and result callbacks reach this activity. The disconnect callback leaves the fields
     * as they are.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            VersionUpdateActivity.this.downloadBinder = (DownloadService.DownloadBinder) service;
            VersionUpdateActivity.this.downloadService = VersionUpdateActivity.this.downloadBinder.getService();
            VersionUpdateActivity.this.downloadService.setDownloadListener(VersionUpdateActivity.this.downloadListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public DownloadService.DownloadBinder downloadBinder;
    /**
     * These callbacks arrive from the service once the listener is attached. They update the
     * progress bar and move the button tag between steps.
     */
    public CpaImageView downloadListener = new CpaImageView() {
        @Override
        public void onProgress(int progress, long size) {
            VersionUpdateActivity.this.updateProgress(progress, size);
        }

        @Override
        public void onFailed() {
            // On failure, the started service is stopped, the button goes back to tag 1 so the
            // user can retry, and report "5" is sent.
            VersionUpdateActivity.this.stopService(new Intent(VersionUpdateActivity.this, DownloadService.class));
            VersionUpdateActivity.this.showUpgradeReady();
            StartReporter.report("5");
        }

        @Override
        public void onSuccess() {
            if (nextButton != null) {
                // This text is replaced a few lines below, so only the install text and tag 3 are
                // left visible.
                nextButton.setText(VersionUpdateActivity.this.getResources().getString(R.string.download_success));
            }
            // The progress bar is filled to 100. The size argument is ignored by updateProgress.
            VersionUpdateActivity.this.updateProgress(100, 0);
            // Setting needInit means that coming back from the installer rebuilds the views. By
            // then UpdateManager may report the version as downloaded, and the button would then
            // install directly.
            needInit = true;
            if (nextButton != null) {
                nextButton.setText("\u7acb\u5373\u5b89\u88c5");
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setClickable(true);
                nextButton.setTag(Integer.valueOf(3));
            }
            StartReporter.report("3");
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onPause() {
        }
    };

    /**
     * This puts the dialog back in its pre-download state: animation shown, progress hidden but
     * set to full, and a clickable button with tag 1.
     */
    public final void showUpgradeReady() {
        this.animUpdate.setVisibility(View.VISIBLE);
        this.downloadProgress.setVisibility(View.GONE);
        this.downloadProgress.setProgress(100);
        this.nextButton.setVisibility(View.VISIBLE);
        this.nextButton.setClickable(true);
        this.nextButton.setText("\u7acb\u5373\u5347\u7ea7");
        this.nextButton.setTag(Integer.valueOf(1));
    }

    /**
     * The progress bar is reset to 0 and replaces the animation. An optional update gets tag 2, so
     * a click closes the dialog, while a compulsory one gets tag 5, so clicks are ignored. Nothing
     * happens if the views have not been bound yet.
     */
    public final void showDownloading() {
        if (nextButton != null) {
            this.downloadProgress.setVisibility(View.VISIBLE);
            this.downloadProgress.setProgress(0);
            this.animUpdate.setVisibility(View.GONE);
            if (apkInfo == null || 1 != apkInfo.getCompel_update()) {
                this.nextButton.setText("\u540e\u53f0\u4e0b\u8f7d");
                this.nextButton.setTag(Integer.valueOf(2));
                return;
            }
            this.nextButton.setText("\u6b63\u5728\u4e0b\u8f7d");
            this.nextButton.setTag(Integer.valueOf(5));
        }
    }

    /**
     * Any RuntimeException thrown while setting the progress is caught and dropped, so a progress
     * callback cannot crash the activity.
     */
    public final void updateProgress(int progress, long size) {
        try {
            if (this.downloadProgress != null) {
                this.downloadProgress.setProgress(progress);
            }
        } catch (RuntimeException e) {
        }
    }
}
