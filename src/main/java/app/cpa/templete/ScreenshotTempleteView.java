/*
 * Builds a screenshot-upload step: an optional example image next to an upload slot, two per row
 * in a FlexboxLayout. setData fills the number and title and then calls buildContent. buildContent
 * creates a fresh CpaUploadImageView each time, stores it in screenshotView, and sizes it with the
 * example's aspect ratio so the two tiles match. isAskSuccess and getTempleteScreenshot then
 * delegate validation and the uploaded screenshot to that upload view.
 */
package app.cpa.templete;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.google.android.flexbox.FlexboxLayout;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.ResolutionInfo;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;
import com.eltavex.duoduo.util.ScreenUtils;

import cpa.util.CpaUtils;

public class ScreenshotTempleteView extends BaseCpaTempleteView {

    public ScreenshotTempleteView(Context context) {
        super(context, null);

        inflate(context, R.layout.view_cpa_templete_screenshot_layout, this);
    }

    /**
     * Null until buildContent has run; the overrides below treat that case as nothing to check and
     * no screenshot.
     */
    public CpaUploadImageView screenshotView;

    @Override
    public boolean isAskSuccess(boolean showToast) {
        // Before any content is built, or after a null item, the step counts as passed.
        if (screenshotView != null) {
            return screenshotView.isAskSuccess(showToast);
        } else {
            return true;
        }
    }

    @Override
    public String getTempleteScreenshot() {
        if (screenshotView != null) {
            return screenshotView.getTempleteScreenshot();
        } else {
            return null;
        }
    }

    @Override
    public void setData(TempleteItem templeteItem) {
        BoldMediumTextView tvTitle = findViewById(R.id.view_text_title);
        BoldMediumTextView tvNum = findViewById(R.id.view_text_num);
        FlexboxLayout flexboxLayout = findViewById(R.id.view_image_content);
        if (templeteItem != null) {
            flexboxLayout.setVisibility(View.VISIBLE);
            tvNum.setText(templeteItem.getStep());
            tvTitle.setText(CpaUtils.getInstance().fromHtml(templeteItem.getTitle()));
            buildContent(templeteItem);
        } else {
            flexboxLayout.setVisibility(View.GONE);
            tvTitle.setText("");
            tvNum.setText("0");
        }
    }

    /**
     * Expects a non-null item, which setData guarantees by calling this only from its non-null
     * branch; the grid is cleared first so only one example and one upload slot exist.
     */
    public final void buildContent(TempleteItem item) {
        FlexboxLayout flexboxLayout = findViewById(R.id.view_image_content);
        flexboxLayout.removeAllViews();
        // two images per row
        int margin = ScreenUtils.dpToPx(8);
        int rowImageNums = 2;
        // With a 1080 px screen where 48 dp is 144 px, 936 px remain and each of the two tiles is
        // 468 px wide.
        int fixedWidthPixels = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(24 * rowImageNums);
        int imageSize = fixedWidthPixels / rowImageNums;
        //示例截图
        ResolutionInfo resolutionInfo = new ResolutionInfo();
        if (!TextUtils.isEmpty(item.getExample())) {
            String url = item.getExample();
            resolutionInfo = CpaUtils.getInstance().getResolution(url);
            final CpaImageView ivContent = new CpaImageView(getContext());
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
                    imageSize,
                    imageSize * resolutionInfo.getHeight() / resolutionInfo.getWidth()
            );
            imageViewParams.setMargins(margin, margin, margin, margin);
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.addView(ivContent, imageViewParams);
            flexboxLayout.addView(frameLayout);
            ivContent.showScreenshotWithRatio(imageSize, url);
            ivContent.setOnClickListener(new ImageClickListener(url));
        }
        //截图区域
        screenshotView = new CpaUploadImageView(getContext());
        // mCallback is read at this point, so it has to be set before setData for the
        // upload view to receive it.
        screenshotView.setCallback(this.mCallback);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
                imageSize,
                imageSize * resolutionInfo.getHeight() / resolutionInfo.getWidth());
        imageViewParams.setMargins(margin, margin, margin, margin);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(screenshotView, imageViewParams);
        flexboxLayout.addView(frameLayout);
        //设置截图区域的参照图
        screenshotView.setImageUrl(item.getImage());
    }
}
