/*
 * Binds PartAppInfo entries to task rows that show a step progress ring, a completed/total count,
 * an earnings line and a status button. The status view carries the item as its tag, and
 * addOnClickListener registers that view, so the adapter's child-click handling receives taps on
 * it. convert also writes a default review status back into the item.
 */
package app.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpa.bean.PartAppInfo;
import com.eltavex.duoduo.read.view.CircleProgressView;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import cpa.util.CpaUtils;
import app.mvp.adapter.BaseViewHolder;
import app.util.ImageLoader;
import app.widget.divider.RoundOutlineProvider;

import java.util.List;

public class TakeAppsAdapter extends BaseQuickAdapter<PartAppInfo,BaseViewHolder> {

    public TakeAppsAdapter(@Nullable List<PartAppInfo> data) {
        super(R.layout.recycler_item_take_apps, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final PartAppInfo item) {
        ShapeTextView statusView = holder.getView(R.id.item_status);
        if (item==null){
            // On a null item the status tag is cleared, so a listener that reads the tag gets null
            // instead of a previously bound item.
            statusView.setTag(null);
            return;
        }

        CircleProgressView progressView = holder.getView(R.id.view_cir_progress);
        progressView.reset();
        // Both totals come in as strings. A null or non-numeric value makes Integer.parseInt throw
        // NumberFormatException, and the bind stops at that point.
        progressView.setTotalLinderCount(Integer.parseInt(item.getTask_total()));
        progressView.setLinderProgress(Integer.parseInt(item.getComplete_total()));
        holder.itemView.setTag(item);
        holder.setText(R.id.item_title, item.getTitle());
        TextView itemDesc = holder.getView(R.id.item_desc);
        // A current task with a non-empty task_id shows the amount already earned. Failing that, a
        // next task shows the amount that can be earned, and with neither the line is empty.
        String sub = item.getCurrent()!=null && !TextUtils.isEmpty(item.getCurrent().getTask_id())?
                "已赚" +CpaUtils.getInstance().formatFenToYuan(item.getCurrent().getMoney())+"元" :
                item.getNext()!=null?"可赚" +CpaUtils.getInstance().formatFenToYuan(item.getNext().getMoney())+"元" :"";
        itemDesc.setText(sub);
        ImageView itemIcon = holder.getView(R.id.item_icon);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            itemIcon.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(6)));
        }
        ImageLoader.getInstance().display(itemIcon, item.getIcon());
        TextView itemTaskTake = holder.getView(R.id.item_task_take);
        itemTaskTake.setText(Html.fromHtml("<font color='#FA7F4C'>"+item.getComplete_total()+"</font>/"+item.getTask_total()));

        statusView.setTag(item);

        // a missing review status defaults to "0"
        if (TextUtils.isEmpty(item.getReview_status())){
            // This changes the bean held in the adapter's data, so later reads of this item see
            // "0" too.
            item.setReview_status("0");
        }
        // Checks run in this order: "1" means under review, "3" means rejected, then a next task
        // offers further earnings, then a current task means done, and otherwise "进入". For
        // example, status "0" with a next task reads "继续赚…元".
        statusView.setText("1".equals(item.getReview_status())?"审核中":
                "3".equals(item.getReview_status())?"审核不通过":
                        item.getNext()!=null?"继续赚"+CpaUtils.getInstance().formatFenToYuan(item.getNext().getMoney())+"元":
                                item.getCurrent()!=null?"已完成" : "进入"
        );

        holder.addOnClickListener(R.id.item_status);
    }

}
