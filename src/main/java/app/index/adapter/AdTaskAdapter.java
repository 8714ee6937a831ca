/*
 * Binds ad task entries into a row of step cards, each with a completion label, a status dot, an
 * icon and connector lines to its neighbours. Each item's own state sets its label, text colour,
 * pending marker and dot. The connector colour comes from the single HongBaoTask held in
 * UserSession, so every card shares it. Edge connectors are hidden by comparing the adapter
 * position with the data size.
 */
package app.index.adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.index.bean.AdListBean;
import com.eltavex.duoduo.index.bean.HongBaoTask;
import com.eltavex.duoduo.util.ScreenUtils;

import app.util.ImageLoader;
import app.mvp.adapter.BaseViewHolder;
import user.session.UserSession;
import app.widget.divider.RoundOutlineProvider;

import java.util.List;

public class AdTaskAdapter extends BaseQuickAdapter<AdListBean, BaseViewHolder> {

    public AdTaskAdapter(int layoutResId, @Nullable List<AdListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AdListBean item) {
        // Null items are skipped entirely, so the view keeps whatever it showed before.
        if (item != null) {
            // Tagging the row with its item lets anything holding the view read the bound data
            // back.
            helper.itemView.setTag(item);
            // Outline providers exist only from Lollipop on, so older devices draw no rounded 8 dp
            // outline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                helper.getView(R.id.item_root_view)
                        .setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(8.0F)));
            }

            TextView tv_title = helper.getView(R.id.item_title);
            // Only a state of exactly 1 counts as done; any other value, 0 included, shows the
            // pending label, the visible pending marker and grey text.
            tv_title.setText(1 == item.getState() ? "已完成" : "待完成");
            View view_weiwancheng = helper.getView(R.id.item_weiwancheng);
            view_weiwancheng.setVisibility(1 == item.getState() ? View.INVISIBLE : View.VISIBLE);
            tv_title.setTextColor(1 == item.getState() ? Color.parseColor("#FF7733") :
                    Color.parseColor("#999999"));
            View view_left = helper.getView(R.id.item_line_left);
            View view_right = helper.getView(R.id.item_line_right);
            // The first card hides its left connector and the last hides its right one; with a
            // single item both are hidden, since position 0 is also size minus one.
            view_left.setVisibility(helper.getAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
            view_right.setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.INVISIBLE : View
                    .VISIBLE);

            View view_dos = helper.getView(R.id.item_line_dos);
            view_dos.setBackgroundResource(1 == item.getState() ? R.drawable.arice_app_style_dot :
                    R.drawable.arice_gray_dot);

            // Connector colour follows the session task's complete state, not the item's; when no
            // task is stored, the connector colours are not set here.
            HongBaoTask hongBaoTask = UserSession.getInstance().getHongBaoTask();
            if (hongBaoTask != null) {
                if (1 == hongBaoTask.getComplete_state()) {
                    view_left.setBackgroundColor(Color.parseColor("#FF7733"));
                    view_right.setBackgroundColor(Color.parseColor("#FF7733"));
                } else {
                    view_left.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    view_right.setBackgroundColor(Color.parseColor("#CCCCCC"));
                }
            }
            ImageView item_icon = helper.getView(R.id.item_icon);
            ImageLoader.getInstance().displayImage(item_icon, item.getImg_url());
        }
    }
}
