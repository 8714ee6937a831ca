/*
 * Binds GameInfo entries to the same take-apps row layout that TakeAppsAdapter uses, with a step
 * progress ring, an earned-and-days-left line, a step count and a status button. The button's
 * colors and text depend on review_status. The button carries the item as its tag and is
 * registered for child clicks.
 */
package app.adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.read.view.CircleProgressView;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.mvp.adapter.BaseViewHolder;
import app.util.ImageLoader;
import app.widget.divider.RoundOutlineProvider;

import java.util.List;

public class TakeGamesAdapter extends BaseQuickAdapter<GameInfo,BaseViewHolder> {

    public TakeGamesAdapter(@Nullable List<GameInfo> data) {
        super(R.layout.recycler_item_take_apps, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final GameInfo item) {
        if (item==null){
            return;
        }
        holder.itemView.setTag(item);
        CircleProgressView progressView = holder.getView(R.id.view_cir_progress);
        progressView.reset();
        // Both step values are parsed from strings. Null or non-numeric text throws
        // NumberFormatException.
        progressView.setTotalLinderCount(Integer.parseInt(item.getTotal_step()));
        progressView.setLinderProgress(Integer.parseInt(item.getStep()));
        holder.setText(R.id.item_title, item.getTitle());
        // Profit and surplus_day are inserted as raw text, with no money formatting.
        holder.setText(R.id.item_desc,String.format("已赚%s元 剩余%s天",item.getProfit(),item.getSurplus_day()));
        ImageView itemIcon = holder.getView(R.id.item_icon);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            itemIcon.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(6)));
        }
        ImageLoader.getInstance().display(itemIcon, item.getIcon());
        TextView itemTaskTake = holder.getView(R.id.item_task_take);
        itemTaskTake.setText(Html.fromHtml("<font color='#FA7F4C'>"+item.getStep()+"</font>/"+item.getTotal_step()));
        ShapeTextView statusView = holder.getView(R.id.item_status);
        // Status "0" greys the button in both states. Every other status uses the accent color,
        // with a darker shade when the button is selected.
        statusView.setBackGroundColor("0".equals(item.getReview_status())? Color.parseColor("#999999") : Color.parseColor("#FA7F4C"));
        statusView.setBackGroundSelectedColor("0".equals(item.getReview_status())? Color.parseColor("#999999"):Color.parseColor("#ae5e3d"));
        statusView.setTag(item);
        // "0" means done, "1" means under review and "2" means rejected. Any other value,
        // including null, shows "继续赚" followed by the raw money text. Note that here "2" means
        // rejected, unlike "3" in TakeAppsAdapter.
        statusView.setText("0".equals(item.getReview_status())?"已完成": "1".equals(item.getReview_status())?"审核中":"2".equals(item.getReview_status())? "审核不通过":"继续赚"+item.getMoney()+"元");

        holder.addOnClickListener(R.id.item_status);
    }

}
