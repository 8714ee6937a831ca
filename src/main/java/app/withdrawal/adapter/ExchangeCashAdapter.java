/*
 * Lists cash exchange amounts as a single-choice grid. selectedPosition marks the chosen row.
 * selectedMoney is only filled in as a side effect when that row is bound, either fully or through
 * a payload refresh. The adapter does not refresh itself when the selection changes.
 */
package app.withdrawal.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.mvp.adapter.BaseViewHolder;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.withdrawal.bean.ExchangeCashBean;

import java.util.List;

public class ExchangeCashAdapter extends BaseQuickAdapter<ExchangeCashBean.NormalNewBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is selected until changed.
     */
    public int selectedPosition = 0;
    public String selectedMoney = "";

    public ExchangeCashAdapter(@Nullable List<ExchangeCashBean.NormalNewBean> data) {
        super(R.layout.exchange_cash_money_item, data);
    }

    /**
     * Does not notify the adapter, so the caller must refresh the rows for the highlight and
     * selectedMoney to follow.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    /**
     * Empty until the selected row has been bound, and afterwards the money of the row bound most
     * recently at selectedPosition.
     */
    public String getSelectedMoney() {
        return selectedMoney;
    }

    @Override
    public void convert(BaseViewHolder helper, ExchangeCashBean.NormalNewBean item) {
        // Rows with no money are skipped entirely, so they never update the selection or
        // selectedMoney.
        if (item == null || TextUtils.isEmpty(item.getMoney())) {
            return;
        }
        helper.setText(R.id.item_money, "¥" + item.getMoney());
        helper.setText(R.id.item_money_desc, item.getLabel_txt());
        if (helper.getAdapterPosition() == selectedPosition) {
            selectedMoney = item.getMoney();
            item.getBind_phone();
            helper.getView(R.id.item_rootview).setSelected(true);
        } else {
            helper.getView(R.id.item_rootview).setSelected(false);
        }
    }

    // partial refresh: update the selection state
    @Override
    public void convert(BaseViewHolder helper, ExchangeCashBean.NormalNewBean item, List<Object> payloads) {
        super.convert(helper, item, payloads);
        // Re-applies only the selection state, so a refresh after setSelectedPosition updates the
        // highlight and selectedMoney.
        if (helper.getAdapterPosition() == selectedPosition) {
            selectedMoney = item.getMoney();
            item.getBind_phone();
            helper.getView(R.id.item_rootview).setSelected(true);
        } else {
            helper.getView(R.id.item_rootview).setSelected(false);
        }
    }
}
