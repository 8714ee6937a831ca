/*
 * Binds BannerInfo banners to image cells. The constructor fixes one shared cell height from the
 * screen width, the column count and a width-to-height ratio passed as strings. Each bind applies
 * that height, adds a 6 dp rounded outline where supported, tags the cell with its item and loads
 * the icon.
 */
package app.activity.week;

import android.os.Build;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.BannerInfo;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.util.ScreenUtils;

import app.util.ImageLoader;
import app.mvp.adapter.BaseViewHolder;
import app.widget.divider.RoundOutlineProvider;

import java.math.BigDecimal;
import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<BannerInfo, BaseViewHolder> {

    public int itemHeight ;
    public BannerAdapter(@Nullable List<BannerInfo> data, String width, String height,int column) {
        super(R.layout.item_week_web_layout, data);

        int itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(21)) / column;
        int w = Integer.parseInt(width);
        int h = Integer.parseInt(height);
        float multiple = (float)h/(float)w;

        // The ratio is rounded to two decimals before use. For example, on a 1080 px screen where
        // 21 dp is 63 px, with two columns, itemWidth is 1017 / 2 = 508. Width "3" and height "1"
        // give 0.33, so itemHeight is (int) 167.64 = 167.
        BigDecimal b = new  BigDecimal(multiple).setScale(2,  BigDecimal.ROUND_HALF_UP);
        int itemRalHeight =   (int) (itemWidth * b.doubleValue());
        itemHeight = itemRalHeight;
    }

    @Override
    public void convert(BaseViewHolder helper, BannerInfo item) {
        if(null != item){

            ImageView icon = helper.getView(R.id.item_ad_icon);
            FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) icon.getLayoutParams();
            params.height = itemHeight;
            icon.setLayoutParams(params);
            // Outline providers exist only from API 21, so older devices skip the rounded outline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                icon.setOutlineProvider(new RoundOutlineProvider( ScreenUtils.dpToPx(6)));
            }
            // WeekMultiAdapter's click listener reads this tag back to find the jump URL.
            helper.itemView.setTag(item);

            ImageLoader.getInstance().displayImage(icon,item.getIcon());
        }
    }
}
