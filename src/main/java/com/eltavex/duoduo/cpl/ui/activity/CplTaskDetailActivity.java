/*
 * Shows one CPL task's detail screen. On creation or a new intent it reads the task id, gets the
 * phone-state permission and an OAID, and then has the presenter fetch the task detail.
 * showCplDetail stores the detail's package name, download url and title. bindCplDetail then fills
 * the header, tabs and partake view and ends in checkedDownload, which picks the status button's
 * text from the receive, install and download state. readyDownload later switches on that text, so
 * every label set here must match the strings it compares. Pull-to-refresh, the partake view and
 * the reward dialog all lead back to presenter.requestCplDetail.
 */
package com.eltavex.duoduo.cpl.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.androidkun.xtablayout.XTabLayout;
import com.eltavex.duoduo.cpa.bean.CPAResult;
import com.eltavex.duoduo.cpa.ui.dialog.CpaStepDialog;
import com.eltavex.duoduo.cpl.base.BaseCplActivity;
import com.eltavex.duoduo.cpl.bean.CplDetailsData;
import com.eltavex.duoduo.cpl.bean.CplReceiveInfo;
import com.eltavex.duoduo.cpl.bean.CplTagItem;
import com.eltavex.duoduo.cpl.bean.CplUserPattakeData;
import com.eltavex.duoduo.cpl.ui.dialog.CplTaskSuccessDialog;
import com.eltavex.duoduo.cpl.ui.fragment.CplActivityRewardFragment;
import com.eltavex.duoduo.cpl.ui.fragment.CplRechargeTaskFragment;
import com.eltavex.duoduo.cpl.ui.fragment.CplTaskRewardListFragment;
import com.eltavex.duoduo.cpl.view.CplUserPartakeView;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.ui.adapter.AppFragmentPagerAdapter;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.ui.dialog.ExclamatoryMarkConfirmDialog;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.withdrawal.ui.BalanceDetailActivity;

import app.analytics.sdk.client.api.AnalyticsTracker;
import app.cpl.contract.CplView;
import app.cpl.listener.OnRefreshListener;
import app.cpl.listener.ReceiveCallback;
import app.cpl.presenter.CplTaskPresenter;
import app.core.base.device.DeviceIdProvider;
import app.core.base.device.OaidHelper;
import download.listener.DownloadErrorListener;
import download.apk.ApkDownloadManager;
import download.apk.ApkInstallChecker;
import download.apk.DownloadUrlRedirector;
import cpa.util.CpaUtils;
import lib.app.core.helper.runtime.callback.RuntimePermissionCallback;
import lib.app.core.helper.runtime.manager.RuntimePermissionManager;
import app.permission.PermissionChecker;
import app.core.base.start.report.PrivacyReporter;
import app.router.UrlRouter;
import user.session.UserSession;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ToastUtil;
import app.widget.divider.RoundOutlineProvider;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * Function : APP详情
 */
public class CplTaskDetailActivity extends BaseCplActivity implements CplView, ReceiveCallback {

    /**
     * Pull-to-refresh container whose refresh reloads the partake view and re-requests the detail.
     * The offset listener in initView enables it only while the app bar is fully expanded.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Looked up on the first bindCplDetail and then reloaded on each resume and pull-to-refresh.
     * It stays null until a detail has been bound, which is why each use checks it first.
     */
    public CplUserPartakeView userPartakeView;
    /**
     * Tab pages built once by bindTabs. A non-null list means later details only push new reward
     * lists into these fragments instead of rebuilding the pager.
     */
    public List<Fragment> fragments;

    /**
     * The layout is set before parseIntent because a valid id leads on to detail loading, and the
     * bind methods look up views from this layout. An empty id finishes the activity at once.
     */
    @Override
    public void onCreate(@Nullable Bundle outState) {
        super.onCreate(outState);
        setContentView(R.layout.activity_cpl_detail_task);
        parseIntent(getIntent());

    }

    /**
     * Runs the same entry path as onCreate, so an id delivered to this instance replaces cplId and
     * starts a fresh permission check and detail request.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    /**
     * Reloads partake data each time the screen comes back to the foreground. Before the first
     * detail bind the view is null and nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userPartakeView != null) {
            userPartakeView.reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * True only once the partake view exists and reports itself bound, so it is false before the
     * first detail has been bound.
     */
    public boolean isBind() {
        return userPartakeView != null && userPartakeView.isBound();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        CollapsingToolbarLayout toolbar = findViewById(R.id.collapse_toolbar);
        CommentTitleView commentTitleView = findViewById(R.id.title_view);
        // The title view's height is known only after layout. This one-shot listener copies it to
        // the collapsing toolbar's minimum height and then removes itself, so the title bar stays
        // visible when the header collapses and the work is not repeated on every layout pass.
        commentTitleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.setMinimumHeight(commentTitleView.getMeasuredHeight());
                commentTitleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        commentTitleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View v) {
                super.onBackClick(v);
                CplTaskDetailActivity.this.finish();
            }

            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);
                // The right title button asks AppManager to switch to the main tab at index 0.
                AppManager.getInstance().switchTab(CplTaskDetailActivity.this, 0);
            }
        });

        View topMargin = findViewById(R.id.view_top_margin);
        ViewGroup.LayoutParams params = topMargin.getLayoutParams();
        // The top spacer is sized to dpToPx(44) plus the status bar height, so the content starts
        // below both the title bar and the status bar.
        params.height = ScreenUtils.dpToPx(44.0F) + ScreenUtils.getStatusBarHeight(this);

        swipeRefreshLayout = findViewById(R.id.swiper_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_style));
        // The spinner scales in (first argument true) and moves from offset 0 down to 300px as it
        // appears.
        swipeRefreshLayout.setProgressViewOffset(true, 0, 300);
        // A refresh reloads both the partake list and the detail. Each part is skipped while its
        // owner is still null: the partake view before the first bind, and the presenter before
        // the permission flow creates it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (userPartakeView != null) {
                    userPartakeView.reload();
                }
                if (presenter != null) {
                    presenter.requestCplDetail(cplId);
                }
            }
        });

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        // i is the bar's vertical offset: 0 when fully expanded and negative while collapsing.
        // Refresh is allowed only at 0, so a downward pull over a collapsed header expands the bar
        // instead of starting a refresh.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (swipeRefreshLayout != null) {
                    if (Math.abs(i) <= 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    public void showErrorView() {

    }

    /**
     * Does nothing until a detail has arrived. Each call rewrites the header texts, rebinds tab
     * content and re-runs checkedDownload, while the partake view and its listener are wired only
     * on the first call.
     */
    public final void bindCplDetail() {
        if (cplDetail != null) {
            TextView name = findViewById(R.id.cpl_name);
            name.setText(cplDetail.getTitle());
            TextView desc = findViewById(R.id.cpl_desc);
            desc.setText(cplDetail.getSub_title());
            TextView tvDesc = findViewById(R.id.tv_text_tips);
            // Tips may carry HTML markup and are rendered through Html.fromHtml. Null or empty
            // tips become an empty string.
            tvDesc.setText(TextUtils.isEmpty(cplDetail.getTips()) ? "" : Html.fromHtml(cplDetail.getTips()));
            final TextView expends = findViewById(R.id.cpl_desc_expends);
            // The cast requires tv_text_tips to be a direct child of a LinearLayout. The height
            // changes below are made on this same params object.
            final LinearLayout.LayoutParams tipsParams = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
            expends.setText("展开");
            // Every bind resets the tips to the collapsed 45dp height with the "展开" label, even if
            // the user had expanded them before a refresh.
            tipsParams.height = ScreenUtils.dpToPx(45.0F);
            expends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state is read back from the label itself. "展开" means the tips are
                    // collapsed, so they grow to wrap content and the label becomes "收起". Any
                    // other label collapses them back to 45dp.
                    if ("展开".equals(expends.getText().toString())) {
                        tipsParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        expends.setText("收起");
                    } else {
                        tipsParams.height = ScreenUtils.dpToPx(45.0F);
                        expends.setText("展开");
                    }
                }
            });
            TextView price = findViewById(R.id.cpl_price);
            // Money arrives in fen and is shown in yuan with a leading plus sign. For example, 150
            // fen is passed through formatFenToYuan as 1.5 yuan and followed by 元.
            price.setText(String.format("+%s元", CpaUtils.getInstance().formatFenToYuan(cplDetail.getMoney())));
            // The deadline is end_time plus day_end_time, both parsed as second counts, then
            // multiplied by 1000 for a millisecond timestamp. For example, 1000 + 86400 seconds
            // gives 87,400,000 ms, which is then formatted as month, day and hour.
            long endTimesTemp = CpaUtils.getInstance().parseLong(cplDetail.getEnd_time()) + CpaUtils.getInstance().parseLong(cplDetail.getDay_end_time());
            String endTimes = CpaUtils.getInstance().formatDate((endTimesTemp * 1000L), "MM月dd日HH时");
            TextView dead = findViewById(R.id.cpl_deadline);
            dead.setText(String.format("到期时间：%s", endTimes));
            bindTabs(cplDetail);

            ImageView iconView = findViewById(R.id.cpl_icon);
            // 设置视图轮廓为带圆角的 icon，Android 5.0 以上可用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(12.0F)));
            }
            ImageLoader.getInstance().load(iconView, cplDetail.getIcon());

            // Wired only once. The view's own refresh re-requests the detail, and its task id
            // comes from the detail's cpl_id rather than the intent's cplId.
            if (userPartakeView == null) {
                userPartakeView = findViewById(R.id.cpl_user_take);
                userPartakeView.setRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (presenter != null) {
                            presenter.requestCplDetail(cplId);
                        }
                    }
                });
                userPartakeView.setCplId(cplDetail.getCpl_id());
            }
            // Runs last so the button state reflects the detail just stored.
            checkedDownload();
        }

    }

    @Override
    public void checkedDownload() {
        super.checkedDownload();
        Logger.d("BaseCplActivity", "is_auto_down:" + autoDownload);
        // The super call has already run. Without a detail, none of the flags below can be read,
        // so the status is left as it was.
        if (cplDetail == null) {
            return;
        }
        // Checks run in priority order. A task that cannot continue shows the server's state
        // description with empty progress. An unreceived task with autoDownload "1" is received
        // automatically. Only after these two checks does the download state matter.
        if ("0".equals(cplDetail.getIs_able_continue())) {
            Logger.d("BaseCplActivity", "checkedDownload-->无法完成的任务");
            if (statusButton != null) {
                statusButton.setText(cplDetail.getState_des());
            }
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
        } else if ("0".equals(cplDetail.getIs_receive()) && "1".equals(autoDownload)) {
            // 可继续任务-任务未领取
            Logger.d("BaseCplActivity", "checkedDownload-->任务未领取,自动领取");
            if (statusButton != null) {
                statusButton.setText("开始赚钱");
            }
            if (progressBar != null) {
                progressBar.setProgress(100);
            }
            receiveTask();
        } else {
            // Urls classified as non-download by the inherited isNonDownloadType get the
            // invalid-address text and never reach the install or download checks.
            if (isNonDownloadType(downloadUrl)) {
                Logger.d("BaseCplActivity", "checkedDownload-->非下载类型");
                if (statusButton != null) {
                    statusButton.setText("下载地址无效,请联系客服");
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
            } else {
                // A running download already drives the button text and progress, so it is left
                // untouched here.
                if (ApkDownloadManager.getInstance().isDownloading(downloadUrl)) {
                    Logger.d("BaseCplActivity", "checkedDownload-->正在下载中");
                } else {
                    // package_status "8" blocks the task whether or not the app is installed, and
                    // the install check is skipped.
                    if (!TextUtils.isEmpty(cplDetail.getPackage_status()) && cplDetail.getPackage_status().equals("8")) {
                        Logger.d("BaseCplActivity", "checkedDownload-->APP非法安装，无法体验");
                        statusButton.setText("APP已存在,您无法参与此任务");
                        progressBar.setProgress(0);
                    } else {
                        boolean isInstalled = ApkInstallChecker.getInstance().isInstalled(this, packageName);
                        // An app that is already installed while package_status is still "0"
                        // cannot count for this task. The screen shows it as blocked, and
                        // updateTaskStatus("8") reports the same status that the branch above
                        // tests for.
                        if (isInstalled && !TextUtils.isEmpty(cplDetail.getPackage_status()) && cplDetail.getPackage_status().equals("0")) {
                            Logger.d("BaseCplActivity", "checkedDownload-->已经安装过，无法完成此任务");
                            statusButton.setText("APP已存在,您无法参与此任务");
                            progressBar.setProgress(0);
                            updateTaskStatus("8");
                        } else if (isInstalled) {
                            Logger.d("BaseCplActivity", "checkedDownload-->已安装APK");
                            statusButton.setText("打开");
                            progressBar.setProgress(100);
                        } else {
                            // A valid url is matched against local download state in this order: a
                            // finished apk gives "立即安装", a partial temp file gives "继续下载", and no
                            // file gives "开始赚钱".
                            if (ApkInstallChecker.getInstance().isValidDownloadUrl(downloadUrl)) {
                                if (ApkDownloadManager.getInstance().isApkReady(downloadUrl)) {
                                    Logger.d("BaseCplActivity", "checkedDownload-->已下载，待安装");
                                    showToast(getString(R.string.cpl_text_download_success));
                                    statusButton.setText("立即安装");
                                    progressBar.setProgress(100);
                                } else {
                                    if (ApkDownloadManager.getInstance().hasTempFile(downloadUrl)) {
                                        Logger.d("BaseCplActivity", "checkedDownload-->存在未完成的下载任务");
                                        statusButton.setText("继续下载");
                                        progressBar.setProgress(100);
                                    } else {
                                        statusButton.setText("开始赚钱");
                                        progressBar.setProgress(100);
                                        // With autoDownload "1" the task is received right away.
                                        // Otherwise, if the task was already received but no file
                                        // exists, a toast is shown and the button waits for a tap.
                                        if ("1".equals(autoDownload)) {
                                            Logger.d("BaseCplActivity", "checkedDownload-->点我赚入口，自动开始下载");
                                            receiveTask();
                                        } else {
                                            if ("1".equals(cplDetail.getIs_receive())) {
                                                Logger.d("BaseCplActivity", "checkedDownload-->未开始下载，已领取,可能是卸载了");
                                                showToast(getString(R.string.cpl_text_receive_success));
                                            }
                                        }
                                    }
                                }
                            } else {
                                Logger.d("BaseCplActivity", "checkedDownload-->下载地址不合法,重定向中");
                                statusButton.setText("检查安装包状态中");
                                // An invalid url is resolved first. On start, the resolved url
                                // replaces downloadUrl and checkedDownload runs again, so it
                                // re-enters the valid-url path if the new url passes. On error the
                                // button shows the invalid-address text.
                                DownloadUrlRedirector.getInstance().resolve(downloadUrl, new DownloadErrorListener() {
                                    @Override
                                    public void onError(String errorMessage) {
                                        if (statusButton != null) {
                                            statusButton.setText("下载地址无效,请联系客服");
                                        }
                                    }

                                    @Override
                                    public void onTaskStart(String taskDownloadUrl) {
                                        Logger.d("BaseCplActivity", "checkedDownload-->download：" + taskDownloadUrl);
                                        downloadUrl = taskDownloadUrl;
                                        checkedDownload();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void complete() {
        // View callback for a finished request. It only hides the progress dialog.
        closeProgressDialog();
    }

    @Override
    public void showCplDetail(final CplDetailsData data) {
        // The fields are stored even if the activity is finishing, but views are touched only
        // while it is alive. loadTaskState runs before bindCplDetail, and bindCplDetail ends in
        // checkedDownload, which reads the packageName and downloadUrl set here.
        this.cplDetail = data;
        this.packageName = data.getPackage_name();
        this.downloadUrl = data.getDown_path();
        this.title = data.getTitle();
        if (!isFinishing()) {
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            showContent();
            // 加载任务状态
            loadTaskState();
            // 绑定cpl详情数据
            bindCplDetail();
        }

    }

    @Override
    public void showCplUserTake(CplUserPattakeData data, Boolean mIsLoadMore) {

    }

    /**
     * A missing or empty cpl_id extra shows a toast and finishes the activity. Otherwise the
     * permission flow starts, and the detail is requested only after handlePermissionResult sees a
     * granted status.
     */
    public final void parseIntent(Intent intent) {
        // 获取传参
        cplId = intent.getStringExtra("cpl_id");
        // 判断cpl参数
        if (TextUtils.isEmpty(cplId)) {
            ToastUtil.showLong("CPL ID 为空");
            finish();
            return;
        }
        // 获取权限
        requestPhoneStatePermission();
    }

    /**
     * Requests READ_PHONE_STATE and passes the integer status on with ask set to true. A refusal
     * on this first request therefore shows the rationale dialog.
     */
    public final void requestPhoneStatePermission() {
        PermissionChecker.with(getBaseContext().getApplicationContext())
                .requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE})
                .compose(PermissionChecker.with(getBaseContext()).transformer())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer permissionStatus) {
                        handlePermissionResult(permissionStatus, true);
                    }
                });
    }

    /**
     * Handles three outcomes. Granted fetches the OAID and continues on the UI thread. Status 3
     * shows a dialog that cannot be dismissed and offers the settings route. Any other status goes
     * to requestPermission, with ask deciding whether the rationale dialog comes first.
     */
    public final void handlePermissionResult(Integer permissionStatus, final boolean ask) {
        Logger.d("BaseCplActivity", "handlePermissionResult-->permissionStatus:" + permissionStatus + ",ask:" + ask);
        if (PermissionChecker.GRANTED == permissionStatus.intValue()) {//权限检查通过
            new OaidHelper().fetchOaid(requireContext(), new OaidHelper.OaidCallback() {
                @Override
                public void onOaidReady(@NonNull String oaid) {
                    // The OAID callback's work is posted to the UI thread because it leads to the
                    // presenter request whose results bind views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //提取oaid设备信息
                            if (!TextUtils.isEmpty(oaid)) {
                                // An empty OAID is not stored, but the device id, privacy report
                                // and detail request still go ahead.
                                UserSession.getInstance().setOaid(oaid);
                            }
                            //设置设备号
                            AnalyticsTracker.setDeviceId(DeviceIdProvider.getDeviceId());
                            //获取并上报隐私信息
                            PrivacyReporter.report();
                            //详情加载
                            if (presenter == null) {
                                // The presenter is created and attached only once. Later grants,
                                // such as after returning from settings, reuse it, so repeated
                                // permission rounds do not attach extra presenters.
                                presenter = new CplTaskPresenter();
                                presenter.attachView(CplTaskDetailActivity.this);
                            }
                            presenter.requestCplDetail(cplId);
                        }
                    });
                }

                @Override
                public void onOaidFailed() {
                }
            });
        } else if (3 == permissionStatus.intValue()) {
            // Back and outside taps are disabled, so the user must choose a button. Cancel falls
            // back to the rationale dialog. Settings opens the runtime permission flow: a true
            // result restarts the phone-state request, and false falls back to the rationale
            // dialog.
            ExclamatoryMarkConfirmDialog dialog = ExclamatoryMarkConfirmDialog.create(this);
            dialog.setMessage("请前往手机设置-应用管理，打开【获取手机信息/电话】权限");
            dialog.setButtons("取消", "立即设置");
            dialog.setBackCancelable(false);
            dialog.setOutsideCancelable(false);
            dialog.setConfirmListener(new ExclamatoryMarkConfirmDialog.ConfirmListener() {
                @Override
                public void onCancelClick() {
                    requestPermission(true);
                }

                @Override
                public void onSettingsClick() {
                    RuntimePermissionManager.getInstance().request(CplTaskDetailActivity.this.requireContext(), new RuntimePermissionCallback() {
                        @Override
                        public void onResult(boolean result) {
                            Logger.d("BaseCplActivity", "RUNTIME_RESULT-->SUCCESS:" + result);
                            if (result)
                                requestPhoneStatePermission();
                            else
                                requestPermission(true);
                        }
                    });

                }
            });
            dialog.show();
        } else {
            requestPermission(ask);
        }

    }

    /**
     * With showRationale true, a non-cancelable dialog explains why device info is needed. Its
     * close button finishes the activity, and its submit button dismisses it and requests again.
     * With false, the request is made directly. Either way the result loops back to
     * handlePermissionResult with the same flag, and any throwable is only printed.
     */
    public final void requestPermission(final boolean showRationale) {
        try {
            if (showRationale) {
                final CommonDialog dialog = CommonDialog.create(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_cpa_permission_apply, null);
                TextView content = view.findViewById(R.id.tv_content);
                content.setText("因广告需要您的设备信息作为绑定的唯一识别码，并且在成功授权之后可以推荐更多适合您的任务，请放心授权");
                TextView title = view.findViewById(R.id.dialog_title);
                title.setText("权限授权申请");
                final TextView btnSubmit = view.findViewById(R.id.btn_submit);
                View close = view.findViewById(R.id.btn_close);
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                btnSubmit.setText("去授权");
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        PermissionChecker.with(getBaseContext().getApplicationContext())
                                .requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE})
                                .compose(PermissionChecker.with(getBaseContext()).transformer())
                                .subscribe(new Action1<Integer>() {
                                    @Override
                                    public void call(Integer permissionStatus) {
                                        handlePermissionResult(permissionStatus, showRationale);
                                    }
                                });
                    }
                });
                dialog.setCustomView(view);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                PermissionChecker.with(getBaseContext().getApplicationContext())
                        .requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE})
                        .compose(PermissionChecker.with(getBaseContext()).transformer())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer permissionStatus) {
                                handlePermissionResult(permissionStatus, showRationale);
                            }
                        });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置选项卡
     *
     * @param data
     */
    public final void bindTabs(CplDetailsData data) {
        // The first call builds the pager from the detail's tag list. Later calls only hand each
        // existing fragment its new list, matched by fragment type, so pages are never added or
        // removed after that. A null or empty tag list leaves fragments null, and the next detail
        // tries the build again.
        if (fragments == null) {
            // 配置 fragments
            List<CplTagItem> tags = data.getTag();
            if (tags != null && tags.size() > 0) {
                List<String> titles = new ArrayList<>();
                fragments = new ArrayList<>();
                for (int i = 0; i < tags.size(); i++) {
                    CplTagItem tag = tags.get(i);
                    // Only the marks "normal", "recharge" and "billboard" produce a page. Any
                    // other mark adds neither a title nor a fragment, so titles and fragments keep
                    // the same length and order. For example, tags [normal, other, billboard] give
                    // two pages: the reward list first and the activity page second.
                    if ("normal".equals(tag.getMark())) {
                        // 任务赚钱
                        titles.add(tag.getTitle());
                        // tag_list may be null, in which case each fragment receives null for its
                        // list. The reward and recharge pages also get this activity as a callback
                        // plus the package name.
                        fragments.add(new CplTaskRewardListFragment(cplId, data.getTag_list() != null ? data.getTag_list().getNormal() : null, this, packageName));
                    } else if ("recharge".equals(tag.getMark())) {
                        // 充值赚钱
                        titles.add(tag.getTitle());
                        fragments.add(new CplRechargeTaskFragment(cplId, data.getTag_list() != null ? data.getTag_list().getRecharge() : null, this, packageName));
                    } else if ("billboard".equals(tag.getMark())) {
                        // 活动赚钱
                        titles.add(tag.getTitle());
                        fragments.add(new CplActivityRewardFragment(cplId, data.getTag_list() != null ? data.getTag_list().getBillboard() : null));
                    }
                }
                XTabLayout tabLayout = findViewById(R.id.cpl_task_tab);
                ViewPager pager = findViewById(R.id.cpl_task_viewpager);
                AppFragmentPagerAdapter adapter = new AppFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                pager.setAdapter(adapter);
                // Keeps every page alive offscreen, so switching tabs does not recreate them.
                pager.setOffscreenPageLimit(fragments.size());
                tabLayout.setTabMode(XTabLayout.MODE_FIXED);
                tabLayout.setupWithViewPager(pager);
                pager.setCurrentItem(0);
            }

        } else {
            Logger.d("BaseCplActivity", "initFragments-->刷新");
            // Refresh path. Each fragment type picks its own list from tag_list, and all of them
            // receive null if tag_list is now missing. Fragments of other types are ignored.
            for (Fragment fragment : fragments) {
                if (fragment instanceof CplTaskRewardListFragment) {
                    ((CplTaskRewardListFragment) fragment).updateRewards(data.getTag_list() != null ? data.getTag_list().getNormal() : null);
                } else if (fragment instanceof CplRechargeTaskFragment) {
                    ((CplRechargeTaskFragment) fragment).updateRewards(data.getTag_list() != null ? data.getTag_list().getRecharge() : null);
                } else if (fragment instanceof CplActivityRewardFragment) {
                    ((CplActivityRewardFragment) fragment).updateRewards(data.getTag_list() != null ? data.getTag_list().getBillboard() : null);
                }
            }
        }
    }

    @Override
    public void refreshData() {
        // A shorter status pass than checkedDownload that ignores is_able_continue and
        // package_status. Installed gives "打开". Otherwise a finished apk gives "立即安装", a temp file
        // gives "继续下载", and no file gives "开始赚钱", with a receive toast if the task was already
        // received.
        super.refreshData();
        if (ApkInstallChecker.getInstance().isInstalled(this, packageName)) {
            Logger.d("BaseCplActivity", "checkedApkStatus-->已安装");
            statusButton.setText("打开");
            progressBar.setProgress(100);
        } else {
            Logger.d("BaseCplActivity", "checkedApkStatus-->未安装");
            if (ApkDownloadManager.getInstance().isApkReady(downloadUrl)) {
                Logger.d("BaseCplActivity", "checkedDownload-->已下载，待安装");
                showToast(getString(R.string.cpl_text_download_success));
                statusButton.setText("立即安装");
                progressBar.setProgress(100);
            } else if (ApkDownloadManager.getInstance().hasTempFile(downloadUrl)) {
                Logger.d("BaseCplActivity", "checkedDownload-->存在未完成的下载任务");
                statusButton.setText("继续下载");
                progressBar.setProgress(100);
            } else {
                if (cplDetail != null && "1".equals(cplDetail.getIs_receive())) {
                    Logger.d("BaseCplActivity", "checkedApkStatus-->可能已下载并且已领取");
                    showToast(getString(R.string.cpl_text_receive_success));
                }
                statusButton.setText("开始赚钱");
                progressBar.setProgress(100);
            }
        }
    }

    @Override
    public void refreshDetail() {
        // Does nothing until the permission flow has created the presenter.
        if (presenter != null) {
            presenter.requestCplDetail(cplId);
        }
    }

    @Override
    public void readyDownload() {
        // The button text is the state here, so each label set elsewhere maps to one action. A tap
        // does nothing unless both the button and the detail exist.
        if (statusButton != null && cplDetail != null) {
            String status = statusButton.getText().toString();
            Logger.d("BaseCplActivity", "readyDownload-->BTN_TEXT:" + status);
            // "开始赚钱" receives the task. "打开" launches the app, or downloads it again if it is no
            // longer installed. The download, retry, install and finished labels all go through
            // startDownload, which covers both downloading and installing.
            if ("开始赚钱".equals(status)) {
                // 开赚
                receiveTask();
            } else if ("打开".equals(status)) {
                // 是否已安装该APK
                if (ApkInstallChecker.getInstance().isInstalled(this, packageName)) {
                    ApkInstallChecker.getInstance().launchApp(requireContext(), packageName);
                } else {
                    startDownload();
                }
            } else if ("立即下载".equals(status) || "下载失败,重新下载".equals(status)) {
                // 开始下载
                startDownload();
            } else if ("立即安装".equals(status) || "下载完成".equals(status)) {
                // 安装APP
                startDownload();
            } else if ("查询任务失败,点击重试".equals(status)) {
                // 重新查询任务状态
                if (statusButton != null) {
                    // The query-failed label is replaced with a querying label and empty progress
                    // before queryTaskStatus("1") runs.
                    statusButton.setText("查询任务状态中");
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
                queryTaskStatus("1");
            } else if ("继续下载".equals(status)) {
                resumeDownload();
            } else if ("您无法重复参加此任务".equals(status) || "未查询到任务信息".equals(status) || "此CPA任务已下架".equals(status) ||
                    "检查安装包状态中".equals(status) || "开始下载中".equals(status) || "下载连接中".equals(status) || "下载地址无效,请联系客服".equals(status)) {
                // 啥都不用做
            } else {
                // 下载中-暂停下载
                if (!TextUtils.isEmpty(downloadUrl) && ApkDownloadManager.getInstance().isDownloading(downloadUrl)) {
                    // Any unlisted label is taken as a running download's progress text. If this
                    // url is downloading, the tap pauses it by stopping every task in the manager,
                    // not only this url's.
                    ApkDownloadManager.getInstance().stopAllTasks();
                }
            }
        }
    }

    /**
     * 接受任务
     */
    public final void receiveTask() {
        // An unreceived task goes through receiveOnly. If the task can continue and has steps, a
        // steps dialog is shown first, but receiveOnly runs either way. An already received task
        // sets "立即下载" and calls readyDownload, which maps that label to startDownload.
        if (cplDetail != null) {
            if ("0".equals(cplDetail.getIs_receive())) {
                Logger.d("BaseCplActivity", "receiveTask-->未领取，开始领取并自动下载");
                // 任务可用，可继续
                if ("1".equals(cplDetail.getIs_able_continue()) && !TextUtils.isEmpty(cplDetail.getStep())) {
                    Logger.d("BaseCplActivity", "receiveTask-->未领取且任务可用，领取后自动下载");
                    // 绑定数据
                    String[] steps = splitSteps(cplDetail.getStep());
                    // 显示步骤对话框
                    stepDialog = CpaStepDialog.create(this).setSteps(steps);
                    // Resets stepDialog to null once the dialog is dismissed, so the field never
                    // holds a closed dialog.
                    stepDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            stepDialog = null;
                        }
                    });
                    stepDialog.show();
                }
                receiveOnly();
            } else {
                Logger.d("BaseCplActivity", "receiveTask-->已经领取过了，自动开始下载");
                if (statusButton != null) {
                    statusButton.setText("立即下载");
                }
                if (progressBar != null) {
                    progressBar.setProgress(100);
                }
                readyDownload();
            }
        }
    }

    @Override
    public void showReceiveResult(CPAResult result) {
        // Marks the local detail as received without waiting for a fresh detail, so later checks
        // do not try to receive it again. It then sets "立即下载" and calls readyDownload to start the
        // download. That call, and the progress update, happen only when statusButton exists.
        if (!isFinishing()) {
            if (cplDetail != null) {
                cplDetail.setIs_receive("1");
            }
            closeProgressDialog();
            ToastUtil.showShort(getString(R.string.cpa_text_receive_success));
            if (statusButton != null) {
                statusButton.setText("立即下载");
                if (progressBar != null) {
                    progressBar.setProgress(100);
                }
                // 开始下载
                readyDownload();
            }
        }
    }

    @Override
    public void onReceive(int type, String taskId, CplReceiveInfo info) {
        if (!isFinishing()) {
            // Money is parsed as fen. The balance shown equals that amount only when type is 0 and
            // is 0 otherwise. For example, money "200" with type 0 gives a reward and a balance
            // both formatted from 200, while type 1 gives the same reward with a balance formatted
            // from 0.
            int moneyFen = CpaUtils.getInstance().parseInt(info.getMoney());
            String cpaMoney = String.format("+%s元", CpaUtils.getInstance().formatIntAsYuan(moneyFen));
            String balance = CpaUtils.getInstance().formatIntAsYuan(type == 0 ? moneyFen : 0);
            CplTaskSuccessDialog dialog = CplTaskSuccessDialog.create(this);
            dialog.bindHeader(cplDetail.getTitle(), cplDetail.getIcon()).bindData(cplId, cpaMoney, balance, info).setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    // The open button goes through readyDownload, so the current label decides the
                    // action. Tapping the money opens the balance detail screen through UrlRouter
                    // by class name.
                    if (id == R.id.dialog_btn_open) {
                        readyDownload();
                    } else if (id == R.id.view_tv_money) {
                        UrlRouter.launchClass(BalanceDetailActivity.class.getName());
                    }
                }
            }).show();
        }
        // The detail is re-requested even if the activity is finishing, so received state and
        // reward lists refresh after a reward.
        if (presenter != null)
            presenter.requestCplDetail(cplId);
    }

    @Override
    public void onReceiveError(String message) {
        // Always shows the fixed receive-error string, whatever message is passed.
        showToast(getString(R.string.cpl_text_receive_error));
    }

    @Override
    public void showError(String tag, int i, String msg) {
        // The refresh spinner is stopped for every tag. Tag "1" shows the full error view only
        // when no detail exists yet, so a failed refresh keeps the current content. Tag "3" shows
        // nothing, tag "4" shows the fixed receive-error toast, and any other tag toasts the
        // message.
        if (!isFinishing()) {
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            if ("1".equals(tag)) {
                if (cplDetail == null) {
                    showErrorView(R.drawable.ic_net_error, msg);
                }
            } else if ("3".equals(tag)) {

            } else if ("4".equals(tag)) {
                showToast(getString(R.string.cpl_text_receive_error));
            } else {
                ToastUtil.showShort(msg);
            }
        }
    }

    @Override
    public void showLoading(String tag) {
        // The full-screen loading view appears only for tag "1" and only before the first detail
        // arrives. Later refreshes show no loading view here.
        if ("1".equals(tag)) {
            if (cplDetail == null) {
                super.showLoadingView(true);
            }
        }
    }
}
