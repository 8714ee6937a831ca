/*
 * Shows a step with a number, an HTML title and an invite code that the user can copy by tapping
 * it. When the function is enabled, the raw code string from the item is stored as the view's tag,
 * and the click listener reads it back from there. The copied text is therefore the unrendered
 * code, not the fromHtml output shown on screen. In the disabled or empty state the tag and
 * listener are removed, and isAskSuccess always passes.
 */
package app.cpa.templete;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;
import com.eltavex.duoduo.util.ScreenUtils;

import app.util.Logger;
import app.util.ToastUtil;
import app.widget.divider.RoundOutlineProvider;
import cpa.util.CpaUtils;

public class InCodeTempleteView extends BaseCpaTempleteView {

    public InCodeTempleteView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.view_cpa_templete_incode_layout, this);
    }

    @Override
    public void setData(TempleteItem templeteItem) {
        BoldMediumTextView tvTitle = findViewById(R.id.view_text_title);
        BoldMediumTextView tvCode = findViewById(R.id.view_text_code);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvCode.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(4f)));
        }
        BoldMediumTextView tvNum = findViewById(R.id.view_text_num);
        if (templeteItem != null) {
            tvNum.setText(templeteItem.getStep());
            tvCode.setText(CpaUtils.getInstance().fromHtml(templeteItem.getCode()));
            tvTitle.setText(CpaUtils.getInstance().fromHtml(templeteItem.getTitle()));
            if (!mFunctionDisabled) {
                tvCode.setTag(templeteItem.getCode());
                tvCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reading from the tag rather than the item means the listener copies
                        // whatever code the last setData stored.
                        String code = (String) v.getTag();
                        Logger.log("BaseCpaTempleteView", "code:" + code);
                        // An empty or null code skips both the copy and the toast.
                        if (!TextUtils.isEmpty(code)) {
                            CpaUtils.getInstance().copyToClipboard(getContext(), code);
                            ToastUtil.show("已复制到粘贴板");
                        }
                    }
                });
            } else {
                tvCode.setTag(null);
                tvCode.setOnClickListener(null);
            }
        } else {
            // A null item blanks both texts, shows step "0" and removes the copy action.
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
