/*
 * Binds each apprentice task entry to one row of a single item layout, filling the row's title,
 * money and reward-time text views from the entry.
 */
package app.invite.adapter;

import android.support.annotation.Nullable;

import app.mvp.adapter.BaseViewHolder;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.invite.model.bean.InviteApprenticeTaskBean;

import java.util.List;

public class InviteApprenticeTaskAdapter extends BaseQuickAdapter<InviteApprenticeTaskBean.ListBean,BaseViewHolder> {

    public InviteApprenticeTaskAdapter(@Nullable List<InviteApprenticeTaskBean.ListBean> data) {
        super(R.layout.invite_apprentice_task_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InviteApprenticeTaskBean.ListBean item) {
        // A null entry skips binding entirely, so a recycled row keeps the texts it showed before.
        if (item != null){
            helper.setText(R.id.task_label, item.getTitle());
            helper.setText(R.id.task_money, (item.getMoney()));
            helper.setText(R.id.task_time, (item.getReward_time()));
        }
    }
}
