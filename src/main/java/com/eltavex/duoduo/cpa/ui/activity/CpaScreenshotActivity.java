/*
 * Drives the screen for one screenshot-and-form CPA task. Server data arrives in initCpaStatus,
 * which first picks download or external-link mode with setH5Data. It then runs the
 * updateDownloadButton decision tree, which hands APK checks to onCheckedPermission. That tree
 * fills in the download button, progress bar and submit button from string status codes, and sets
 * the shared taskDisabled and taskFinished flags. The submit button's label is what postCpaTask
 * later reads to choose an action. All of these fields come from the base class, apart from
 * submitButton, which initView assigns; so initView must have run before the other methods can act
 * on that button.
 */
package com.eltavex.duoduo.cpa.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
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

import download.listener.DownloadErrorListener;
import download.apk.ApkDownloadManager;
import download.apk.ApkInstallChecker;
import download.apk.DownloadUrlRedirector;
import app.util.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * Adds the submit-button flow and screenshot/form submission to the base CPA activity.
 */
public class CpaScreenshotActivity extends BaseCpaActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only inflates the layout. Click wiring happens in initView, which needs these views to
        // exist, because findViewById returns null before setContentView.
        setContentView(R.layout.activity_cap_screenshot);
    }

    @Override
    public void resetErrorState() {
        super.resetErrorState();
        if (submitButton != null) {
            submitButton.setVisibility(View.GONE);
        }
        findViewById(R.id.rl_download).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_open_h5).setVisibility(View.GONE);
        findViewById(R.id.btn_open).setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of resetErrorState: the download area is swapped out for the submit button while
     * a review status needs to be shown.
     */
    public void showPostButton() {
        if (submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.rl_download).setVisibility(View.GONE);
    }

    @Override
    public void initCpaStatus(CpaDetails data, boolean checkSameTask) {
        super.initCpaStatus(data, checkSameTask);
        //外链数据展示
        if (isFinishing()) {
            return;
        }
        setH5Data(data);
        updateDownloadButton(data, checkSameTask);
    }

    /**
     * Recomputes the task state from scratch on every call, which is why both flags are cleared
     * first. If data or either download view is null, nothing else happens. Checks go in priority
     * order: can-continue, then is_state, then completion, review, package and receive status.
     */
    public void updateDownloadButton(CpaDetails data, boolean checkSameTask) {
        taskDisabled = false;
        taskFinished = false;
        if (data != null && downloadButton != null && downloadProgressBar != null) {
            // is_able_continue "0" beats every other field. The server tip is shown if present,
            // otherwise a fixed contact-support message.
            if ("0".equals(data.getIs_able_continue())) {
                taskDisabled = true;
                Logger.log("BaseCpaActivity", "updateDownloadBtn-->无法继续完成");
                resetErrorState();
                downloadButton.setText(TextUtils.isEmpty(data.getTips()) ? "任务被禁用，请联系客服" : data.getTips());
                downloadProgressBar.setProgress(0);
                return;
            }

            if ("1".equals(data.getIs_state())) {
                //已完成，不可加载下载情况与截屏状态
                if ("1".equals(data.getIs_complete())) {
                    Logger.log("BaseCpaActivity", "updateDownloadBtn-->任务已完成");
                    taskFinished = true;
                    resetErrorState();
                    ApkDownloadManager.getInstance().resetDownloadModel();
                    downloadProgressBar.setProgress(0);
                    downloadButton.setText("任务已完成,奖励已发放");
                    if (submitButton != null) {
                        submitButton.setText("任务已完成,奖励已发放");
                        submitButton.setBackGroundColor(Color.parseColor("#DBDBDB"));
                        submitButton.setBackGroundSelectedColor(Color.parseColor("#AAAAAA"));
                    }
                    //奖励领取
                    if (currentDialog == null) {
                        Logger.log("BaseCpaActivity", "updateDownloadBtn-->有弹窗交互等待用户响应");
                        onFinishCpa();
                    }
                    return;
                }

                Logger.log("BaseCpaActivity", "data.getReview_status():" + data.getReview_status());
                if (submitButton != null) {
                    // Review status "0" or "4" keeps the download area and a "提交" label. For "1",
                    // "2" and "3" the submit button is shown with matching text. Any other value,
                    // e.g. "5", still shows the button but leaves its earlier text.
                    if (!"0".equals(data.getReview_status()) && !"4".equals(data.getReview_status())) {
                        showPostButton();

                        if ("1".equals(data.getReview_status())) {
                            Logger.log("BaseCpaActivity", "updateDownloadBtn-->待审核中");
                            submitButton.setText("任务审核中");
                        } else if ("2".equals(data.getReview_status())) {
                            Logger.log("BaseCpaActivity", "updateDownloadBtn-->审核通过");
                            submitButton.setText("审核完成");
                        } else if ("3".equals(data.getReview_status())) {
                            Logger.log("BaseCpaActivity", "updateDownloadBtn-->审核失败");
                            submitButton.setText("审核不通过,请点击重新提交");
                        }
                    } else {
                        submitButton.setText("提交");
                    }
                }

                Logger.log("BaseCpaActivity", "updateDownloadBtn-->未完成的CPA任务");
                // package_status must be non-null here, since equals is called on it. "8" is the
                // server-side mark that the app is already present, so nothing is reported.
                if (data.getPackage_status().equals("8")) {
                    Logger.log("BaseCpaActivity", "updateDownloadBtn-->APP非法安装，无法体验");
                    taskDisabled = true;
                    resetErrorState();
                    downloadButton.setText("APP已存在,您无法参与此任务");
                    downloadProgressBar.setProgress(0);
                    ApkDownloadManager.getInstance().resetDownloadModel();
                    return;
                }

                //检查是否安装了此包
                if (ApkInstallChecker.getInstance().isInstalled(this, packageName) && data.getPackage_status().equals("0")) {
                    Logger.log("BaseCpaActivity", "updateDownloadBtn-->已经安装过，无法完成此任务");
                    taskDisabled = true;
                    resetErrorState();
                    downloadButton.setText("APP已存在,您无法参与此任务");
                    downloadProgressBar.setProgress(0);
                    reportStatus("8");
                    ApkDownloadManager.getInstance().resetDownloadModel();
                    return;
                }

                // APK and download state is settled before the receive check, so the button label
                // is correct even when the task has not been received yet.
                onCheckedPermission(data, checkSameTask);

                //未领取任务的处理
                if ("0".equals(data.getIs_receive())) {
                    // An open step dialog means this method ran again before the user dismissed
                    // it. Returning stops a second dialog, and a second receiveTask, from stacking
                    // up.
                    if (stepDialog != null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(data.getStep())) {
                        Logger.log("BaseCpaActivity", "updateDownloadBtn-->未领取任务,手动领取");
                        String[] stepStr = splitArgs(data.getStep());
                        stepDialog = CpaStepDialog.create(getContext()).setSteps(stepStr);
                        // Receiving is tied to dismissal, so the task is received only after the
                        // user has closed the step list. Clearing stepDialog first lets a later
                        // refresh show it again.
                        stepDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                stepDialog = null;
                                receiveTask();
                            }
                        });
                        stepDialog.show();
                    } else {
                        Logger.log("BaseCpaActivity", "updateDownloadBtn-->未领取任务，自动领取");
                        receiveTask();
                    }
                    return;
                }

            } else {
                // Any is_state other than "1" resets the layout and greys out the submit button
                // before the specific state is handled.
                resetErrorState();
                ApkDownloadManager.getInstance().resetDownloadModel();
                if (submitButton != null) {
                    submitButton.setBackGroundColor(Color.parseColor("#DBDBDB"));
                    submitButton.setBackGroundSelectedColor(Color.parseColor("#AAAAAA"));
                }

                if ("1".equals(data.getIs_complete())) {
                    Logger.log("BaseCpaActivity", "updateDownloadBtn-->任务已完成");
                    taskFinished = true;
                    downloadProgressBar.setProgress(0);
                    downloadButton.setText("任务已完成,奖励已发放");
                    if (submitButton != null) {
                        submitButton.setText("任务已完成,奖励已发放");
                    }

                    //奖励领取
                    if (currentDialog == null) {
                        Logger.log("BaseCpaActivity", "updateDownloadBtn-->有弹窗交互等待用户响应");
                        onFinishCpa();
                    }
                    return;
                }

                downloadProgressBar.setProgress(0);
                if ("2".equals(data.getIs_state())) {
                    Logger.log("BaseCpaActivity", "updateDownloadBtn-->任务已下架");
                    downloadButton.setText("此CPA任务已下架");
                    if (submitButton != null) {
                        submitButton.setText("此CPA任务已下架");
                    }
                    // Delisted task: the dialog cannot be cancelled by back or by touching outside
                    // it, so the close button is the only way out. Dismissing it finishes the
                    // activity.
                    final CommonDialog dialog = CommonDialog.create(getContext());
                    View cpaView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_task_xs, null);
                    TextView txt = cpaView.findViewById(R.id.view_tv_content);
                    txt.setText(Html.fromHtml(getString(R.string.cpa_text_task_not_exist)));
                    cpaView.findViewById(R.id.btn_start).setVisibility(View.GONE);
                    dialog.setDialogCancelable(false);
                    dialog.setOutsideCancelable(false);
                    View close = cpaView.findViewById(R.id.btn_close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    dialog.setDialogView(cpaView).show();
                    return;
                }

                // Other is_state values only get the reset above and an empty progress bar.
                Logger.log("BaseCpaActivity", "updateDownloadBtn-->任务不可用，未知原因");
            }
        }
    }

    /**
     * data must be non-null here, unlike in updateDownloadButton. The URL is stored as the H5
     * button's tag for openH5Url to read later.
     */
    public final void setH5Data(CpaDetails data) {
        String externalUrl = getExternalUrl(data);
        ShapeTextView startH5 = findViewById(R.id.btn_open_h5);
        startH5.setTag(externalUrl);

        View h5Root = findViewById(R.id.rl_download);

        // A download path wins over an external URL. With neither present, the whole area is
        // hidden. For example, a task with only a link shows the H5 button and hides the native
        // one.
        if (TextUtils.isEmpty(data.getDown_path()) && TextUtils.isEmpty(externalUrl)) {
            Logger.log("BaseCpaActivity", "setH5Data-->非下载并且非外链");
            h5Root.setVisibility(View.GONE);
        } else {
            h5Root.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getDown_path())) {
                startH5.setVisibility(View.GONE);
                findViewById(R.id.btn_open).setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(externalUrl)) {
                    startH5.setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_open).setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onCheckedPermission(final CpaDetails data, final boolean checkSameTask) {
        taskDisabled = false;

        // A blank path leaves only a retry label, and the download model is cleared so no stale
        // download is tied to this task.
        if (isBlank(apkPath)) {
            ApkDownloadManager.getInstance().resetDownloadModel();
            Logger.log("BaseCpaActivity", "checkedDownload-->非下载类型");
            if (downloadButton != null)
                downloadButton.setText("下载失败,点击重试");
            if (downloadProgressBar != null)
                downloadProgressBar.setProgress(0);
            return;
        }

        if (!ApkInstallChecker.getInstance().isValidDownloadUrl(apkPath)) {
            //下载地址不合法处理
            Logger.log("BaseCpaActivity", "checkedDownload-->下载地址不合法,重定向中");
            downloadButton.setText("检查安装包状态中");
            downloadProgressBar.setProgress(0);
            DownloadUrlRedirector.getInstance()
                    .resolve(apkPath, new DownloadErrorListener() {
                        @Override
                        public void onTaskStart(String downUrl) {
                            Logger.log("BaseCpaActivity", "checkedDownload-->download：" + downUrl);
                            // apkPath is replaced before re-entering, so the next call checks the
                            // resolved address instead of resolving the same one again.
                            apkPath = downUrl;
                            onCheckedPermission(data, checkSameTask);
                        }

                        @Override
                        public void onError(String error) {
                            Logger.log("BaseCpaActivity", "onError-->error:" + error );
                            if (downloadButton != null) {
                                downloadButton.setText("下载失败,点击重试");
                            }
                        }
                    });
            return;
        }

        // An active download keeps its current label and progress, so nothing here overwrites
        // them.
        if (ApkDownloadManager.getInstance().isDownloading(apkPath)) {
            Logger.log("BaseCpaActivity", "checkedDownload-->正在下载中");
            return;
        }

        if (data.getPackage_status().equals("8")) {
            Logger.log("BaseCpaActivity", "checkedDownload-->APP非法安装，无法体验");
            taskDisabled = true;
            downloadButton.setText("APP已存在,您无法参与此任务");
            downloadProgressBar.setProgress(0);
            return;
        }

        //检查是否安装了此包
        boolean checkAppInstall = ApkInstallChecker.getInstance().isInstalled(this, packageName);
        if (checkAppInstall && data.getPackage_status().equals("0")) {
            Logger.log("BaseCpaActivity", "checkedDownload-->已经安装过，无法完成此任务");
            taskDisabled = true;
            downloadButton.setText("APP已存在,您无法参与此任务");
            downloadProgressBar.setProgress(0);
            reportStatus("8");
            return;
        }

        // States are checked in order: installed, finished APK, partial temp file, then nothing
        // downloaded. Each of them sets the bar to 100.
        if (checkAppInstall) {
            Logger.log("BaseCpaActivity", "checkedDownload-->已安装APK");
            downloadButton.setText("开始任务");
            downloadProgressBar.setProgress(100);
        } else if (ApkDownloadManager.getInstance().isApkReady(apkPath)) {
            Logger.log("BaseCpaActivity", "checkedDownload-->已下载，待安装");
            downloadButton.setText("立即安装");
            downloadProgressBar.setProgress(100);
        } else if (ApkDownloadManager.getInstance().hasTempFile(apkPath)) {
            Logger.log("BaseCpaActivity", "checkedDownload-->存在未完成的下载任务");
            downloadButton.setText("继续下载");
            downloadProgressBar.setProgress(100);
        } else {
            downloadButton.setText("下载安装");
            downloadProgressBar.setProgress(100);

            // Auto-download happens once. argsValid is cleared before the click so that a later
            // re-check, such as the redirect callback, does not start the download again.
            if ("1".equals(data.getIs_receive()) && argsValid) {
                Logger.log("BaseCpaActivity", "checkedDownload-->未开始下载，已领取，自动下载");
                argsValid = false;
                onDownloadButtonClick();
            }
        }
    }

    /**
     * Runs only when the form passes validation. Answers and screenshot paths are each sent as a
     * JSON array string, and a key is left out when its list is null or empty. For example, two
     * images become images = ["a","b"], with no answer key if the form has no text fields.
     */
    public final void submitScreenshots() {
        if (scrollView != null && scrollView.checkFormValid(true)) {
            HashMap<String, String> info = new HashMap<>();
            List<String> jsonBody = scrollView.getTempleteFormBody();
            if (jsonBody != null && jsonBody.size() > 0) {
                info.put("answer", new Gson().toJson(jsonBody));
            }
            List<String> imgList = scrollView.getTempleteScreenshot();
            if (imgList != null && imgList.size() > 0) {
                info.put("images", new Gson().toJson(imgList));
            }

            // The verify dialog is shown before the request starts so it is already up while
            // finishCpaTask runs.
            showVerifyDialog(true);
            finishCpaTask(info);
        }
    }

    @Override
    public void showCpaDetails(CpaDetails data, boolean checkSameTask) {
        super.showCpaDetails(data, checkSameTask);

        // The permission check that leads on to status handling is skipped if the activity is
        // already closing.
        if (!isFinishing()) {
            checkPermission(data, checkSameTask);
        }
    }

    @Override
    public void onFinishTask() {
        // Form submission happens only when cpaIsContinue allows it. Otherwise finishing the task
        // does nothing here.
        if (cpaIsContinue()) {
            Logger.log("BaseCpaActivity", "onFinishTask-->任务完成，输入框文本已填写完成");
            submitScreenshots();
        }
    }

    @Override
    public void initView() {
        // One listener sends each click on by view id. Download clicks are throttled by
        // checkClickInterval, while submit and H5 clicks are not.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_download:
                        if (checkClickInterval()) {
                            onDownloadButtonClick();
                        }
                        break;
                    case R.id.btn_post:
                        postCpaTask(v);
                        break;
                    case R.id.btn_open_h5:
                        openH5Url(v);
                        break;
                }
            }
        };

        // downloadButton must already be set, as it is used here without a null check.
        // submitButton is only assigned on the next line, which is why other methods null-check
        // it.
        downloadButton.setOnClickListener(clickListener);
        submitButton = (ShapeTextView) findViewById(R.id.btn_post);
        submitButton.setOnClickListener(clickListener);
        findViewById(R.id.btn_open_h5).setOnClickListener(clickListener);
    }

    public final void postCpaTask(View v) {
        // The action comes from the button's visible label, so the texts set in
        // updateDownloadButton double as state. "提交" submits, the rejection text resets the task,
        // and labels such as "任务审核中" or the completed text do nothing.
        String postText = ((TextView) v).getText().toString();
        Logger.log("BaseCpaActivity", "postCpaTask-->POST_TEXT:" + postText);
        if (!TextUtils.isEmpty(postText)) {
            if ("提交".equals(postText)) {
                // Native templates go through local form validation and upload. Other templates
                // call completeTask instead.
                if (isNativeTemplate()) {
                    submitScreenshots();
                } else {
                    completeTask();
                }
            } else if ("审核不通过,请点击重新提交".equals(postText)) {
                resetTask();
            }
        }
    }

    public final void openH5Url(View v) {
        // The tag is the URL stored by setH5Data. With no tag set, the click is ignored.
        if (v.getTag() != null) {
            String url = (String) v.getTag();
            CpaWebActivity.loadUrl(getActivity(), url, "");
        }
    }

}
