/*
 * Template view that shows one screenshot scaled to a given width while keeping the image's own
 * aspect ratio, inside a view with a 4dp rounded outline.
 */
package app.cpa.templete;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.ResolutionInfo;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.util.ScreenUtils;

import cpa.util.CpaUtils;
import app.util.ImageLoader;
import app.widget.divider.RoundOutlineProvider;

/**
 * Read-only image template with no user input, so isAskSuccess always passes.
 */
public class CpaImageView extends BaseCpaTempleteView {
    public CpaImageView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.view_cpa_templete_image, this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(4)));
        }
    }

    @Override
    public void setData(TempleteItem item) {

    }

    @Override
    public boolean isAskSuccess(boolean changeIndex) {
        return true;
    }

    public void showScreenshotWithRatio(int showWidth, String imageUrl){
        ImageView screenshotImage = findViewById(R.id.cpa_screenshot_image);

        ResolutionInfo resolutionInfo = CpaUtils.getInstance().getResolution(imageUrl);
        // The cast requires the image's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)screenshotImage.getLayoutParams();
        layoutParams.width = showWidth;
        // Multiplying before dividing keeps integer precision: width 1080 with a 750x1334
        // resolution gives 1080*1334/750 = 1920 after truncation. A resolution width of zero would
        // throw ArithmeticException.
        layoutParams.height = showWidth * resolutionInfo.getHeight() / resolutionInfo.getWidth();
        screenshotImage.setLayoutParams(layoutParams);

        ImageLoader.getInstance().displayImage(screenshotImage, imageUrl);
    }
}
