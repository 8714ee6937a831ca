/*
 * Shows exchange records in which group labels (view type 1) head record entries (view type 2),
 * with view type 0 as a fallback layout. Entries with status "2" show a claim button that reports
 * the record id to an OnClaimListener. Other statuses show a plain status text. Every bound row's
 * item view is tagged with the record id.
 */
package app.withdrawal.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.mvp.adapter.BaseListAdapter;
import app.mvp.adapter.BaseViewHolder;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.withdrawal.bean.ExchangeRecordBean;

import java.util.List;

public class ExchangeRecordAdapter extends BaseListAdapter<ExchangeRecordBean.ListBean, BaseViewHolder> {
    /**
     * Read at click time, so it may be set after rows are bound.
     */
    public OnClaimListener listener;

    public ExchangeRecordAdapter(@Nullable List<ExchangeRecordBean.ListBean> datas) {
        super(datas);
        // view type 0: fallback layout, 1: group label, 2: record entry
        addItemType(0, R.layout.recycler_item_unknown);
        addItemType(1, R.layout.exchange_record_label);
        addItemType(2, R.layout.exchange_record_item);
    }

    public final void bindLabel(BaseViewHolder holder, ExchangeRecordBean.ListBean bean) {

        holder.setText(R.id.record_label, bean.getGroup());
    }

    public final void bindItem(BaseViewHolder holder, final ExchangeRecordBean.ListBean bean) {

        holder.setText(R.id.record_money, bean.getAmount());
        holder.setText(R.id.record_acount, bean.getAccount());
        holder.setText(R.id.record_date, bean.getDate());

        // Each branch hides the other status view, because recycled holders may still show it from
        // an earlier row.
        if ("2".equals(bean.getStatus())) {
            TextView view = holder.getView(R.id.record_status_unclaimed);
            view.setText(bean.getBut_txt());
            view.setVisibility(View.VISIBLE);

            holder.setVisible(R.id.record_status, false);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClaim(bean.getId());
                    }
                }
            });
        } else {
            TextView view = holder.getView(R.id.record_status);
            view.setText(bean.getBut_txt());
            view.setVisibility(View.VISIBLE);

            holder.setVisible(R.id.record_status_unclaimed, false);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ExchangeRecordBean.ListBean item) {
        if (item == null) {
            return;
        }
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                bindLabel(helper, item);
                break;
            case 2:
                bindItem(helper, item);
                break;
        }
        // Tags all non-null rows, labels and fallback rows included, with the id.
        helper.itemView.setTag(item.getId());
    }

    /**
     * Receives the id of the record whose claim button was tapped.
     */
    public interface OnClaimListener {
        void onClaim(String id);
    }

    public void setListener(OnClaimListener listener) {
        this.listener = listener;
    }
}
