/*
 * Variant of the task-reward list that also shows a reward-card bonus: only the row whose
 * is_current is "1" gets a label with cardAmount formatted by formatFenToYuan, and only when the
 * amount is neither empty nor "0". It reuses the same row layout, status-driven button styling and
 * current-row background, and forwards button taps with the item and adapter position to the
 * listener from setCardClickListener. setCardAmount rebinds all rows at once; clearCardAmount only
 * nulls the field, so visible labels change on the next rebind.
 */
package app.cpl.reward.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpl.bean.CplTaskRewardItem;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.mvp.adapter.BaseViewHolder;
import cpa.util.CpaUtils;

import java.util.List;

/**
 * 任务奖励-有卡券
 */
public class CplTaskRewardCardAdapter extends BaseQuickAdapter<CplTaskRewardItem, BaseViewHolder> {

    /**
     * Card bonus as text; starts at "0", so no label shows until setCardAmount supplies a real
     * amount.
     */
    public String cardAmount = "0";

    //点击领取
    public OnCardRewardClickListener cardClickListener;

    public CplTaskRewardCardAdapter(@Nullable List<CplTaskRewardItem> data) {
        super(R.layout.recycler_item_cpl_task_reward, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final CplTaskRewardItem item) {
        // A null item sets nothing and leaves the recycled row as it was.
        if (item != null) {
            //序号
            helper.setText(R.id.reward_item_no, CpaUtils.getInstance().intToString(helper.getAdapterPosition()+1));
            //奖励金额
            helper.setText(R.id.reward_item_money, String.format("+%s元", CpaUtils.getInstance().formatFenToYuan(item.getMoney())));
            //任务描述
            helper.setText(R.id.reward_item_desc, item.getName());

            TextView cardView = helper.getView(R.id.reward_item_card);
            //卡券
            if ("1".equals(item.getIs_current())) {
                // Only the current row shows the bonus; e.g. cardAmount "0" or null yields an
                // empty label even on that row.
                cardView.setText(hasCardAmount(this.cardAmount) ?
                        String.format("（奖励卡+%s元）", CpaUtils.getInstance().formatFenToYuan(cardAmount)) : "");
            }else {
                // Cleared explicitly because recycled row views may still carry an earlier label.
                cardView.setText("");
            }
            ShapeTextView button = helper.getView(R.id.reward_item_btn);
            // Same status mapping as the plain reward adapter: label plus normal and pressed
            // colours per status.
            if ("0".equals(item.getStatus())) {
                button.setText("点击领取");
                button.setBackGroundColor(Color.parseColor("#FF7F4B"));
                button.setBackGroundSelectedColor(Color.parseColor("#FF7733"));
            } else if ("1".equals(item.getStatus())) {
                button.setText("待领取");
                button.setBackGroundColor(Color.parseColor("#FFBB00"));
                button.setBackGroundSelectedColor(Color.parseColor("#FCC457"));
            } else if ("2".equals(item.getStatus())) {
                button.setText("已领取");
                button.setBackGroundColor(Color.parseColor("#DBDBDB"));
                button.setBackGroundSelectedColor(Color.parseColor("#AAAAAA"));
            } else {
                button.setText("点击领取");
                button.setBackGroundColor(Color.parseColor("#FF7F4B"));
                button.setBackGroundSelectedColor(Color.parseColor("#FF7733"));
            }

            //当前奖励
            helper.getView(R.id.item_current_item).setBackgroundResource("1".equals(item.getIs_current()) ? R.drawable.bg_cpl_task_current_item : R.drawable.bg_button_gray_radius_4);

            // The position is read at click time, and with no listener set a tap does nothing.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardClickListener != null) {
                        cardClickListener.onCardRewardClick(item, helper.getAdapterPosition());
                    }
                }
            });


        }
    }

    /**
     * False for null, empty or exactly "0"; any other text, e.g. "0.00" or "150", counts as an
     * amount.
     */
    public final boolean hasCardAmount(String cardAmount) {
        if(TextUtils.isEmpty(cardAmount) || cardAmount.equals("0")) {
            return false;
        }
        return true;
    }

    /**
     * 奖励卡金额
     */
    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
        // Rebinds every row so the current row's label picks up the new amount.
        notifyDataSetChanged();
    }

    public void clearCardAmount() {
        // Nulls the amount without notifying, so visible rows keep their label until rebound;
        // hasCardAmount then treats it as absent.
        this.cardAmount = null;
    }

    public void setCardClickListener(OnCardRewardClickListener clickListener) {
        this.cardClickListener = clickListener;
    }

    /**
     * Receives the tapped reward item and its adapter position at click time.
     */
    public interface OnCardRewardClickListener {
        void onCardRewardClick(CplTaskRewardItem item, int position);
    }



}
