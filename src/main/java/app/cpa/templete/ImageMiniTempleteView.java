/*
 * Fills a compact, display-only step card with a step number, an HTML title and a grid of
 * reference images in a FlexboxLayout. setData rebuilds the grid from scratch on every call. Each
 * image's width comes from a fixed 310 dp row and the base class's per-row count and spacing. All
 * images take the height ratio of the largest resolution in the list. The images have no click
 * handler, and isAskSuccess always passes because there is nothing to fill in.
 */
package app.cpa.templete;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.google.android.flexbox.FlexboxLayout;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.ResolutionInfo;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;

import cpa.util.CpaUtils;

public class ImageMiniTempleteView extends BaseCpaTempleteView {

    public ImageMiniTempleteView(Context context) {
        super(context, null);

        inflate(context, R.layout.view_cpa_templete_image_layout_mini, this);
    }


    @Override
    public void setData(TempleteItem templeteItem) {
        BoldMediumTextView tvTitle = findViewById(R.id.view_text_title);
        BoldMediumTextView tvNum = findViewById(R.id.view_text_num);
        FlexboxLayout flexboxLayout = findViewById(R.id.view_image_content);
        // Clearing first keeps repeated setData calls from stacking old images under the new ones.
        flexboxLayout.removeAllViews();
        if (templeteItem != null) {
            tvNum.setText(templeteItem.getStep());
            tvTitle.setText(CpaUtils.getInstance().fromHtml(templeteItem.getTitle()));
            int margin = CpaUtils.getInstance().dpToPx(6f);
            int rowImageNums = getRowImageNums(templeteItem.getImages());
            // The usable width is 310 dp minus the spacing for that many images per row, then
            // split evenly between the images of one row.
            int fixedWidthPixels = CpaUtils.getInstance().dpToPx(310f - getMiniHorizontalSpacing(rowImageNums));
            int imageSize = fixedWidthPixels / rowImageNums;
            if (templeteItem.getImages() != null) {
                flexboxLayout.setVisibility(View.VISIBLE);
                ResolutionInfo resolutionInfo = getMaxResolution(templeteItem.getImages());
                for (int i = 0; i < templeteItem.getImages().size(); i++) {
                    final CpaImageView ivContent = new CpaImageView(getContext());
                    // Height is multiplied before dividing so integer math keeps precision: with
                    // imageSize 300 and a 1080x1920 resolution, 300*1920/1080 gives 533 px.
                    FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
                            imageSize,
                            imageSize * resolutionInfo.getHeight() / resolutionInfo.getWidth()
                    );
                    imageViewParams.setMargins(margin, margin, margin, margin);
                    FrameLayout frameLayout = new FrameLayout(getContext());
                    frameLayout.addView(ivContent, imageViewParams);
                    flexboxLayout.addView(frameLayout);
                    ivContent.showScreenshotWithRatio(imageSize, templeteItem.getImages().get(i));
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
