/*
 * Binds weekly game rows showing the ad name, the reward money and an icon loaded from the ad
 * image URL. Each row view is tagged with its item so click handlers can read it back.
 */
package app.activity.week;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.ActivityTaskGame;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import app.util.ImageLoader;
import app.mvp.adapter.BaseViewHolder;

import java.util.List;

public class WeekGamesAdapter extends BaseQuickAdapter<ActivityTaskGame, BaseViewHolder> {

    public WeekGamesAdapter(@Nullable List<ActivityTaskGame> data) {
        super(R.layout.recycler_activity_week_games, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, ActivityTaskGame item) {
        if (item != null) {
            // Rows whose item is null keep whatever the recycled view last showed.
            helper.itemView.setTag(item);
            helper.setText(R.id.item_title, item.getAd_name());
            helper.setText(R.id.item_monery, item.getReward_money());
            ImageView imgIcon = helper.getView(R.id.item_icon);
            ImageLoader.getInstance().loadIcon(imgIcon, item.getAd_imgurl());
        }
    }
}
