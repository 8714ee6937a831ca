/*
 * Shows withdrawal records split into sections. Header rows use the label layout and take their
 * text from the bean's header field. Record rows use the item layout and show amount, review
 * status, account and date. Both convert paths cast to WithdrawalRecordBean.ListBean, so the data
 * list must hold only that type.
 */
package app.withdrawal.adapter;

import android.support.annotation.Nullable;

import app.mvp.adapter.BaseSectionQuickAdapter;
import app.mvp.adapter.BaseViewHolder;
import app.mvp.adapter.entity.SectionEntity;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.withdrawal.bean.WithdrawalRecordBean;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseSectionQuickAdapter {


    public WithdrawalRecordAdapter(@Nullable List data) {
        // The item layout comes first, then the section header layout.
        super(R.layout.withdrawal_record_item,  R.layout.withdrawal_record_label, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (WithdrawalRecordBean.ListBean) item);
    }

    public void bindHeader(BaseViewHolder holder, WithdrawalRecordBean.ListBean bean) {
        if (bean == null) {
            return;
        }
        // The header field is read directly, not through a getter.
        holder.setText(R.id.record_label, bean.header);
    }

    @Override
    public void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (WithdrawalRecordBean.ListBean) item);
    }

    public void bindItem(BaseViewHolder holder, WithdrawalRecordBean.ListBean bean) {
        if (bean == null) {
            return;
        }
        // Tags the row with the record id so click handling can recover it.
        holder.itemView.setTag(bean.getId());
        holder.setText(R.id.record_money, "¥" + bean.getAmount());
        // Status "2" shows "审核通过" (approved). Any other value, null included, shows "等待审核"
        // (awaiting review).
        holder.setText(R.id.record_status, "2".equals(bean.getStatus()) ? "审核通过" : "等待审核");
        holder.setText(R.id.record_acount, bean.getAccount());
        holder.setText(R.id.record_date, bean.getDate());
    }
}
