/*
 * Binds leaderboard rows: each CplRewardTopInfo shows its 1-based rank, its reward amount prefixed
 * with +, and its description, and hosts a nested RecyclerView filled by a CplTopItemAdapter with
 * the item's detail entries.
 */
package app.cpl.reward.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpl.bean.CplRewardTopInfo;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;

import app.mvp.adapter.BaseViewHolder;
import cpa.util.CpaUtils;

import java.util.List;

/**
 * 排行榜
 */
public class CplRewardTopAdapter extends BaseQuickAdapter<CplRewardTopInfo, BaseViewHolder> {

    public CplRewardTopAdapter(@Nullable List<CplRewardTopInfo> data) {
        super(R.layout.recycler_item_cpl_top, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final CplRewardTopInfo item) {
        // A null item sets nothing, so the recycled row keeps its previous content; a missing
        // detail shows the amount as +0.
        if (item != null) {
            // The item is attached as the row view's tag so it can be recovered from the view.
            helper.itemView.setTag(item);
            //序号
            helper.setText(R.id.reward_item_no, CpaUtils.getInstance().intToString(helper.getAdapterPosition()+1));
            //奖励金额
            helper.setText(R.id.reward_item_money, String.format("+%s", item.getDetail() != null ? item.getDetail().getAmount() : "0"));
            //任务描述
            helper.setText(R.id.item_title, item.getDescription());

            // A new layout manager and nested adapter are created on every bind, replacing what
            // the recycled row held.
            RecyclerView recyclerView = helper.getView(R.id.item_recycler_view);
            recyclerView.setLayoutManager(new IndexLinLayoutManager(mContext, 1, false));
            // A missing detail or detail list hands null to the nested adapter.
            recyclerView.setAdapter(new CplTopItemAdapter(item.getDetail() != null && item.getDetail().getData() != null ? item.getDetail().getData() : null));

        }
    }






}
