/*
 * Binds each GameInfo to a recommended-game row: an icon loaded with a placeholder, the name,
 * intro, average reward, button text and an HTML trial line. The item is also stored on the row
 * view's tag.
 */
package app.index.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.view.widget.RoundImageView;

import app.mvp.adapter.BaseViewHolder;
import app.util.ImageLoader;

import java.util.List;

/**
 * 首页的推荐游戏List适配器
 */
public class IndexRecommendAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {

    public IndexRecommendAdapter(@Nullable List<GameInfo> data) {
        super(R.layout.index_today_recommeds_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameInfo item) {
        // A null item leaves the recycled row showing whatever it had before.
        if (item!=null) {

            helper.itemView.setTag(item);

            RoundImageView iconView = helper.getView(R.id.item_recommend_icon);
            ImageLoader.getInstance().loadWithPlaceholder(mContext,iconView,item.getImgurl(),R.drawable.ic_disciver_item,R.drawable.ic_disciver_item);
            String trialinfo = item.getTrialinfo();

            helper.setText(R.id.item_recommend_title, item.getAdname());
            helper.setText(R.id.item_recommend_desp, item.getIntro());
            // Concatenation with empty strings turns the reward value into text for setText.
            helper.setText(R.id.item_recommend_reward,"" + item.getAvgMoney() + "");
            helper.setText(R.id.item_recommend_btn, item.getBtn_txt());

            TextView peopleView = helper.getView(R.id.item_recommend_people);
            // The people line is written only when trialinfo is non-empty; otherwise its text
            // stays as set before.
            if (!TextUtils.isEmpty(trialinfo)) {
                peopleView.setText(Html.fromHtml(trialinfo));
            }

        }
    }
}
