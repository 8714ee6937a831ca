/*
 * Binds dated TaskItem rows, each showing a money amount, a relative day label and a status label.
 * The row's tag encodes what a tap should do: the item itself for a task due today, a message
 * string for one not yet due, and null for rows that are finished, expired or unknown. Colors,
 * background and the trailing arrow are chosen from status and day together.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpa.bean.TaskItem;

import cpa.util.CpaUtils;
import app.mvp.adapter.BaseViewHolder;
import app.util.Logger;

import java.util.List;

public class TasksListAdapter extends BaseQuickAdapter<TaskItem,BaseViewHolder> {

    public TasksListAdapter(@Nullable List<TaskItem> data) {
        super(R.layout.recycler_item_tasks_list, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final TaskItem item) {
        View view = holder.getView(R.id.item_root_view);
        final TextView tvState = holder.getView(R.id.tv_item_state);
        final TextView tvMoney = holder.getView(R.id.tv_item_money);
        final TextView tvDay = holder.getView(R.id.tv_item_day);
        // The money value goes through formatFenToYuan and is shown with a leading "+" and the "元"
        // suffix.
        tvMoney.setText(String.format("+%s元", CpaUtils.getInstance().formatFenToYuan(item.getMoney())));

        // Appending "000" scales the numeric text by 1000, so "1700" becomes "1700000", before
        // getRelativeDate reads it.
        String time = item.getDateline()+"000";
        String parseDate = CpaUtils.getInstance().getRelativeDate(time);
        // The computed label is stored back on the item, so code reading locationDate later gets
        // the same text that is shown here.
        item.setLocationDate(parseDate);
        tvDay.setText(parseDate);

        // Status codes "0" to "3" map to fixed labels. Anything else, including null, shows "未知".
        tvState.setText("0".equals(item.getStatus()) ? "未开始":
                "1".equals(item.getStatus()) ? "已完成":
                        "2".equals(item.getStatus()) ? "未完成":
                                "3".equals(item.getStatus())?"已失效":"未知"
        );

        // Only the row whose label equals "今天" is drawn bold.
        tvDay.getPaint().setFakeBoldText("今天".equals(parseDate));
        tvState.getPaint().setFakeBoldText("今天".equals(parseDate));

        // The drawable stays null unless the today branch sets it. Because
        // setCompoundDrawablesWithIntrinsicBounds runs at the end of every bind, a recycled row
        // loses any arrow it had before.
        Drawable rightDrawable = null;
        // Statuses other than "0" and "2" are never actionable, so they tag null. Statuses "0" and
        // "2" are then split by whether the label is today.
        if (!"0".equals(item.getStatus()) && !"2".equals(item.getStatus())) {
            if ("3".equals(item.getStatus())){
                //失效
                holder.itemView.setTag(null);
                tvDay.setTextColor(Color.parseColor("#999999"));
                tvMoney.setTextColor(Color.parseColor("#999999"));
                tvState.setTextColor(Color.parseColor("#999999"));
                view.setBackgroundResource(R.drawable.bg_button_gray_radius_4);
            }else  if ("1".equals(item.getStatus())){
                //已完成
                holder.itemView.setTag(null);
                tvDay.setTextColor(Color.parseColor("#333333"));
                tvMoney.setTextColor(Color.parseColor("#FF7F4B"));
                tvState.setTextColor(Color.parseColor("#333333"));
                view.setBackgroundResource(R.drawable.bg_button_gray_radius_4);
            }else {
                holder.itemView.setTag(null);
                //未知
            }
        }else {
            if ("今天".equals(parseDate)){
                //今天
                holder.itemView.setTag(item);
                tvMoney.setTextColor(Color.parseColor("#FFFFFF"));
                tvDay.setTextColor(Color.parseColor("#FFFFFF"));
                tvState.setTextColor(Color.parseColor("#FFFFFF"));
                tvState.setText("去完成");
                Logger.log("TasksListAdapter","convert-->今天："+item.getStatus());
                view.setBackgroundResource(R.drawable.bg_button_cpa_today);
                rightDrawable = mContext.getResources().getDrawable(R.drawable.ic_punch_more);
            }else {
                //未开始
                holder.itemView.setTag("任务还未开始~");
                tvDay.setTextColor(Color.parseColor("#333333"));
                tvMoney.setTextColor(Color.parseColor("#FF7F4B"));
                tvState.setTextColor(Color.parseColor("#999999"));
                view.setBackgroundResource(R.drawable.bg_button_gray_radius_4);
            }
        }

        // This runs for every status, so the end drawable is always reset to the value chosen
        // above.
        tvState.setCompoundDrawablesWithIntrinsicBounds(null,null,rightDrawable,null);
    }


}
