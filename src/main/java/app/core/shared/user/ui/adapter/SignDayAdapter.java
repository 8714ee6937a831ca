package app.core.shared.user.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.user.bean.NewSignTaskBean;

import app.mvp.adapter.BaseViewHolder;

import java.util.List;

/**
 * The day strip of the sign-in page: each day with its red-packet amount; received days
 * (receive_state "1") are shown in the app colour.
 */
public class SignDayAdapter extends BaseQuickAdapter<NewSignTaskBean.DayListBean, BaseViewHolder> {

    public SignDayAdapter(@Nullable List<NewSignTaskBean.DayListBean> data) {
        super(R.layout.recycler_item_sign_day, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NewSignTaskBean.DayListBean item) {
        helper.setText(R.id.sign_day_text, item.getDay());
        helper.setText(R.id.sign_day_money, item.getMoney());
        TextView money = helper.getView(R.id.sign_day_money);
        money.setTextColor("1".equals(item.getReceive_state()) ? Color.parseColor("#FF5A3C") : Color.parseColor("#999999"));
    }
}
