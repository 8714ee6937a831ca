/*
 * Renders a mixed weekly-activity list. convert switches on each ActivityWeekItem's type and fills
 * the layout the constructor registered for it: an image, rich text, a rank view, a nested task
 * list, stage navigation buttons, text with stage buttons, or a grid of banners. Images keep the
 * item's declared aspect ratio and are scaled to the screen width, which is read once into
 * contentWidth. The rank view bound last is kept in topListView, and releaseTopList releases it
 * and drops the reference.
 */
package app.activity.week;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.ActivityWeekItem;
import com.eltavex.duoduo.activity.bean.BannerInfo;
import com.eltavex.duoduo.activity.bean.WeekStageInfo;
import com.eltavex.duoduo.activity.view.WeekTopListView;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.IndexGridLayoutManager;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.util.ImageLoader;
import app.mvp.adapter.BaseListAdapter;
import app.mvp.adapter.BaseViewHolder;
import app.router.UrlRouter;

import java.util.List;

public class WeekMultiAdapter extends BaseListAdapter<ActivityWeekItem, BaseViewHolder> {

    /**
     * Screen width in pixels, read once at construction. layoutImage scales both full-width and
     * inset images against it.
     */
    public final int contentWidth;
    /**
     * Rank view from the most recent type-3 bind. Each such bind replaces it.
     */
    public WeekTopListView topListView;

    public WeekMultiAdapter(List<ActivityWeekItem> data) {

        super(data);

        // These type numbers must match the case labels in convert. Type 0 has a layout but no
        // case, so its rows are inflated and never filled.
        addItemType(0, R.layout.recycler_item_unknown);
        addItemType(1, R.layout.recyler_activity_image);
        addItemType(2, R.layout.recyler_activity_text);
        addItemType(3, R.layout.recyler_activity_list);
        addItemType(4, R.layout.recyler_activity_top);
        addItemType(5, R.layout.recyler_activity_stags);
        addItemType(6, R.layout.recyler_activity_activity);
        addItemType(7, R.layout.recyler_activity_ads);

        contentWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    public void convert(BaseViewHolder helper, final ActivityWeekItem item) {

        if(null != item) {

            switch (item.getItemType()) {

                case 1:

                    ImageView icon = helper.getView(R.id.item_icon);

                    // Width, height and margins are set from the item's declared size before the
                    // image is requested.
                    layoutImage(icon, item);

                    ImageLoader.getInstance().displayImage(icon, item.getImage(), R.drawable.ic_ac_week_header_cover);

                    break;

                case 2:

                    TextView title = helper.getView(R.id.item_title);

                    // An empty title leaves the view's current text in place. The body is parsed
                    // as HTML, and LinkMovementMethod makes its links respond to taps.
                    if(!TextUtils.isEmpty(item.getTitle())) {

                        title.setText(item.getTitle());
                    }

                    TextView text = helper.getView(R.id.item_text);

                    text.setMovementMethod(LinkMovementMethod.getInstance());

                    text.setText(Html.fromHtml(item.getText()));

                    break;

                case 3:
                    // The view is stored so that releaseTopList can reach it later.
                    topListView = (WeekTopListView) helper.getView(R.id.item_activity);

                    topListView.showRank(item.getMy_level(),item.getItem_list());
                    break;

                case 4:

                    RecyclerView recyclerView =  helper.getView(R.id.item_recycler_view);

                    // Each bind installs a new vertical layout manager and a new
                    // WeekTopTaskAdapter over the item's list. A recycled row's nested list is
                    // therefore replaced in full.
                    LinearLayoutManager linearLayoutManager = new IndexLinLayoutManager(mContext, IndexLinLayoutManager.VERTICAL, false);

                    recyclerView.setLayoutManager(linearLayoutManager);

                    // This tells RecyclerView that changes to adapter content do not change its
                    // own size.
                    recyclerView.setHasFixedSize(true);

                    recyclerView.setAdapter(new WeekTopTaskAdapter(item.getItem_list()));

                    break;

                case 5:
                    bindStageButtons(helper,item);
                    break;
                case 6:
                    bindTextItem(helper,item);
                    break;
                case 7:
                    RecyclerView adView = helper.getView(R.id.item_recycler_view);

                    // Rows without ads get no layout manager or adapter here.
                    if(item.getAd_config() != null && item.getAd_config().size() > 0) {

                        // The span count equals the number of ads, so all banners share one row.
                        // BannerAdapter receives the same count as its column number. For example,
                        // three ads mean each cell is the screen width less 21 dp, divided by
                        // three.
                        GridLayoutManager gridLayoutManager =new IndexGridLayoutManager(mContext, item.getAd_config().size(), IndexGridLayoutManager.VERTICAL, false);

                        adView.setLayoutManager(gridLayoutManager);

                        BaseQuickAdapter<BannerInfo, BaseViewHolder> adapter = new BannerAdapter(item.getAd_config(), item.getWidth(), item.getHeight(),item.getAd_config().size());
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The tag is the BannerInfo that BannerAdapter.convert stores on
                                // each item view. A missing tag or an empty jump URL leaves the
                                // click without effect.
                                if (view.getTag() != null) {

                                    BannerInfo info = (BannerInfo) view.getTag();

                                    if (!TextUtils.isEmpty(info.getJump_url())) {

                                        UrlRouter.open(info.getJump_url());
                                    }
                                }
                            }

                        });
                        adView.setAdapter(adapter);
                    }
                    break;
            }
        }
    }


    /**
     * Fills a stage row. The title comes from the current activity. The next and back buttons are
     * visible only when the up or down activity has a non-empty id, and that id becomes the
     * button's tag.
     */
    public final void bindStageButtons(BaseViewHolder helper,ActivityWeekItem item){
        WeekStageInfo config = item.getItem_stage();
        TextView titleView = helper.getView(R.id.view_tag_title);
        if( config != null && null != config.getCurrent_activity())
        titleView.setText(config.getCurrent_activity().getActivity_stage());

        ShapeTextView nextBtn = helper.getView(R.id.btn_stage);
        // The next button is hidden and untagged first because rows are recycled. Without this, a
        // row could keep a previous item's visible button and id.
        nextBtn.setVisibility(View.INVISIBLE);
        nextBtn.setTag(null);
        // Both buttons are registered for child clicks on every bind, whatever their visibility.
        helper.addOnClickListener(R.id.btn_stage);
        helper.addOnClickListener(R.id.btn_back_stage);
        if(config!=null && config.getUp_activity()!=null && !TextUtils.isEmpty(config.getUp_activity().getActivity_id())) {
            nextBtn.setVisibility(View.VISIBLE);
            nextBtn.setTag(config.getUp_activity().getActivity_id());
        }

        // The back button is set in both branches, so unlike the next button it needs no reset
        // before the check.
        View backBtn = helper.getView(R.id.btn_back_stage);
        if(config!=null && config.getDown_activity()!=null && !TextUtils.isEmpty(config.getDown_activity().getActivity_id())) {
            backBtn.setTag(config.getDown_activity().getActivity_id());
            backBtn.setVisibility(View.VISIBLE);
        }else {
            backBtn.setTag(null);
            backBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the same stage-button logic as bindStageButtons to type-6 rows, showing the item's
     * title and HTML text instead of the stage title.
     */
    public final void bindTextItem(BaseViewHolder helper, ActivityWeekItem item) {
        ShapeTextView nextBtn = helper.getView(R.id.btn_stage);
        nextBtn.setVisibility(View.INVISIBLE);
        nextBtn.setTag(null);
        helper.addOnClickListener(R.id.btn_stage);
        helper.addOnClickListener(R.id.btn_back_stage);

        WeekStageInfo config = item.getItem_stage();
        if(config!=null && config.getUp_activity()!=null && !TextUtils.isEmpty(config.getUp_activity().getActivity_id())) {
            nextBtn.setVisibility(View.VISIBLE);
            nextBtn.setTag(config.getUp_activity().getActivity_id());
        }

        TextView title = helper.getView(R.id.item_title);
        if(!TextUtils.isEmpty(item.getTitle())){
            title.setText(item.getTitle());
        }

        TextView text =  helper.getView(R.id.item_text);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        // Empty text skips Html.fromHtml and leaves the view's current text.
        if(!TextUtils.isEmpty(item.getText())){
            text.setText(Html.fromHtml(item.getText()));
        }


        View backBtn = helper.getView(R.id.btn_back_stage);
        if(config!=null && config.getDown_activity()!=null && !TextUtils.isEmpty(config.getDown_activity().getActivity_id())) {
            backBtn.setTag(config.getDown_activity().getActivity_id());
            backBtn.setVisibility(View.VISIBLE);
        }else {
            backBtn.setTag(null);
            backBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps the item's declared aspect ratio. When the margin flag is "1", the image is inset 16
     * dp on each side with 5 dp top and bottom margins; otherwise it spans the full width with no
     * margins. The declared width and height must be decimal integer strings, or parseInt throws.
     */
    public final void layoutImage(ImageView icon, ActivityWeekItem item){

        int itemWidth = Integer.parseInt(item.getWidth());
        int itemHeight = Integer.parseInt(item.getHeight());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        if(item.getMagin().equals("1")){


            int magin = ScreenUtils.dpToPx(16);
            int topMagin = ScreenUtils.dpToPx(5);
            int width = contentWidth - magin * 2;
            // For example, on a 1080 px screen where 16 dp is 48 px, width is 1080 - 96 = 984. A
            // 750 x 300 item then gives ceil(984 * 300 / 750) = ceil(393.6) = 394. ceil keeps the
            // height from falling below the exact ratio.
            int height = (int) Math.ceil((((float)width) * (itemHeight) ) / ((float) itemWidth));

            params.width = width;
            params.height = height;
            params.setMargins(magin,topMagin,magin,topMagin);

        }else {

            // Full-width case: the same 750 x 300 item on 1080 px gives exactly 432.
            int height = (int) Math.ceil((((float)contentWidth) * (itemHeight) ) / ((float) itemWidth));

            params.width = contentWidth;
            params.height = height;
            params.setMargins(0,0,0,0);
        }
        icon.setLayoutParams(params);
    }
    /**
     * Releases the kept rank view once and nulls the field, so later calls do nothing until
     * another type-3 row binds.
     */
    public void releaseTopList(){
        if(topListView!=null){
            topListView.release();
            topListView = null;
        }
    }
}
