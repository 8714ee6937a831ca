package com.eltavex.duoduo.cpa.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.eltavex.duoduo.cpa.bean.CpaAttributeInfo;
import com.eltavex.duoduo.cpa.bean.ResolutionInfo;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.ui.activity.CpaImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

import app.cpa.web.CpaState;
import cpa.util.CpaUtils;

/**
 * One step of a native CPA task template (see CpaScrollView). A step shows its TempleteItem, says
 * whether the user has done what it asks (isAskSuccess) and hands over what it collected: typed
 * answers (getTempleteFormBody) or an uploaded screenshot (getTempleteScreenshot). mCallback is
 * the task page the step reports to; with mFunctionDisabled the step is only shown (a preview of a
 * finished task), not worked.
 *
 * @param <T> kept for subclasses that name it; nothing here depends on it
 */
public abstract class BaseCpaTempleteView<T> extends FrameLayout {
    public boolean mFunctionDisabled;
    public CpaState mCallback;
    public String taskMoney;
    public CpaAttributeInfo attributeInfo;
    public String adStatus;
    public boolean todayVisible;

    public BaseCpaTempleteView(@NonNull Context context) {
        this(context, null);
    }

    public BaseCpaTempleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setData(TempleteItem item);

    /**
     * Whether the step is done; showToast tells the user what is missing when it is not.
     */
    public abstract boolean isAskSuccess(boolean showToast);

    public void setFunctionDisabled(boolean disabled) {
        this.mFunctionDisabled = disabled;
    }

    public void setCallback(CpaState callback) {
        this.mCallback = callback;
    }

    /**
     * The typed answers of this step, or null when it collects none.
     */
    public List<String> getTempleteFormBody() {
        return null;
    }

    /**
     * The url of the screenshot uploaded in this step, or null.
     */
    public String getTempleteScreenshot() {
        return null;
    }

    public void setCpaAttribute(String taskMoney, CpaAttributeInfo attributeInfo) {
        this.taskMoney = taskMoney;
        this.attributeInfo = attributeInfo;
    }

    public void setTodayVisible(boolean visible) {
        this.todayVisible = visible;
    }

    public void setAdStatus(String status) {
        this.adStatus = status;
    }

    public void onDestroy() {
        mCallback = null;
    }

    /**
     * Images a row: one alone, two or four in pairs, otherwise three.
     */
    public int getRowImageNums(List<String> images) {
        if (images == null || images.size() <= 1) {
            return 1;
        }
        if (images.size() == 2 || images.size() == 4) {
            return 2;
        }
        return 3;
    }

    /**
     * dp taken from the screen width by a row of the given count: 8dp around every image and 8dp
     * at the page edge.
     */
    public int getHorizontalSpacing(int rowImageNums) {
        return 16 * rowImageNums + 8;
    }

    /**
     * The same for the compact (mini) steps, whose images have 6dp around them.
     */
    public int getMiniHorizontalSpacing(int rowImageNums) {
        return 12 * rowImageNums + 6;
    }

    /**
     * The size of the tallest image (greatest height to width), so that all cells of a grid share
     * its ratio.
     */
    public ResolutionInfo getMaxResolution(List<String> images) {
        ResolutionInfo max = null;
        if (images != null) {
            for (String url : images) {
                ResolutionInfo info = CpaUtils.getInstance().getResolution(url);
                if (info.getWidth() <= 0) {
                    continue;
                }
                if (max == null || (long) info.getHeight() * max.getWidth() > (long) max.getHeight() * info.getWidth()) {
                    max = info;
                }
            }
        }
        return max != null ? max : new ResolutionInfo();
    }

    /**
     * Opens an example image of the step full screen.
     */
    public class ImageClickListener implements View.OnClickListener {
        public final String url;

        public ImageClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            openPreview(url);
        }
    }

    /**
     * Opens the screenshot the user uploaded full screen.
     */
    public class PreviewClickListener implements View.OnClickListener {
        public final String url;

        public PreviewClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            openPreview(url);
        }
    }

    public void openPreview(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        images.add(url);
        CpaImagePreviewActivity.start(getContext(), images, 0);
    }
}
