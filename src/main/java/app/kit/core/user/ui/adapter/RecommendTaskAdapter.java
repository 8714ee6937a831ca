package app.kit.core.user.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.user.bean.SignRecommedsBean;

import app.mvp.adapter.BaseViewHolder;
import app.util.ImageLoader;

import java.util.List;

/**
 * Grid cells of the recommended money-making ads: icon, title, total money and tips. The ad is
 * kept as the cell's tag, which the click handler of SignRecommendTaskView reads back.
 */
public class RecommendTaskAdapter extends BaseQuickAdapter<SignRecommedsBean.RecommendAdBean, BaseViewHolder> {

    public int itemBackground;

    public RecommendTaskAdapter(@Nullable List<SignRecommedsBean.RecommendAdBean> data) {
        super(R.layout.recycler_item_sign_recommend_task, data);
    }

    public void setItemBackground(int color) {
        itemBackground = color;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, SignRecommedsBean.RecommendAdBean item) {
        helper.itemView.setTag(item);
        if (itemBackground != 0) {
            helper.itemView.setBackgroundColor(itemBackground);
        }
        ImageLoader.getInstance().displayImage((ImageView) helper.getView(R.id.recommend_item_icon), item.getIcon());
        helper.setText(R.id.recommend_item_title, item.getTitle());
        helper.setText(R.id.recommend_item_money, item.getShow_total_money());
        helper.setText(R.id.recommend_item_tips, item.getShow_tips());
    }
}
