/*
 * Draws the punch-sign amount chips. Each chip shows its money with a yuan suffix, and its text
 * color and background follow the item's selected flag.
 */
package app.activity.week;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.PunchSignItem;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import app.mvp.adapter.BaseViewHolder;

import java.util.List;

public class PunchSignAdapter extends BaseQuickAdapter<PunchSignItem, BaseViewHolder> {
    public PunchSignAdapter(@Nullable List<PunchSignItem> data) {
        super(R.layout.recyclre_punsh_sign_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PunchSignItem item) {
        if (item != null) {
            TextView textView = helper.getView(R.id.item_text);
            // Money "5" is shown as "5元".
            textView.setText(String.format("%s元", item.getMoney()));
            // Selected chips get orange text and the "true" background; others get dark grey text
            // and the "false" background. Both are set on every bind so a recycled chip never
            // keeps a stale look.
            textView.setTextColor(Color.parseColor(item.isSelected() ? "#FF7200" : "#333333"));
            textView.setBackgroundResource(item.isSelected()?R.drawable.bg_punch_sign_item_true:R.drawable.bg_punch_sign_item_false);
        }
    }
}
