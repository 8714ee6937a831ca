/*
 * Renders a mixed list of game cards and date headers, choosing each row's layout from the item's
 * type. Type 1 is a card with a use button, type 2 is a header with a title and an icon, and type
 * 0 uses recycler_item_unknown and gets nothing bound. On cards, the is_use flag sets the button's
 * label, colors and click action. A separate data_state flag decides whether that button is shown
 * at all.
 */
package app.activity.week;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.activity.GameZhuanTaskActivity;
import com.eltavex.duoduo.activity.bean.GameCardInfo;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.util.ImageLoader;
import app.mvp.adapter.BaseListAdapter;
import app.mvp.adapter.BaseViewHolder;
import app.router.UrlRouter;

import java.util.List;

public class GameCardAdapter extends BaseListAdapter<GameCardInfo, BaseViewHolder> {
    public GameCardAdapter(List<GameCardInfo> data) {
        super(data);
        // These type keys must match the values getItemType() returns, because convert switches on
        // the same numbers.
        addItemType(0, R.layout.recycler_item_unknown);
        addItemType(1, R.layout.view_item_games_card);
        addItemType(2, R.layout.view_item_games_date);
    }

    @Override
    public void convert(BaseViewHolder helper, GameCardInfo item) {
        if (item != null) {
            switch (item.getItemType()) {
                case 1:
                    helper.setText(R.id.item_money, item.getAdditional_money());
                    helper.setText(R.id.item_title, item.getTitle());
                    helper.setText(R.id.item_desp, item.getIntro());
                    final ShapeTextView button = helper.getView(R.id.btn_start);
                    //0: 待使用; 1:已使用
                    if (item.getIs_use().equals("1")) {
                        button.setText("已使用");
                        button.setOnClickListener(null);
                        button.setBackGroundColor(Color.parseColor("#DBDBDB"));
                        button.setBackGroundSelectedColor(Color.parseColor("#AAAAAA"));
                    } else if (item.getIs_use().equals("0")) {
                        button.setText("立即使用");
                        button.setBackGroundColor(Color.parseColor("#FF7F4B"));
                        button.setBackGroundSelectedColor(Color.parseColor("#FD895A"));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the task activity through the router, passing its
                                // canonical class name.
                                UrlRouter.launchClass(GameZhuanTaskActivity.class.getCanonicalName());
                            }
                        });
                    }
                    // Data state "2" hides the button whatever is_use says. Every other state
                    // shows it, which also undoes a hide left on a recycled view.
                    if (item.getData_state().equals("2")) {
                        button.setVisibility(View.GONE);
                    }else{
                        button.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    helper.setText(R.id.tv_item_title, item.getTitle());
                    ImageView iconImageView = helper.getView(R.id.ic_item_icon);
                    LinearLayout rootView = helper.getView(R.id.root_view);
                    // The cast requires the header's root view to sit inside a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
                    // The first row gets an 18dp top margin and later headers get 12dp. Left
                    // (16dp) and bottom (10dp) are the same for both.
                    if (helper.getAdapterPosition() == 0) {
                        layoutParams.setMargins(ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(18), 0, ScreenUtils.dpToPx(10));
                    } else {
                        layoutParams.setMargins(ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(12), 0, ScreenUtils.dpToPx(10));
                    }
                    rootView.setLayoutParams(layoutParams);
                    ImageLoader.getInstance().loadIcon(iconImageView, item.getIcon(), R.drawable.ic_games_card_tod);
                    break;
            }
        }
    }
}
