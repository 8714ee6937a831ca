/*
 * Screenshot-upload template view that blocks step validation until a screenshot URL is held.
 * Tapping the add area asks for storage permission, opens ImagePicker, previews the picked file
 * and hands it to UploadManager, whose listener drives the progress overlay and ends either in a
 * stored network path with a delete button or back at the add area with a failure notice.
 * setImageUrl restores a saved URL, and screenshotUrl is the single piece of state that
 * isAskSuccess and getTempleteScreenshot read.
 */
package app.cpa.templete;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.upload.bean.UploadObjectInfo;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;
import com.eltavex.duoduo.cpa.view.RoundProgressView;
import com.eltavex.duoduo.ui.dialog.QuireDialog;
import com.eltavex.duoduo.util.ScreenUtils;

import java.io.File;

import app.cpa.upload.listener.UploadListener;
import app.cpa.upload.manager.UploadManager;
import app.cpa.upload.picker.ImagePicker;
import cpa.util.CpaUtils;
import app.permission.PermissionChecker;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ToastUtil;
import app.widget.divider.RoundOutlineProvider;
import rx.functions.Action1;

public class CpaUploadImageView extends BaseCpaTempleteView {
    /**
     * Looked up once in the constructor; later uses are null-checked in case the layout lacks it.
     */
    private RoundProgressView progressBar;
    /**
     * Set only in showScreenshotWithDelete and cleared by the delete button; null or empty means
     * the step is incomplete.
     */
    private String screenshotUrl;

    public CpaUploadImageView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.view_cpa_templete_upload_image, this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(4)));
        }

        progressBar = (RoundProgressView)findViewById(R.id.cpa_progress_bar);
    }

    @Override
    public boolean isAskSuccess(boolean changeIndex) {
        // Any non-empty URL passes, whether it came from setImageUrl or a finished upload.
        if(!TextUtils.isEmpty(screenshotUrl)) {//已经提交过，放行
           return true;
        }

        // changeIndex decides whether a failed check also shows the upload hint toast.
        if(changeIndex) {
            ToastUtil.showToast("请按照任务提示上传截图");
        }
        return false;
    }

    @Override
    public void setData(TempleteItem item) {

    }

    @Override
    public String getTempleteScreenshot() {
        Logger.d("BaseCpaTempleteView", "getTempleteScreenshot-->mScreenshotImage:" + screenshotUrl);
        return screenshotUrl;
    }

    /**
     * A non-empty URL is shown as already uploaded and becomes screenshotUrl; empty or null resets
     * to the add prompt.
     */
    public void setImageUrl(String imageUrl) {
        Logger.d("BaseCpaTempleteView", "setImageUrl-->imageUrl:" + imageUrl);
        if(!TextUtils.isEmpty(imageUrl)) {
            showScreenshotWithDelete(imageUrl);
        }
        else {
            showAddButton("点击上传截图");
        }
    }

    private void startUploadImage(final String imageUrl) {
        Logger.d("BaseCpaTempleteView", "startUploadImage-->imageUrl：" + imageUrl);
        Activity activity = CpaUtils.getInstance().toAppCompatActivity(getContext());
        // With no live activity nothing is uploaded. The local preview from onOutFile stays on
        // screen, and screenshotUrl stays unset, so isAskSuccess keeps failing.
        if(activity != null && !activity.isFinishing()) {
            UploadManager upLoadTaskManager = UploadManager.getInstance(activity);
            // The listener is added before upload is called, so it is in place before the manager
            // can report anything for this file.
            upLoadTaskManager.addListener(new UploadListener() {
                @Override
                public void onStart() {
                    Logger.d("BaseCpaTempleteView", "onStart-->:");
                    // onStart reshows the local preview under the overlay and resets progress to
                    // 0.
                    findViewById(R.id.cpa_upload_view).setVisibility(View.VISIBLE);
                    showScreenshotOnly(imageUrl);
                    if(progressBar != null) {
                        progressBar.setProgress(0);
                    }
                }

                @Override
                public void onProgress(int index, long token, long size) {
                    Logger.d("BaseCpaTempleteView", "onProgress-->progress:" + index + ",totalSize:" + token + ",currentSize:" + size);
                    if(progressBar != null) {
                        // The first argument, logged as progress, is what drives the bar.
                        progressBar.setProgress(index);
                    }
                }

                @Override
                public void onSuccess(UploadObjectInfo uploadObjectInfo) {
                    Logger.d("BaseCpaTempleteView", "onSuccess--,PATH:" + uploadObjectInfo.getFileNetPath());
                    findViewById(R.id.cpa_upload_view).setVisibility(View.GONE);
                    // The network path, not the local file, becomes screenshotUrl, which is what
                    // lets isAskSuccess pass.
                    showScreenshotWithDelete(uploadObjectInfo.getFileNetPath());
                }

                @Override
                public void onFail(int index, String msg) {
                    Logger.d("BaseCpaTempleteView", "onFail-->code:" + index + ",errorMsg:" + msg);
                    // The activity is resolved again because the one used to start the upload may
                    // have finished meanwhile.
                    Activity activity = CpaUtils.getInstance().toAppCompatActivity(getContext());
                    if(activity != null && !activity.isFinishing()) {
                        QuireDialog.getInstance(activity).setTitleText("图片上传失败").setContentText(msg).setSubmitTitleText("知道了").setCancelTitleText((String) null).setDialogCancelable(true).setDialogCanceledOnTouchOutside(true).show();
                    }

                    findViewById(R.id.cpa_upload_view).setVisibility(View.GONE);
                    // Failure drops the local preview and leaves screenshotUrl untouched, so a
                    // step that had no URL still fails.
                    showAddButton("上传失败，点击重新上传");
                }
            });
            upLoadTaskManager.upload(imageUrl);
        }
    }

    /**
     * Preview without state: screenshotUrl is not set, so a local file shown here never satisfies
     * isAskSuccess.
     */
    private void showScreenshotOnly(String imageUrl) {
        findViewById(R.id.cpa_btn_detele).setVisibility(View.GONE);
        findViewById(R.id.cpa_upload_add).setVisibility(View.GONE);
        ImageView screenshotImage = findViewById(R.id.cpa_screenshot_image);
        ImageLoader.getInstance().displayImage(screenshotImage, imageUrl);
    }

    private void showScreenshotWithDelete(final String imageUrl) {
        // Stored before any view work, so isAskSuccess passes even if the image load fails.
        screenshotUrl = imageUrl;
        findViewById(R.id.cpa_upload_add).setVisibility(View.GONE);
        findViewById(R.id.cpa_upload_view).setVisibility(View.GONE);
        View deleteButton = findViewById(R.id.cpa_btn_detele);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting clears the image, returns to the add prompt, forgets the URL and
                // informs the callback through resetScreenshot.
                ImageView screenshotImage = findViewById(R.id.cpa_screenshot_image);
                screenshotImage.setImageResource(0);
                showAddButton("点击上传截图");
                screenshotUrl = null;
                if(mCallback != null) {
                    mCallback.resetScreenshot();
                }
            }
        });

        ImageView screenshotImage = findViewById(R.id.cpa_screenshot_image);
        ImageLoader.getInstance().displayImage(screenshotImage, imageUrl);
        // Each call replaces the tap listener so the preview opens the current URL.
        screenshotImage.setOnClickListener(new PreviewClickListener(imageUrl));
    }

    /**
     * Returns the view to its empty state; it does not touch screenshotUrl, so callers that need
     * it cleared do so themselves.
     */
    private void showAddButton(String statusText) {
        ImageView screenshotImage = findViewById(R.id.cpa_screenshot_image);
        // Clearing both the resource and the bitmap removes whatever drawable the loader had set.
        screenshotImage.setImageResource(0);
        screenshotImage.setImageBitmap(null);
        if(progressBar != null) {
            progressBar.setProgress(0);
        }
        findViewById(R.id.cpa_upload_view).setVisibility(View.GONE);
        findViewById(R.id.cpa_btn_detele).setVisibility(View.GONE);
        View addView = findViewById(R.id.cpa_upload_add);
        addView.setVisibility(View.VISIBLE);
        TextView statusTv = (BoldMediumTextView)findViewById(R.id.cpa_upload_status);
        statusTv.setText(statusText);
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Write-storage permission is requested first; the picker opens only when it is
                // granted and an activity is live.
                PermissionChecker.with(getContext()).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).rationale(PermissionChecker.with(getContext()).getRationale()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer code) {
                        if(PermissionChecker.GRANTED == code.intValue()) {
                            Activity activity = CpaUtils.getInstance().toAppCompatActivity(getContext());
                            if(activity != null && !activity.isFinishing()) {
                                ImagePicker picker = ImagePicker.create();
                                picker.setActivity(activity);
                                // The picker is set up without cropping, with a camera option and
                                // with compression.
                                picker.setCrop(false);
                                picker.setShowCamera(true);
                                picker.setCompress(true);
                                picker.setPickListener(new ImagePicker.PickListener() {
                                    @Override
                                    public void onError(int index, String msg) {
                                        Logger.d("BaseCpaTempleteView", "onError-->code:" + index + ",errorMsg:" + msg);
                                    }

                                    @Override
                                    public void onOutFile(File orgFile) {
                                        Logger.d("BaseCpaTempleteView", "onOutFile-->:" + orgFile.getAbsolutePath());
                                        // The file is previewed at once, then uploaded; the URL is
                                        // stored only when the upload succeeds.
                                        showScreenshotOnly(orgFile.getAbsolutePath());
                                        startUploadImage(orgFile.getAbsolutePath());
                                    }
                                });
                                picker.pick();
                            }
                        } else if(PermissionChecker.DENIED_FOREVER == code.intValue()) {
                            ToastUtil.showLongToast("请前往手机设置-应用管理，打开【存储】权限并重启APP");
                        }

                    }
                });
            }
        });
    }
}
