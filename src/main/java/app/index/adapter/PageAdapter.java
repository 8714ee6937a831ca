/*
 * Binds page tabs into rows that show a title, an optional icon, a selection underline and a hot
 * badge. A minimum width, given through setMinWidth before binding, is applied to every row. Each
 * item's selected flag drives both the underline and the bold title.
 */
package app.index.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.start.model.bean.PageBean;

import app.util.ImageLoader;
import app.mvp.adapter.BaseViewHolder;

import java.util.List;

public class PageAdapter extends BaseQuickAdapter<PageBean, BaseViewHolder> {

    public PageAdapter(int layoutResId, @Nullable List<PageBean> data) {
        super(layoutResId, data);
    }

    /**
     * Zero or less leaves rows at their layout width; only positive values are applied.
     */
    public int minWidth;

    public void setMinWidth(int min_width) {
        this.minWidth = min_width;
    }

    @Override
    public void convert(BaseViewHolder helper, PageBean item) {
        if (item != null) {
            helper.itemView.setTag(item);
            if (minWidth > 0) {
                helper.getView(R.id.item_root).setMinimumWidth(minWidth);
            }
            View line = helper.getView(R.id.item_script);
            TextView tv_title = helper.getView(R.id.item_title);
            ImageView icon = helper.getView(R.id.item_icon);
            tv_title.setText(item.getText());
            String font_color = item.getFont_color();
            // An empty colour falls back to dark grey; a non-empty value that Color.parseColor
            // cannot parse throws an IllegalArgumentException.
            if (TextUtils.isEmpty(font_color)) {
                tv_title.setTextColor(Color.parseColor("#4A4A4A"));
            } else {
                tv_title.setTextColor(Color.parseColor(font_color));
            }
            line.setVisibility(item.isSelector() ? View.VISIBLE : View.INVISIBLE);
            // Bold is faked on the paint rather than through a typeface, so the selected title is
            // drawn thicker with the same font.
            tv_title.getPaint().setFakeBoldText(item.isSelector());
            if (!TextUtils.isEmpty(item.getImg_url())) {
                ImageLoader.getInstance().displayImage(icon, item.getImg_url());
            } else {
                // Resource 0 clears the image so a reused row does not keep another tab's icon.
                icon.setImageResource(0);
            }

            TextView item_hot = helper.getView(R.id.item_hot);
            // GONE rather than INVISIBLE removes the badge's space when there is no hot flag.
            if (TextUtils.isEmpty(item.getHot_flag())) {
                item_hot.setVisibility(View.GONE);
            } else {
                item_hot.setVisibility(View.VISIBLE);
                item_hot.setText(item.getHot_flag());
            }

        }
    }

}
