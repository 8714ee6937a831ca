/*
 * Binds each TaskItem to a row that shows a date, a money amount with a leading plus, a status
 * icon and an optional tag. BaseQuickAdapter inflates recycler_item_cpa_more_days_item for each
 * row and calls convert with the holder and the item. convert fetches every child view from the
 * holder and sets each visibility again on every call, so a recycled row keeps nothing from the
 * item it showed before. The connector lines are hidden at the two ends of the list, so the chain
 * of lines starts at the first row and stops at the last.
 */
package app.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpa.bean.CpaLableItem;
import com.eltavex.duoduo.cpa.bean.TaskItem;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import cpa.util.CpaUtils;
import app.mvp.adapter.BaseViewHolder;
import app.util.Logger;

import java.util.List;

public class CpaMoreDaysAdapter extends BaseQuickAdapter<TaskItem,BaseViewHolder> {

    public CpaMoreDaysAdapter(@Nullable List<TaskItem> data) {
        super(R.layout.recycler_item_cpa_more_days_item, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final TaskItem item) {
        if (item==null){
            return;
        }
        TextView itemDate = holder.getView(R.id.item_date);
        TextView itemMoney = holder.getView(R.id.item_money);
        ImageView itemStatus = holder.getView(R.id.item_status);
        ShapeTextView itemTag = holder.getView(R.id.item_tag);
        View itemLineLeft = holder.getView(R.id.item_line_left);
        View itemLineRight = holder.getView(R.id.item_line_right);
        // Position 0 hides the left line, and position size-1 hides the right line. For three
        // items, row 2 hides its right line, and a list with a single item hides both lines.
        itemLineLeft.setVisibility(holder.getAdapterPosition()==0? View.INVISIBLE:View.VISIBLE);
        itemLineRight.setVisibility(holder.getAdapterPosition()==getData().size()-1? View.INVISIBLE:View.VISIBLE);

        // Appending "000" multiplies the numeric text by 1000, so "1700" becomes "1700000".
        // formatMonthDay then parses this scaled value.
        String time = item.getDateline()+"000";
        String parseDate = CpaUtils.getInstance().formatMonthDay(time);
        Logger.log("CpaMoreDaysAdapter","CpaMoreDaysAdapter-->convert-->parseDate:"+parseDate);
        itemDate.setText(parseDate);
        itemMoney.setText(String.format("+%s",CpaUtils.getInstance().formatFenToYuan(item.getMoney())));
        // A status of "1" swaps the date text for the status image. Every other status, including
        // null, shows the date and hides the image.
        itemDate.setVisibility("1".equals(item.getStatus())? View.GONE:View.VISIBLE);
        itemStatus.setVisibility("1".equals(item.getStatus())? View.VISIBLE:View.GONE);
        List<CpaLableItem> label = item.getLabel();
        // Only the first label is shown. A null or empty list blanks the tag and makes it
        // INVISIBLE rather than GONE, so the tag still takes up its space in the row.
        if (label!=null && label.size()>0){
            itemTag.setVisibility(View.VISIBLE);
            CpaLableItem lableItem = label.get(0);
            itemTag.setText(lableItem.getLabel_txt());
            // Style "1" gives a filled tag. Any other style gets a transparent fill with a 1dp
            // stroke and matching text color.
            if ("1".equals(lableItem.getLabel_style())){
                itemTag.setBackGroundColor(Color.parseColor("#FA7F4C"));
                itemTag.setBackGroundSelectedColor(Color.parseColor("#FA7F4C"));
                itemTag.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                itemTag.setBackGroundColor(Color.parseColor("#00000000"));
                itemTag.setBackGroundSelectedColor(Color.parseColor("#00000000"));
                itemTag.setStroke(ScreenUtils.dpToPx(1));
                itemTag.setStrokeColor(Color.parseColor("#FF7F4B"));
                itemTag.setTextColor(Color.parseColor("#FF7F4B"));
            }
        }else {
            itemTag.setText("");
            itemTag.setVisibility(View.INVISIBLE);
        }


    }


}
