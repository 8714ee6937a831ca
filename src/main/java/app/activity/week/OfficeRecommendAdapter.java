/*
 * Binds recommended-ad rows, with a section title shown above only the first row. Each row shows
 * the ad's title, first task, button text, a bolded reward and an icon. The section title comes
 * from recommendTitle, which setRecommendTitle sets. The row and its open button both carry the
 * item as a tag, so a click handler can recover it from the view.
 */
package app.activity.week;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.HomeOfficeIndexBean;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import app.util.ImageLoader;
import app.mvp.adapter.BaseViewHolder;

import java.util.List;

public class OfficeRecommendAdapter extends BaseQuickAdapter<HomeOfficeIndexBean.RecommendAdBean.ListBean, BaseViewHolder> {
    /**
     * Shared by all rows but visible only at position 0. It stays null until setRecommendTitle
     * runs.
     */
    public String recommendTitle;

    public OfficeRecommendAdapter(@Nullable List<HomeOfficeIndexBean.RecommendAdBean.ListBean> data) {
        super(R.layout.recycler_item_office_recommend, data);
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeOfficeIndexBean.RecommendAdBean.ListBean item) {
        if (item != null) {
            helper.itemView.setTag(item);
            helper.getView(R.id.item_btn_open).setTag(item);
            helper.addOnClickListener(R.id.item_btn_open);
            TextView topTitle = helper.getView(R.id.item_top_title);
            // Visibility is set on every bind because rows are recycled. Without the else branch,
            // a title shown on row 0 would reappear on other rows.
            if (helper.getAdapterPosition() == 0) {
                topTitle.setVisibility(View.VISIBLE);
            } else {
                topTitle.setVisibility(View.GONE);
            }
            helper.setText(R.id.item_top_title, recommendTitle);
            TextView tvMonery = helper.getView(R.id.item_reward);
            helper.setText(R.id.item_title, item.getTitle());
            helper.setText(R.id.item_desc, item.getFirsttask());
            helper.setText(R.id.item_btn_open, item.getBut_txt());
            tvMonery.getPaint().setFakeBoldText(true);
            // A reward of "12.5" is shown as "+12.5".
            tvMonery.setText("+" + item.getShow_total_money());
            ImageView iconView = helper.getView(R.id.item_icon);
            ImageLoader.getInstance().loadImage(iconView, item.getIcon());
        }
    }
}
