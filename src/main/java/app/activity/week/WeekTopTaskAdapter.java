/*
 * Binds each WeekTopTask to one row of the nested list that WeekMultiAdapter builds for type-4
 * items, showing its title and reward money. A null entry leaves its row as inflated.
 */
package app.activity.week;

import android.support.annotation.Nullable;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.WeekTopTask;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import app.mvp.adapter.BaseViewHolder;

import java.util.List;

public class WeekTopTaskAdapter extends BaseQuickAdapter<WeekTopTask, BaseViewHolder> {

    public WeekTopTaskAdapter(@Nullable List<WeekTopTask> data) {
        super(R.layout.recyclre_activity_week_top_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WeekTopTask item) {

        if(null != item) {

            helper.setText(R.id.item_top_text, item.getTitle());

            helper.setText(R.id.item_top_gain, item.getReward_money());

        }
    }
}
