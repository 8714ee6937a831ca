/*
 * Shows a step's number, HTML title and a QR-code image 150dp wide, with the height taken from a
 * resolution parsed from the code's string. Nothing here is interactive: both branches clear the
 * download button's tag and listener, and isAskSuccess always passes.
 */
package app.cpa.templete;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.ResolutionInfo;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.util.ImageLoader;
import app.widget.divider.RoundOutlineProvider;
import cpa.util.CpaUtils;

public class CpaEqcodeMiniView extends BaseCpaTempleteView {

    public CpaEqcodeMiniView(@NonNull Context context) {
        super(context);
        View.inflate(context, R.layout.view_cpa_templete_eqcode_layout_mini, this);
    }

    @Override
    public boolean isAskSuccess(boolean hintIfFail) {
        return true;
    }

    @Override
    public void setData(final TempleteItem data) {
        TextView titleText = (BoldMediumTextView) findViewById(R.id.view_text_title);
        TextView numText = (BoldMediumTextView) findViewById(R.id.view_text_num);
        ImageView imgView = findViewById(R.id.view_image);
        // setOutlineProvider exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(4)));
        }
        final TextView downloadText = (ShapeTextView) findViewById(R.id.view_download);
        ResolutionInfo resolutionInfo = CpaUtils.getInstance().parseResolution(data.getQrcode(), false);
        int w = CpaUtils.getInstance().dpToPx(150);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgView.getLayoutParams();
        lp.width = w;
        // Height follows the parsed ratio, e.g. 150dp at density 3 is 450 px, and a 600×800 code
        // gives 450*800/600 = 600 px. With no parsed resolution the image is square.
        if (resolutionInfo != null) {
            int h = w * resolutionInfo.getHeight() / resolutionInfo.getWidth();
            lp.height = h;
        } else {
            lp.height = w;
        }
        imgView.setLayoutParams(lp);
        ImageLoader.getInstance().display(imgView, data.getQrcode());
        if (data != null) {
            numText.setText(data.getStep());
            titleText.setText(CpaUtils.getInstance().fromHtml(data.getTitle()));
            // Tag and listener are cleared on every bind, so a reused view never keeps an earlier
            // download handler.
            downloadText.setTag(null);
            downloadText.setOnClickListener(null);
        } else {
            downloadText.setTag(null);
            downloadText.setOnClickListener(null);
            titleText.setText("");
            numText.setText("0");
        }
    }

}
