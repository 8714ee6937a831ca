/*
 * Renders the weekly leaderboard, limited to its first ten entries until expanded. Each row shows
 * either a medal drawable for ranks 1 to 3 or the rank as text, then the reward with a yuan
 * suffix, the user's name, earnings and avatar, and a divider. setExpanded and toggleExpanded
 * change the row cap and refresh the whole list.
 */
package app.activity.week;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.WeekTopTask;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import app.util.ImageLoader;
import app.mvp.adapter.BaseViewHolder;

import java.util.List;

public class WeekTopAdapter extends BaseQuickAdapter<WeekTopTask, BaseViewHolder> {
    /**
     * While false, getItemCount caps the list at ten rows.
     */
    public boolean expanded;

    public WeekTopAdapter(@Nullable List<WeekTopTask> data) {
        super(R.layout.recyclre_activity_week_list_item, data);
    }

    /**
     * Returns a Drawable for levels "1", "2" and "3", the string "0" for a null or empty level,
     * and the level string itself otherwise. Callers tell these cases apart with instanceof.
     */
    public final Object getLevelIcon(String level) {
        if (TextUtils.isEmpty(level)) {
            return "0";
        }
        if (level.equals("1") || level.equals("2") || level.equals("3")) {
            if (level.equals("1")) {
                return ContextCompat.getDrawable(mContext, R.drawable.ic_rank_top1);
            } else if (level.equals("2")) {
                return ContextCompat.getDrawable(mContext, R.drawable.ic_rank_top2);
            } else if (level.equals("3")) {
                return ContextCompat.getDrawable(mContext, R.drawable.ic_rank_top3);
            }
        }
        return level;
    }

    public boolean setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
        return expanded;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        if (expanded) {
            return super.getItemCount();
        }
        // Collapsed, a list of 25 entries shows 10 rows, while a list of 7 shows all 7.
        return data.size() > 10 ? 10 : super.getItemCount();
    }

    public boolean toggleExpanded() {
        return setExpanded(!expanded);
    }

    @Override
    public void convert(final BaseViewHolder helper, WeekTopTask item) {
        if (item != null) {
            helper.itemView.setTag(item);
            TextView tvNum = helper.getView(R.id.item_num);
            ImageView imgTop = helper.getView(R.id.item_grade_icon);
            // The icon and the number are both cleared first so a recycled row never shows a medal
            // and a rank at the same time.
            imgTop.setImageResource(0);
            tvNum.setText("");
            Object levelIcon = getLevelIcon(item.getLevel());
            if (levelIcon instanceof Drawable) {
                imgTop.setImageDrawable((Drawable) levelIcon);
            } else {
                tvNum.setText((String) levelIcon);
            }
            TextView rewardMoney = helper.getView(R.id.top_reward_money);
            // Appends the yuan suffix only when it is missing: "30" becomes "30元", and "30元" is
            // kept as is.
            if (TextUtils.isEmpty(item.getMoney()) || !item.getMoney().endsWith("元")) {
                rewardMoney.setText(String.format("%s元", item.getMoney()));
            } else {
                rewardMoney.setText(item.getMoney());
            }

            helper.setText(R.id.item_user_name, item.getNickname());
            helper.setText(R.id.item_user_monery, String.format("%s元", item.getReward_money()));
            ImageView imgAvatar = helper.getView(R.id.item_user_icon);
            ImageLoader.getInstance().loadAvatar(imgAvatar, item.getAvatar());
            View lineView = helper.getView(R.id.item_line);
            // The divider is hidden only at the last position of the full data list, measured by
            // getData().size() rather than by the capped item count.
            lineView.setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
