/*
 * Builds a full-size step card with a step number, an HTML title and a tappable grid of images.
 * Unlike the mini variant, the row width comes from the real screen width minus
 * getHorizontalSpacing, margins are 8 dp, and each image gets an ImageClickListener for its own
 * URL. When mFunctionDisabled is set, both text views drop to 12 dp before content is filled. The
 * grid is cleared and rebuilt on each setData call, and isAskSuccess always returns true.
 */
package app.cpa.templete;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.google.android.flexbox.FlexboxLayout;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.ResolutionInfo;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;
import com.eltavex.duoduo.util.ScreenUtils;

import app.util.Logger;
import cpa.util.CpaUtils;

public class ImageTempleteView extends BaseCpaTempleteView {
    public ImageTempleteView(Context context) {
        super(context, null);

        inflate(context, R.layout.view_cpa_templete_image_layout, this);
    }

    @Override
    public void setData(TempleteItem templeteItem) {
        BoldMediumTextView tvTitle = findViewById(R.id.view_text_title);
        BoldMediumTextView tvNum = findViewById(R.id.view_text_num);
        FlexboxLayout flexboxLayout = findViewById(R.id.view_image_content);
        if (mFunctionDisabled) {
            // dpToPx already returns pixels, so the size is passed with COMPLEX_UNIT_PX to avoid
            // converting twice.
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(12));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(12));
        }
        flexboxLayout.removeAllViews();
        if (templeteItem != null) {
            tvNum.setText(templeteItem.getStep());
            tvTitle.setText(CpaUtils.getInstance().fromHtml(templeteItem.getTitle()));
            int margin = ScreenUtils.dpToPx(8);
            int rowImageNums = getRowImageNums(templeteItem.getImages());
            // For example, a screen 1080 px wide with spacing that converts to 144 px leaves 936
            // px, and with two images per row each image is 468 px wide.
            int fixedWidthPixels = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(getHorizontalSpacing(rowImageNums));
            int imageSize = fixedWidthPixels / rowImageNums;
            if (templeteItem.getImages() != null) {
                flexboxLayout.setVisibility(View.VISIBLE);
                ResolutionInfo resolutionInfo = getMaxResolution(templeteItem.getImages());
                Logger.log("BaseCpaTempleteView", "setData-->MaxResolution:" + resolutionInfo.toString());
                for (int i = 0; i < templeteItem.getImages().size(); i++) {
                    String url = templeteItem.getImages().get(i);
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
                    // Each listener captures its own url, so a tap passes the URL of the tapped
                    // image rather than the last one in the loop.
                    ivContent.setOnClickListener(new ImageClickListener(url));
                }
            } else {
                flexboxLayout.setVisibility(View.GONE);
            }
        } else {
            flexboxLayout.setVisibility(View.GONE);
            tvTitle.setText("");
            tvNum.setText("0");
        }
    }

    @Override
    public boolean isAskSuccess(boolean showToast) {
        return true;
    }
}
