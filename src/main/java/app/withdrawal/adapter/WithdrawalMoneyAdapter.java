/*
 * Lists withdrawal amounts of two kinds. Selectable amounts (view type 0) show an optional tip and
 * a highlight. Sign-in amounts (view type 1) show only the price. selectedMoney is taken from the
 * type-0 row at selectedPosition whenever that row is bound, so it reflects the last bind rather
 * than the data directly.
 */
package app.withdrawal.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.mvp.adapter.BaseListAdapter;
import app.mvp.adapter.BaseViewHolder;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.withdrawal.bean.WithdrawalBean;

import java.util.List;

public class WithdrawalMoneyAdapter extends BaseListAdapter<WithdrawalBean.NormalNewBean, BaseViewHolder> {
    /**
     * Starts at 0, so the row at position 0 is treated as selected at first.
     */
    public int selectedPosition = 0;
    /**
     * Empty until the selected row has been bound. Type-1 rows never set it.
     */
    public String selectedMoney = "";

    public WithdrawalMoneyAdapter(@Nullable List<WithdrawalBean.NormalNewBean> datas) {
        super(datas);
        // view type 0: selectable amount, 1: sign-in amount
        addItemType(0, R.layout.withdrawal_money_item);
        addItemType(1, R.layout.withdrawal_sign_money_item);
    }

    public final void bindSignMoney(BaseViewHolder holder, WithdrawalBean.NormalNewBean bean) {
        // Rows with no money are skipped, so they show no price.
        if (bean == null || TextUtils.isEmpty(bean.getMoney())) {
            return;
        }
        holder.setText(R.id.item_money, "¥" + bean.getMoney());
    }

    public final void bindMoneyItem(BaseViewHolder holder, WithdrawalBean.NormalNewBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getMoney())) {
            return;
        }
        holder.setText(R.id.item_money, "¥" + bean.getMoney());
        TextView tipsView = holder.getView(R.id.item_money_tips);
        // INVISIBLE keeps the tip's space, so rows with and without a tip stay the same height.
        if (TextUtils.isEmpty(bean.getLabel_txt())) {
            tipsView.setVisibility(View.INVISIBLE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(bean.getLabel_txt());
        }
        // Sets selectedMoney as it highlights, so binding the selected row is what makes
        // getSelectedMoney valid.
        if (holder.getAdapterPosition() == selectedPosition) {
            selectedMoney = bean.getMoney();
            bean.getBind_phone();
            holder.getView(R.id.item_rootview).setSelected(true);
        } else {
            holder.getView(R.id.item_rootview).setSelected(false);
        }
    }

    /**
     * Does not refresh any row. Call notify afterwards so the highlight and selectedMoney follow.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public String getSelectedMoney() {
        return selectedMoney;
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawalBean.NormalNewBean item) {
        if (item == null) {
            return;
        }

        // Tags the row with its whole bean, before dispatch, so both view types carry it.
        helper.itemView.setTag(item);

        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                bindMoneyItem(helper, item);
                break;

            case 1:
                bindSignMoney(helper, item);
                break;
        }
    }

    // partial refresh: update the selection state of selectable amounts
    @Override
    public void convert(BaseViewHolder helper, WithdrawalBean.NormalNewBean item, List<Object> payloads) {
        super.convert(helper, item, payloads);
        // Sign-in rows are never selectable, so a payload refresh leaves them untouched.
        if (helper.getItemViewType() != 0) {
            return;
        }
        if (helper.getAdapterPosition() == selectedPosition) {
            selectedMoney = item.getMoney();
            item.getBind_phone();
            helper.getView(R.id.item_rootview).setSelected(true);
        } else {
            helper.getView(R.id.item_rootview).setSelected(false);
        }
    }
}
