/*
 * Binds ranked SearchGame rows for a recommendation list. The adapter position decides the row's
 * background and its rank marker. Rows then get a title, a subtitle, a bold "+"-prefixed money
 * value and an icon with a 12 dp rounded outline. getRankIcon supplies the marker drawable for the
 * first three positions.
 */
package app.index.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.mvp.adapter.BaseViewHolder;
import app.util.ImageLoader;
import app.widget.divider.RoundOutlineProvider;
import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.index.bean.SearchGame;
import com.eltavex.duoduo.util.ScreenUtils;

import java.util.List;

public class RecommendGamesAdapter extends BaseQuickAdapter<SearchGame, BaseViewHolder> {
    public RecommendGamesAdapter(@Nullable List<SearchGame> data) {
        super(R.layout.recycler_item_recommend_games, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchGame item) {
        if (item != null) {
            helper.itemView.setTag(item);
            TextView item_num = helper.getView(R.id.tv_item_num);
            // The number is cleared first, so a recycled view that once showed a rank number shows
            // only an icon in the top three rows.
            item_num.setText("");
            View item_root_view = helper.getView(R.id.item_root_view);
            // Only position 0 gets the highlighted background. Resource 0 removes any background a
            // recycled view still carried.
            item_root_view.setBackgroundResource(helper.getAdapterPosition() == 0 ? R.drawable.bg_game_recommend_one : 0);
            // Positions 3 and later show a 1-based number and no drawable. For example, position 3
            // shows "4" and position 9 shows "10".
            if (helper.getAdapterPosition() > 2) {
                item_num.setText((helper.getAdapterPosition() + 1) + "");
                item_num.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                //前三张图标
                Drawable draw_left = mContext.getResources().getDrawable(this.getRankIcon(helper.getAdapterPosition()));
                // The rank icon is placed to the left of the empty text.
                item_num.setCompoundDrawablesWithIntrinsicBounds(draw_left, null, null, null);
            }


            TextView money = helper.getView(R.id.item_reward);
            helper.setText(R.id.item_title, item.getTitle());
            helper.setText(R.id.item_desc, item.getSub_title());

            money.getPaint().setFakeBoldText(true);
            money.setText("+" + item.getMoney());
            ImageView iconView = helper.getView(R.id.item_icon);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(12.0F)));
            }
            ImageLoader.getInstance()
                    .loadImage(iconView, item.getIcon());
        }
    }

    /**
     * Position 0 maps to the first icon and 1 to the second. Every other value, including 2, keeps
     * the third icon as its default. convert calls this only for positions 0 to 2.
     */
    public final int getRankIcon(int position) {
        int resid = R.drawable.iv_icon_game_hot_three;
        switch (position) {
            case 0:
                resid = R.drawable.iv_icon_game_hot_one;
                break;
            case 1:
                resid = R.drawable.iv_icon_game_hot_two;
                break;
        }
        return resid;
    }
}
