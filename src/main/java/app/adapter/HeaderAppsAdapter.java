/*
 * Binds AppsData entries to cards sized so that two fit across the screen. Each card shows a
 * rounded icon, a bold title and a line naming the next reward.
 */
package app.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpa.bean.AppsData;
import com.eltavex.duoduo.util.ScreenUtils;

import cpa.util.CpaUtils;
import app.mvp.adapter.BaseViewHolder;
import app.util.ImageLoader;
import app.widget.divider.RoundOutlineProvider;

import java.util.List;

public class HeaderAppsAdapter extends BaseQuickAdapter<AppsData,BaseViewHolder> {
    public final int itemWidth;

    public HeaderAppsAdapter(@Nullable List<AppsData> data) {
        super(R.layout.recycler_item_header_apps, data);
        // The width is computed once, in the constructor. For example, a 1080px screen at density
        // 3 loses 144px for the 48dp, giving (1080-144)/2 = 468px per card.
        itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(48))/2;
    }

    @Override
    public void convert(final BaseViewHolder holder, final AppsData item) {
        if (item==null){
            return;
        }
        holder.itemView.setTag(item);
        View rootView = holder.getView(R.id.item_root_view);
        // The existing layout params are changed in place, so every bound card gets the shared
        // width.
        rootView.getLayoutParams().width = itemWidth;
        ImageView icon = holder.getView(R.id.item_icon);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            icon.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(6)));
        }
        TextView tvTitle = holder.getView(R.id.item_title);
        tvTitle.getPaint().setFakeBoldText(true);
        ImageLoader.getInstance().display(icon,item.getIcon());
        holder.setText(R.id.item_title, item.getTitle());
        TextView itemContent = holder.getView(R.id.item_content);
        // Html.fromHtml wraps only the "+amount元" part in a font tag, so just the amount is
        // colored and the "下一步" prefix keeps the default color.
        itemContent.setText(Html.fromHtml("下一步<font color='#FF7F4B'>"+String.format("+%s元", CpaUtils.getInstance().formatFenToYuan(item.getMoney()))+"</font>"));
    }

}
