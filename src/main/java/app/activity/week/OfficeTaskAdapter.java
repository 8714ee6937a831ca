/*
 * Binds the user's task-card rows: title, subtitle, time, button text, a bolded maximum reward and
 * an image. The row and its open button are both tagged with the item, so a click on either can
 * read it back.
 */
package app.activity.week;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.HomeOfficeIndexBean;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import app.util.ImageLoader;
import app.mvp.adapter.BaseViewHolder;

import java.util.List;

public class OfficeTaskAdapter extends BaseQuickAdapter<HomeOfficeIndexBean.MyCardBean.CardListBean, BaseViewHolder> {
    public OfficeTaskAdapter(@Nullable List<HomeOfficeIndexBean.MyCardBean.CardListBean> data) {
        super(R.layout.recycler_item_office_task, data);

    }

    @Override
    public void convert(BaseViewHolder helper, HomeOfficeIndexBean.MyCardBean.CardListBean item) {
        if (item != null) {
            helper.itemView.setTag(item);
            helper.getView(R.id.item_btn_open).setTag(item);
            // The open button is registered for the adapter's child-click callbacks; convert
            // itself attaches no handler.
            helper.addOnClickListener(R.id.item_btn_open);
            TextView tvMoney = helper.getView(R.id.item_reward);
            helper.setText(R.id.item_title, item.getTxt());
            helper.setText(R.id.item_desc, item.getSubtitle());
            helper.setText(R.id.task_time, item.getTime_second());
            helper.setText(R.id.item_btn_open, item.getBut_txt());
            tvMoney.getPaint().setFakeBoldText(true);
            // Formats the reward as "up to +N yuan", so money "8" becomes "最高+8元".
            tvMoney.setText(String.format("最高+%s元", item.getMoney()));
            ImageView iconView = helper.getView(R.id.item_icon);
            ImageLoader.getInstance().loadImage(iconView,item.getImg());
        }
    }
}
