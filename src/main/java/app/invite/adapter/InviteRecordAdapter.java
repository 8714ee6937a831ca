/*
 * Binds each invite record to one row, showing the invited user's id, nickname, reward money and
 * registration time.
 */
package app.invite.adapter;

import android.support.annotation.Nullable;

import app.mvp.adapter.BaseViewHolder;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.invite.model.bean.InviteRecordBean;

import java.util.List;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordBean.ListBean,BaseViewHolder> {

    public InviteRecordAdapter(@Nullable List<InviteRecordBean.ListBean> data) {
        super(R.layout.invite_record_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InviteRecordBean.ListBean item) {
        // Null records return before the tag is set, so a recycled row keeps its old tag and
        // texts.
        if (item == null) return;
        // Storing the record as the row's tag lets a click handler get the bound record back from
        // the view alone.
        helper.itemView.setTag(item);
        helper.setText(R.id.record_user_id, item.getUserid());
        helper.setText(R.id.record_user_name, item.getNickname());
        helper.setText(R.id.record_item_money, item.getReward_money());
        helper.setText(R.id.record_item_time, item.getRegister_time());
    }
}
