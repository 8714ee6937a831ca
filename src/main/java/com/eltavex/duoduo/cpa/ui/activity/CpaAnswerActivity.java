/*
 * Runs one CPA task screen: it turns server task details into the state of a download button, an
 * H5 link button and a submit button, and it posts the user's answers. When details arrive,
 * showCpaDetails triggers checkPermission, and initCpaStatus calls updateH5Data and then
 * updateDownloadButton. updateDownloadButton either blocks or finishes the task itself, or hands
 * off to onCheckedPermission, which uses the download URL, download progress and install state to
 * pick the button label. The submit button's text doubles as state: postCpaTask decides what a
 * click does by reading it back. Inherited fields such as apkPath, packageName, taskDisabled,
 * taskFinished, argsValid and stepDialog are shared across these methods.
 */
package com.eltavex.duoduo.cpa.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.google.gson.Gson;
import com.eltavex.duoduo.cpa.base.BaseCpaActivity;
import com.eltavex.duoduo.cpa.bean.CpaDetails;
import com.eltavex.duoduo.cpa.ui.dialog.CpaStepDialog;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import cpa.util.CpaUtils;
import download.listener.DownloadErrorListener;
import download.apk.ApkDownloadManager;
import download.apk.ApkInstallChecker;
import download.apk.DownloadUrlRedirector;
import app.util.Logger;

import java.util.HashMap;
import java.util.List;

public class CpaAnswerActivity extends BaseCpaActivity {
    /**
     * When true, the next onResume clears it and shows the cpa_text_error_time_unopen tip if
     * packageName is set and that package is installed.
     */
    public boolean mNeedCheckWhenResume = false;

    @Override
    public void resetErrorState() {
        findViewById(R.id.ll_download_view).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_open_h5).setVisibility(View.GONE);
        findViewById(R.id.btn_open).setVisibility(View.VISIBLE);
        if (submitButton != null) {
            submitButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cap_answer);
    }

    @Override
    public void initView() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_download:
                        if (checkClickInterval()) {
                            onDownloadButtonClick();
                        }
                        break;
                    case R.id.btn_post:
                        postCpaTask(view);
                        break;
                    case R.id.btn_open_h5:
                        openH5Page(view);
                        break;
                }
            }
        };
        // downloadButton is used here without a null check, so the base class must have assigned
        // it before initView runs.
        downloadButton.setOnClickListener(onClickListener);
        // The other methods null-check submitButton because it is only assigned here.
        submitButton = (ShapeTextView) findViewById(R.id.btn_post);
        submitButton.setOnClickListener(onClickListener);
        findViewById(R.id.btn_open_h5).setOnClickListener(onClickListener);
    }

    @Override
    public void showCpaDetails(CpaDetails details, boolean isRetry) {
        super.showCpaDetails(details, isRetry);
        if (!isFinishing()) {
            checkPermission(details, isRetry);
        }
    }

    @Override
    public void initCpaStatus(CpaDetails details, boolean isRetry) {
        super.initCpaStatus(details, isRetry);
        if (!isFinishing()) {
            updateH5Data(details);
            updateDownloadButton(details, isRetry);
        }
    }

    @Override
    public void onCheckedPermission(final CpaDetails detail, boolean isRetry) {
        // Every run starts enabled. Only the blocking branches below set taskDisabled back to
        // true.
        taskDisabled = false;
        if (isBlank(apkPath)) {
            Logger.d("BaseCpaActivity", "checkedDownload-->非下载类型");
            if (downloadButton != null) {
                downloadButton.setText("下载失败,点击重试");
            }
            if (downloadProgressBar != null) {
                downloadProgressBar.setProgress(0);
            }
            return;
        }

        // 2.这里检查下当前下载链接是否合法
        if (!ApkInstallChecker.getInstance().isValidDownloadUrl(apkPath)) {
            Logger.d("BaseCpaActivity", "checkedDownload-->下载地址不合法,重定向中");
            downloadButton.setText("检查安装包状态中");
            downloadProgressBar.setProgress(0);
            // 重定向下当前下载地址 && 非法链接地址
            DownloadUrlRedirector.getInstance().resolve(apkPath, new DownloadErrorListener() {

                @Override
                public void onTaskStart(String tempDownloadUrl) {
                    Logger.d("BaseCpaActivity", "checkedDownload-->download：" + tempDownloadUrl);
                    // The redirected address replaces apkPath, and the whole check runs again
                    // with it. If the redirector keeps returning an address that fails
                    // isValidDownloadUrl, this re-enters the redirect branch each time.
                    apkPath = tempDownloadUrl;
                    onCheckedPermission(detail, isRetry);
                }

                @Override
                public void onError(String url) {
                    if (downloadButton != null) {
                        downloadButton.setText("下载失败,点击重试");
                    }
                }
            });

            return;
        }

        // 3.获取安装包状态 && 当前状态合法
        boolean isExis = ApkDownloadManager.getInstance().isDownloading(apkPath);
        if (isExis) {
            Logger.d("BaseCpaActivity", "checkedDownload-->正在下载中");
            return;
        }

        //这里判断是否支持非法安装
        if (detail.getPackage_status().equals("8")) {
            taskDisabled = true;
            Logger.d("BaseCpaActivity", "checkedDownload-->APP非法安装，无法体验");
            downloadButton.setText("APP已存在,您无法参与此任务");
            downloadProgressBar.setProgress(0);
            return;
        }

        // 是否已经卸载  包存在 - 未卸载
        boolean isUnInstall = ApkInstallChecker.getInstance().isInstalled(this, packageName);
        // An installed package together with package_status "0" disables the task and reports "8"
        // through reportStatus. Any other status with the app installed falls through to the
        // "开始任务" label below.
        if (isUnInstall && detail.getPackage_status().equals("0")) {
            Logger.d("BaseCpaActivity", "checkedDownload-->已经安装过，无法完成此任务");
            taskDisabled = true;
            downloadButton.setText("APP已存在,您无法参与此任务");
            downloadProgressBar.setProgress(0);
            // 上报任务状态
            reportStatus("8");

            return;
        }

        if (isUnInstall) {
            Logger.d("BaseCpaActivity", "checkedDownload-->已安装APK");
            downloadButton.setText("开始任务");
            downloadProgressBar.setProgress(100);
        } else {
            // Every remaining branch sets progress to 100, so the bar is full whether the label
            // asks to install, continue or download.
            if (ApkDownloadManager.getInstance().isApkReady(apkPath)) { // 文件是否存在 且 可用
                Logger.d("BaseCpaActivity", "checkedDownload-->已下载，待安装");
                downloadButton.setText("立即安装");
                downloadProgressBar.setProgress(100);
            } else {
                // 存在已下载 但文件被删除或不完整，显示待继续下载
                boolean exis = ApkDownloadManager.getInstance().hasTempFile(apkPath);
                if (exis) {
                    Logger.d("BaseCpaActivity", "checkedDownload-->存在未完成的下载任务");
                    downloadButton.setText("继续下载");
                    downloadProgressBar.setProgress(100);
                    return;
                } else {
                    downloadButton.setText("下载安装");
                    downloadProgressBar.setProgress(100);
                    // 未下载 && 已领取时自动下载
                    if ("1".equals(detail.getIs_receive()) && argsValid) {
                            Logger.d("BaseCpaActivity", "checkedDownload-->未开始下载，已领取，自动下载");
                            argsValid = false;
                            onDownloadButtonClick();
                    }
                }
            }
        }
    }

    /**
     * Resets both flags, then picks a state: is_able_continue "0" is checked first, then the
     * is_state "1" path, then a fallback for every other is_state. If details or either widget is
     * null, it returns with both flags cleared and nothing else changed.
     */
    public void updateDownloadButton(CpaDetails details, boolean isRefresh) {
        taskDisabled = false;
        taskFinished = false;

        if (details == null || downloadButton == null || downloadProgressBar == null) {
            return;
        }

        // 不可继续完成
        if ("0".equals(details.getIs_able_continue())) {
            taskDisabled = true;
            Logger.d("BaseCpaActivity", "updateDownloadBtn-->无法继续完成");
            resetErrorState();
            String textBtn = TextUtils.isEmpty(details.getTips())
                    ? "任务被禁用，请联系客服" : details.getTips();
            downloadButton.setText(textBtn);
            downloadProgressBar.setProgress(0);
            return;
        }

        // 任务可继续
        if ("1".equals(details.getIs_state())) {
            // 已完成
            if ("1".equals(details.getIs_complete())) {
                Logger.d("BaseCpaActivity", "updateDownloadBtn-->任务已完成");
                taskFinished = true;
                resetErrorState();
                ApkDownloadManager.getInstance().resetDownloadModel();
                downloadProgressBar.setProgress(0);
                downloadButton.setText("任务已完成,奖励已发放");

                // onFinishCpa is called here only when no currentDialog is showing.
                if (currentDialog == null) {
                    Logger.d("BaseCpaActivity", "updateDownloadBtn-->有弹窗交互等待用户响应");
                    onFinishCpa();
                }
                return;
            }

            if (submitButton != null) {
                // An empty review_status is written back as "0" on the details object itself, so
                // later reads of the same object also see "0".
                if (CpaUtils.getInstance().isEmpty(details.getReview_status())) {
                    details.setReview_status("0");
                }
                // "0" and "4" keep the label "提交". Other values hide the download area and set a
                // label per value, and values other than 1, 2 and 3 leave the previous label in
                // place. postCpaTask matches these exact strings, so changing the text here
                // changes what a click does.
                if ("0".equals(details.getReview_status())
                        || "4".equals(details.getReview_status())) {
                    submitButton.setText("提交");
                } else {
                    showPostButtonOnly();
                    Logger.d("BaseCpaActivity", "1.待审核 2.审核成功 3.审核失败");
                    if ("1".equals(details.getReview_status())) {
                        Logger.d("BaseCpaActivity", "updateDownloadBtn-->待审核中");
                        submitButton.setText("任务审核中");
                    } else if ("2".equals(details.getReview_status())) {
                        Logger.d("BaseCpaActivity", "updateDownloadBtn-->审核通过");
                        submitButton.setText("审核完成");
                    } else if ("3".equals(details.getReview_status())) {
                        Logger.d("BaseCpaActivity", "updateDownloadBtn-->审核失败");
                        submitButton.setText("审核不通过,请点击重新提交");
                    }
                }
            }

            Logger.d("BaseCpaActivity", "updateDownloadBtn-->未完成的CPA任务");
            // Repeats the two blocking checks from onCheckedPermission, but these branches also
            // call resetErrorState and resetDownloadModel.
            if (details.getPackage_status().equals("8")) {
                Logger.d("BaseCpaActivity", "updateDownloadBtn-->APP非法安装，无法体验");
                taskDisabled = true;
                resetErrorState();
                downloadButton.setText("APP已存在,您无法参与此任务");
                downloadProgressBar.setProgress(0);
                ApkDownloadManager.getInstance().resetDownloadModel();
            } else if (ApkInstallChecker.getInstance().isInstalled(this, packageName) && details.getPackage_status().equals("0")) {
                Logger.d("BaseCpaActivity", "updateDownloadBtn-->已经安装过，无法完成此任务");

                taskDisabled = true;
                resetErrorState();
                downloadButton.setText("APP已存在,您无法参与此任务");
                downloadProgressBar.setProgress(0);
                // 上报任务状态
                reportStatus("8");
                ApkDownloadManager.getInstance().resetDownloadModel();
            } else {
                // If the task is not yet received and no step dialog is open, it shows the steps
                // and receives the task when the dialog is dismissed. With no steps, it receives
                // the task at once. The stepDialog null check stops repeated refreshes from
                // stacking dialogs, and clearing it in onDismiss allows a new one later.
                onCheckedPermission(details, isRefresh);
                if ("0".equals(details.getIs_receive()) && stepDialog == null) {
                    if (!TextUtils.isEmpty(details.getStep())) {
                        Logger.d("BaseCpaActivity", "updateDownloadBtn-->未领取任务,手动领取");
                        String[] stepsTemp = splitArgs(details.getStep());

                        stepDialog = CpaStepDialog.create(getActivity())
                                .setSteps(stepsTemp);
                        stepDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                stepDialog = null;
                                receiveTask();
                            }
                        });
                        stepDialog.show();
                    } else {
                        Logger.d("BaseCpaActivity", "updateDownloadBtn-->未领取任务，自动领取");
                        receiveTask();
                    }
                }
            }

            return;
        }

        // Every is_state other than "1" arrives here. Views and the download model are reset
        // before the completion check.
        resetErrorState();

        ApkDownloadManager.getInstance().resetDownloadModel();

        // 已完成
        if ("1".equals(details.getIs_complete())) {
            Logger.d("BaseCpaActivity", "updateDownloadBtn-->任务已完成");
            taskFinished = true;
            downloadProgressBar.setProgress(0);
            downloadButton.setText("任务已完成,奖励已发放");

            if (currentDialog == null) {
                Logger.d("BaseCpaActivity", "updateDownloadBtn-->有弹窗交互等待用户响应");
                onFinishCpa();
            }
            return;
        }


        downloadProgressBar.setProgress(0);
        // 任务已下架
        if ("2".equals(details.getIs_state())) {
            Logger.d("BaseCpaActivity", "updateDownloadBtn-->任务已下架");
            downloadButton.setText("此CPA任务已下架");
            CommonDialog dialog = CommonDialog.newInstance(getActivity());
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_game_task_xs, null);
            ((TextView) dialogView.findViewById(R.id.view_tv_content))
                    .setText(Html.fromHtml(getString(R.string.cpa_text_task_not_exist)));
            dialogView.findViewById(R.id.btn_start).setVisibility(View.GONE);
            dialog.setBackCancelable(false);
            dialog.setOutsideCancelable(false);
            dialogView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dialog.setContentLayout(dialogView).show();
            return;
        }

        // For any other is_state, only the progress is zeroed and the label is left as it was.
        Logger.d("BaseCpaActivity", "updateDownloadBtn-->任务不可用，未知原因");

    }

    /**
     * Stores the external URL as the H5 button's tag for openH5Page, and shows the H5 and open
     * buttons only when the URL or down_path is non-empty. When both are empty, the download area
     * is hidden and the submit button shown; otherwise the reverse. For example, an empty
     * down_path with no URL shows submit. submitButton is used without a null check, so initView
     * must have run first.
     */
    public final void updateH5Data(CpaDetails details) {
        View downloadLayout = findViewById(R.id.ll_download_view);
        TextView h5View = (ShapeTextView) findViewById(R.id.btn_open_h5);
        View openView = findViewById(R.id.btn_open);

        String h5PagePath = getExternalUrl(details);
        h5View.setTag(h5PagePath);
        h5View.setVisibility(TextUtils.isEmpty(h5PagePath) ? View.GONE : View.VISIBLE);
        openView.setVisibility(TextUtils.isEmpty(details.getDown_path()) ? View.GONE : View.VISIBLE);

        if ((TextUtils.isEmpty(details.getDown_path()))
                && (TextUtils.isEmpty(h5PagePath))) {
            if (!TextUtils.isEmpty(details.getDown_path())) {
                Logger.d("BaseCpaActivity", "setH5Data-->下载");
                downloadLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(h5PagePath)) {
                Logger.d("BaseCpaActivity", "setH5Data-->外链");
                downloadLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
            } else {
                Logger.d("BaseCpaActivity", "setH5Data-->非下载+非外链");
                downloadLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            Logger.d("BaseCpaActivity", "setH5Data-->有下载或者有外链");
            downloadLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        }
    }

    /**
     * The clicked button's label selects the action. "提交" calls postAnswer for a native template
     * and completeTask otherwise. The resubmit label calls resetTask. Labels such as "任务审核中" or
     * "审核完成" do nothing.
     */
    public final void postCpaTask(View view) {
        final String POST_TEXT = ((TextView) view).getText().toString();
        Logger.d("BaseCpaActivity", "postCpaTask-->POST_TEXT:" + POST_TEXT);
        if (TextUtils.isEmpty(POST_TEXT)) {
            return;
        } else if ("提交".equals(POST_TEXT)) {
            // 原生的或者 form view
            if (isNativeTemplate()) {
                postAnswer();
            } else {
                completeTask();
            }
        } else if ("审核不通过,请点击重新提交".equals(POST_TEXT)) {
            resetTask();
            return;
        }
    }

    /**
     * The tag comes from updateH5Data. A null tag is ignored.
     */
    public final void openH5Page(View view) {
        if (view.getTag() != null) {
            final String url = (String) view.getTag();
            CpaWebActivity.loadUrl(getContext(), url, "");
        }
    }

    /**
     * Needs scrollView and a passing checkCanAnswer, then a valid form. It builds a map in which
     * "answer" and "images" hold JSON arrays, and a key is omitted when its list is null or empty.
     * For example, form body ["a","b"] with no screenshots gives {"answer":"[\"a\",\"b\"]"} to
     * finishCpaTask.
     */
    public final void postAnswer() {
        if (scrollView != null && checkCanAnswer()) {
            if (!scrollView.checkFormValid(true)) {
                Logger.d("BaseCpaActivity", "postRuntimeCpaTask-->答案未填写或者错误");
                return;
            }

            HashMap<String, String> jsonTempleAnswer = new HashMap<>();
            List<String> stringList = scrollView.getTempleteFormBody();
            if (stringList != null && stringList.size() > 0) {
                jsonTempleAnswer.put("answer", new Gson().toJson(stringList));
            }

            stringList = scrollView.getTempleteScreenshot();
            if (stringList != null && stringList.size() > 0) {
                jsonTempleAnswer.put("images", new Gson().toJson(stringList));
            }

            finishCpaTask(jsonTempleAnswer);
        }
    }

    /**
     * Only tasks that have both packageName and apkPath need the app opened first, and taskOpened
     * lets them pass. Otherwise it shows one tip and returns false: installed app gives time_open,
     * ready APK file gives uninstall, anything else gives undownload. Tasks without both values
     * always return true.
     */
    public final boolean checkCanAnswer() {
        boolean isInstall = true;
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(apkPath)) {
            if (taskOpened) {
                Logger.d("BaseCpaActivity", "answerCpaIsPost-->已经打开过");
                return true;
            }

            boolean isInstallTemp = ApkInstallChecker.getInstance().isInstalled(this, packageName);
            if (isInstallTemp) {
                showErrorTips(getString(R.string.cpa_text_error_time_open));
                return false;
            }

            boolean isUninstallTemp = ApkDownloadManager.getInstance().isApkReady(apkPath);
            Logger.d("BaseCpaActivity", "isContinue-->existApkFile:" + isUninstallTemp);
            if (isUninstallTemp) {
                showErrorTips(getString(R.string.cpa_text_error_uninstanll));
                return false;
            }

            Logger.d("BaseCpaActivity", "未开始下载:");
            showErrorTips(getString(R.string.cpa_text_error_undownload));
            return false;
        } else {
            Logger.d("BaseCpaActivity", "answerCpaIsPost-->不需要安装");
        }

        return isInstall;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For requestCode 101, an installed package shows the time_unopen tip. An empty
        // packageName skips the check.
        if (requestCode == 101) {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            boolean isInstallTemp = ApkInstallChecker.getInstance().isInstalled(getContext(), packageName);
            if (isInstallTemp) {
                showErrorTips(getString(R.string.cpa_text_error_time_unopen));
            }
        }
    }

    /**
     * 完成CPA任务
     */
    @Override
    public void onFinishTask() {
        // postAnswer runs only when cpaIsContinue returns true.
        if (cpaIsContinue()) {
            postAnswer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNeedCheckWhenResume) {
            // The flag is cleared before the check, so a later resume does not show the tip again
            // unless the flag is set once more.
            mNeedCheckWhenResume = false;
            if (!TextUtils.isEmpty(packageName)) {
                boolean isInstallTemp = ApkInstallChecker.getInstance().isInstalled(getContext(), packageName);
                if (isInstallTemp) {
                    showErrorTips(getString(R.string.cpa_text_error_time_unopen));
                }
            }
        }
    }

    /**
     * Used once review_status is past "0" or "4": it hides the download area so that only the
     * submit button, with its review label, remains.
     */
    public void showPostButtonOnly() {
        Logger.d("BaseCpaActivity", "showPostBtnOnlyOne-->");
        findViewById(R.id.ll_download_view).setVisibility(View.GONE);
        if (submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
        }
    }
}
