/*
 * Binds each GameInfo to a reused list row: title, stop day, earned-money label, a bold reward
 * amount, two optional task blocks and a rounded icon loaded through ImageLoader. The item is
 * stored as the row's view tag, so other code can read the bound item back from the view. Every
 * visibility is set on every bind because the row views are reused.
 */
package app.index.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.mvp.adapter.BaseViewHolder;
import app.util.ImageLoader;
import app.widget.divider.RoundOutlineProvider;
import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.util.ScreenUtils;

import java.util.List;

public class GameTaskAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {
    /**
     * The row layout comes from the caller rather than being fixed in this class.
     */
    public GameTaskAdapter(int layoutResId, @Nullable List<GameInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameInfo item) {
        // A null item leaves the row showing whatever the previous bind wrote into it.
        if (item != null) {
            helper.itemView.setTag(item);
            String lastMoney = item.getLast_money();
            // A null or empty last_money is replaced by a fixed zero-earnings label, so that field
            // is never blank.
            if (TextUtils.isEmpty(lastMoney)) {
                lastMoney = "已赚 ￥ 0.00";
            }
            TextView money = helper.getView(R.id.item_reward);
            helper.setText(R.id.item_title, item.getAdname());
            helper.setText(R.id.item_desc, item.getStop_day());
            helper.setText(R.id.item_tv_yizhuan, lastMoney);
            money.getPaint().setFakeBoldText(true);
            money.setText(item.getShowmoney());
            // With no task list, both blocks are hidden, so the row does not keep the state its
            // previous item set.
            if (item.getTask_list() != null) {
                // Each block is shown and filled only when its part of the task list is non-null.
                // Otherwise it is set to GONE explicitly, because a recycled row may still show a
                // block from an earlier item.
                if (item.getTask_list().getProfit() != null) {
                    helper.getView(R.id.ll_gaoe).setVisibility(View.VISIBLE);
                    helper.setText(R.id.btn_gaoe, item.getTask_list().getProfit().getTitle());
                    helper.setText(R.id.btn_gaoe_text, item.getTask_list().getProfit().getDescribe());
                }else {
                    helper.getView(R.id.ll_gaoe).setVisibility(View.GONE);
                }
                if (item.getTask_list().getMoney() != null) {
                    helper.getView(R.id.ll_jiangli).setVisibility(View.VISIBLE);
                    helper.setText(R.id.btn_jiangli, item.getTask_list().getMoney().getTitle());
                    helper.setText(R.id.btn_jiangli_text, item.getTask_list().getMoney().getDescribe());
                }else {
                    helper.getView(R.id.ll_jiangli).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.ll_gaoe).setVisibility(View.GONE);
                helper.getView(R.id.ll_jiangli).setVisibility(View.GONE);
            }
            ImageView iconView = helper.getView(R.id.item_icon);
            // Outline providers exist only from API 21, so older devices get no 6 dp rounded
            // outline on the icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(6.0F)));
            }
            ImageLoader.getInstance().loadAdImage(iconView, item.getImgurl());
        }
    }
}
