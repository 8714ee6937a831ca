/*
 * Binds search results and highlights the current search keyword inside each title. Callers set
 * the keyword with setKeyword before refreshing the list. Rows bound earlier keep their old
 * highlighting until they are rebound.
 */
package app.index.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import cpa.util.CpaUtils;
import app.mvp.adapter.BaseViewHolder;
import app.util.ImageLoader;
import app.widget.divider.RoundOutlineProvider;
import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.index.bean.SearchGame;
import com.eltavex.duoduo.util.ScreenUtils;

import java.util.List;

/**
 * 搜索赚钱游戏
 */
public class SearchGameAdapter extends BaseQuickAdapter<SearchGame, BaseViewHolder> {
    /**
     * This is read on every bind, so a change affects only rows bound after it.
     */
    public String keyword;

    public SearchGameAdapter(@Nullable List<SearchGame> list) {
        super(R.layout.recycler_search_item_games, list);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchGame item) {
        if (item != null) {
            helper.itemView.setTag(item);
            TextView money = helper.getView(R.id.item_reward);

            TextView title = helper.getView(R.id.item_title);
            // highlightKeyword returns a String that Html.fromHtml renders as styled text. Any
            // markup in the title is therefore interpreted as well.
            String spannableString = CpaUtils.getInstance().highlightKeyword(item.getTitle(), keyword);
            title.setText(Html.fromHtml(spannableString));

            helper.setText(R.id.item_desc, item.getSub_title());

            money.getPaint().setFakeBoldText(true);
            // The money value is shown with a leading "+", so "2.50" appears as "+2.50".
            money.setText("+" + item.getMoney());
            ImageView iconView = helper.getView(R.id.item_icon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(12.0F)));
            }
            ImageLoader.getInstance().loadImage(iconView, item.getIcon());
        }
    }
}
