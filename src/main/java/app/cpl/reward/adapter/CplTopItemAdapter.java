/*
 * Binds the entries inside one leaderboard row: rank from adapter position, user id, arrival time
 * and reward money prefixed with +.
 */
package app.cpl.reward.adapter;

import android.support.annotation.Nullable;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpl.bean.CplTopInfo;

import app.mvp.adapter.BaseViewHolder;
import cpa.util.CpaUtils;

import java.util.List;

/**
 * 排行榜
 */
public class CplTopItemAdapter extends BaseQuickAdapter<CplTopInfo, BaseViewHolder> {

    public CplTopItemAdapter(@Nullable List<CplTopInfo> data) {
        super(R.layout.recycler_item_cpl_top_item, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final CplTopInfo item) {
        // A null item sets nothing, so the recycled row keeps its old text.
        if (item != null) {
            // arrive_time is scaled by appending "000" to its text before parsing, e.g. 12 becomes
            // 12000; a null value yields the text "null000".
            long arriveTime = CpaUtils.getInstance().parseLong(item.getArrive_time()+"000");
            helper.setText(R.id.item_top_num, CpaUtils.getInstance().intToString(helper.getAdapterPosition()+1));
            helper.setText(R.id.item_user_id, item.getUserid());
            // Shown as month-day hour:minute, without the year.
            helper.setText(R.id.item_time, CpaUtils.getInstance().formatDate(arriveTime, "MM-dd HH:mm"));
            helper.setText(R.id.item_reward, "+" + item.getReward_money());


        }
    }






}
