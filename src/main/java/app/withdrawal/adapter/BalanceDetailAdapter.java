/*
 * Shows a balance history list in which daily summary rows (view type 1) head individual balance
 * entries (view type 2). Each row's type field picks the sign. "1" is shown as income with a plus,
 * and any other value is shown as a deduction with a minus. convert sends each holder to the
 * binder for its view type.
 */
package app.withdrawal.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.mvp.adapter.BaseListAdapter;
import app.mvp.adapter.BaseViewHolder;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.withdrawal.bean.BalanceDetailBean;

import java.util.List;

public class BalanceDetailAdapter extends BaseListAdapter<BalanceDetailBean, BaseViewHolder> {


    public BalanceDetailAdapter(@Nullable List<BalanceDetailBean> datas) {
        super(datas);
        // view type 1: daily summary label, 2: single balance entry
        addItemType(1, R.layout.balance_detail_label);
        addItemType(2, R.layout.balance_detail_item);
    }

    public final void bindLabel(BaseViewHolder holder, BalanceDetailBean bean) {
        // Only the exact string "1" counts as income, and null or any other value shows a minus.
        // For example, sum_amount "3.50" with type "1" shows "+ 3.50元".
        if ("1".equals(bean.getType())) {
            holder.setText(R.id.balance_label, bean.getDay_date());
            holder.setText(R.id.balance_amount, String.format("+ %s元", bean.getSum_amount()));
        } else {
            holder.setText(R.id.balance_label, bean.getDay_date());
            holder.setText(R.id.balance_amount, String.format("- %s元", bean.getSum_amount()));
        }
    }

    public final void bindItem(BaseViewHolder holder, BalanceDetailBean bean) {
        if (bean == null) {
            return;
        }
        // Same sign rule as bindLabel, but the amount gets a ¥ prefix: amount "2" with type "0"
        // shows "- ¥2元".
        if ("1".equals(bean.getType())) {
            holder.setText(R.id.balance_money, String.format("+ ¥%s元", bean.getAmount()));
            holder.setText(R.id.balance_time, bean.getShort_time());
        } else {
            holder.setText(R.id.balance_money, String.format("- ¥%s元", bean.getAmount()));
            holder.setText(R.id.balance_time, bean.getShort_time());
        }
        // A non-empty subtitle takes precedence over the title for the description line.
        if (TextUtils.isEmpty(bean.getSub_title())) {
            holder.setText(R.id.balance_desc, bean.getTitle());
        } else {
            holder.setText(R.id.balance_desc, bean.getSub_title());
        }
    }

    @Override
    public void convert(BaseViewHolder helper, BalanceDetailBean item) {
        int type = helper.getItemViewType();
        // View types other than 1 and 2 bind nothing.
        switch (type) {
            case 1:
                bindLabel(helper, item);
                break;
            case 2:
                bindItem(helper, item);
                break;
        }

    }
}
