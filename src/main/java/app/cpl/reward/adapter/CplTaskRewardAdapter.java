/*
 * Binds the task-reward steps of a CPL task: each row shows its 1-based position, the money
 * formatted by formatFenToYuan with a 元 suffix, the step name, a highlighted background when
 * is_current is "1", and a claim button whose text and colours follow status. Button taps are
 * forwarded with the item and its adapter position to the listener set through
 * setRewardClickListener. The card label is always hidden in this variant.
 */
package app.cpl.reward.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpl.bean.CplTaskRewardItem;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.mvp.adapter.BaseViewHolder;
import cpa.util.CpaUtils;

import java.util.List;

/**
 * 任务奖励
 */
public class CplTaskRewardAdapter extends BaseQuickAdapter<CplTaskRewardItem, BaseViewHolder> {

    //点击领取
    public OnRewardClickListener rewardClickListener;

    public CplTaskRewardAdapter(@Nullable List<CplTaskRewardItem> data) {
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
            //卡券
            helper.setVisible(R.id.reward_item_card, false);
            //当前奖励
            helper.getView(R.id.item_current_item).setBackgroundResource("1".equals(item.getIs_current()) ? R.drawable.bg_cpl_task_current_item : R.drawable.bg_button_gray_radius_4);

            // Each status sets the label plus both the normal and pressed background colours: "0"
            // 点击领取, "1" 待领取, "2" 已领取.
            ShapeTextView button = helper.getView(R.id.reward_item_btn);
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
            // A fresh listener is set on each bind; the position is read at click time, and with
            // no listener set a tap does nothing.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewardClickListener != null) {
                        rewardClickListener.onRewardClick(item, helper.getAdapterPosition());
                    }
                }
            });


        }
    }

    /**
     * Can be set after rows are bound, since the field is read on every click.
     */
    public void setRewardClickListener(OnRewardClickListener clickListener) {
        this.rewardClickListener = clickListener;
    }

    /**
     * Receives the tapped reward item and its adapter position at click time.
     */
    public interface OnRewardClickListener {
        void onRewardClick(CplTaskRewardItem item, int position);
    }

}
