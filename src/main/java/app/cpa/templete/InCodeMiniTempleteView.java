/*
 * Shows a compact, display-only step with a step number, an HTML title and an invite code rendered
 * through fromHtml. On API 21 and above the code box gets rounded 4 dp corners. Its tag and click
 * listener are always cleared, so tapping the code does nothing here, and isAskSuccess always
 * passes.
 */
package app.cpa.templete;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;
import com.eltavex.duoduo.util.ScreenUtils;

import app.widget.divider.RoundOutlineProvider;
import cpa.util.CpaUtils;

public class InCodeMiniTempleteView extends BaseCpaTempleteView {

    public InCodeMiniTempleteView(@NonNull Context context) {
        super(context);

        inflate(context, R.layout.view_cpa_templete_incode_layout_mini, this);
    }


    @Override
    public void setData(TempleteItem templeteItem) {
        BoldMediumTextView tvTitle = findViewById(R.id.view_text_title);
        BoldMediumTextView tvCode = findViewById(R.id.view_text_code);
        // setOutlineProvider only exists from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvCode.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(4f)));
        }
        BoldMediumTextView tvNum = findViewById(R.id.view_text_num);
        if (templeteItem != null) {
            tvNum.setText(templeteItem.getStep());
            tvCode.setText(CpaUtils.getInstance().fromHtml(templeteItem.getCode()));
            tvTitle.setText(CpaUtils.getInstance().fromHtml(templeteItem.getTitle()));
            tvCode.setTag(null);
            tvCode.setOnClickListener(null);
        } else {
            tvTitle.setText("");
            tvCode.setText("");
            tvNum.setText("0");
            tvCode.setOnClickListener(null);
        }
    }

    @Override
    public boolean isAskSuccess(boolean showToast) {
        return true;
    }
}
