/*
 * Binds GameInfo entries to app cards that show an icon, a title, a reward, a remaining-count text
 * and an optional corner tag. convert tags the row view with the item, loads the icon through
 * ImageLoader and resets the text and colors on every bind, so recycled rows do not show stale
 * values. The tag background is built as a new GradientDrawable from the two pixel sizes the
 * adapter computes once when it is created.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.util.ScreenUtils;

import app.mvp.adapter.BaseViewHolder;
import app.util.ImageLoader;
import app.widget.divider.RoundOutlineProvider;

import java.util.List;

public class GameAppsAdapter extends BaseQuickAdapter<GameInfo,BaseViewHolder> {

    /**
     * Both sizes are converted from dp to pixels once per adapter instance and then reused for
     * every tag background.
     */
    public final int strokeWidth = ScreenUtils.dpToPx(1);
    public final int cornerRadius = ScreenUtils.dpToPx(9);

    public GameAppsAdapter(@Nullable List<GameInfo> data) {
        super(R.layout.recycler_item_apps, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final GameInfo item) {
        if (item==null){
            return;
        }
        holder.itemView.setTag(item);
        ImageView itemIcon = holder.getView(R.id.item_icon);
        // setOutlineProvider exists only from Lollipop (API 21), so older devices skip this call.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            itemIcon.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(8)));
        }
        ImageLoader.getInstance().display(itemIcon,item.getImgurl());
        holder.setText(R.id.item_title, item.getAdname());
        TextView tvTag = holder.getView(R.id.item_tv_tag);
        TextView tvReward = holder.getView(R.id.item_reward);
        TextView tvNum = holder.getView(R.id.item_tv_num);
        tvReward.setText(item.getAmount());

        if (!TextUtils.isEmpty(item.getSurplus_txt())){
            // A full-width plus is turned into an ASCII '+', so "100＋" becomes "100+". Text
            // without one is shown unchanged.
            if (item.getSurplus_txt().contains("＋")){
                tvNum.setText(item.getSurplus_txt().replace("＋","+"));
            }else {
                tvNum.setText(item.getSurplus_txt());
            }
        }else {
            // The text is cleared when empty, so a recycled row does not keep the previous item's
            // count.
            tvNum.setText("");
        }

        tvReward.setTextColor(Color.parseColor("#FF7F4B"));
        tvNum.setTextColor(Color.parseColor("#666666"));


        if (!TextUtils.isEmpty(item.getLabel_txt())){
            tvTag.setText(item.getLabel_txt());
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setBackground(null);
            // The radii array holds x,y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. The final 0,0 leaves the bottom-left corner square.
            GradientDrawable itemBgDrawable = new GradientDrawable();
            itemBgDrawable.setStroke(strokeWidth, Color.parseColor("#FFFFFF"));
            itemBgDrawable.setCornerRadii(new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,0,0});
            // An empty label_color falls back to the default. A non-empty value goes straight to
            // Color.parseColor, which throws IllegalArgumentException if it cannot parse it.
            itemBgDrawable.setColor(Color.parseColor(TextUtils.isEmpty(item.getLabel_color())?"#F93A34":item.getLabel_color()));
            tvTag.setBackground(itemBgDrawable);
        }else {
            tvTag.setText(item.getLabel_txt());
            tvTag.setVisibility(View.GONE);
        }

    }

}
