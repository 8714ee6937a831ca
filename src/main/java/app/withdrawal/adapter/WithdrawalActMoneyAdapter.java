/*
 * Lists withdrawal amount strings, each shown with a 元 suffix, and highlights the row at
 * selectedPosition. A payload refresh updates only the highlight.
 */
package app.withdrawal.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.mvp.adapter.BaseViewHolder;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import java.util.List;

public class WithdrawalActMoneyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;

    public WithdrawalActMoneyAdapter(@Nullable List<String> data) {
        super(R.layout.withdrawal_act_money_item, data);
    }

    /**
     * Does not notify, so the caller must refresh the affected rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Empty strings bind nothing, not even the selection state. For example, "50" shows "50元".
        if (!TextUtils.isEmpty(item)) {
            helper.setText(R.id.withdrawal_act_money, item + "元");

            if (helper.getAdapterPosition() == selectedPosition) {
                helper.getView(R.id.item_rootview).setSelected(true);
            } else {
                helper.getView(R.id.item_rootview).setSelected(false);
            }
        }
    }

    // partial refresh: update the selection state
    @Override
    public void convert(BaseViewHolder helper, String item, List<Object> payloads) {
        super.convert(helper, item, payloads);
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.getView(R.id.item_rootview).setSelected(true);
        } else {
            helper.getView(R.id.item_rootview).setSelected(false);
        }
    }
}
