/*
 * Binds the home page header list, where each IndexHeaderItem's item type picks one of twelve
 * registered layouts and convert hands the item to a per-type routine that fills that layout. Game
 * cards, banner carousels, a check-in row, a game grid, a third-party ad, a service link and a
 * recommended-task strip are built here. Several of these size their children from the width and
 * height strings in the item data, and fall back to fixed numbers when those strings fail to
 * parse. Clicks go to UrlRouter, AdEventReporter and MobclickAgent, or pass banners to the
 * registered BannerClickListener. When the adapter is attached to a RecyclerView with an
 * IndexGridLayoutManager, it sets span sizes so type 1 cards take one span while every other type
 * takes three.
 */
package app.index.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.google.android.flexbox.FlexboxLayout;
import com.eltavex.duoduo.ad.view.ThirdBannerAdsView;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;
import com.eltavex.duoduo.index.view.IndexGameHeadAssetView;
import com.eltavex.duoduo.index.view.IndexGameHeadTakeView;
import com.eltavex.duoduo.index.view.IndexRewardVideoLayout;
import com.eltavex.duoduo.index.view.IndexTixianLayout;
import com.eltavex.duoduo.model.BannerImageLoader;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.AutoBannerLayout;
import com.eltavex.duoduo.view.widget.IndexGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.mvp.adapter.BaseListAdapter;
import app.mvp.adapter.BaseViewHolder;
import app.router.UrlRouter;
import app.report.AdEventReporter;
import app.util.ActivityUtils;
import cpa.util.CpaUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.widget.divider.RoundOutlineProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App 首页
 */
public class IndexHeaderAdapter extends BaseListAdapter<IndexHeaderItem, BaseViewHolder> {
    /**
     * A third of the screen width in pixels, fixed at construction; type 1 cards are forced to
     * this width, matching the single span the lookup gives them.
     */
    public final int itemWidth; // 游戏卡片宽度
    /**
     * Set to true whenever a type 6 card is bound and never reset by this adapter, so once true it
     * stays true for the adapter's life.
     */
    public boolean startConsumeShown = false;
    /**
     * Read only when a type 2 card is bound; setAssetShown changes it without refreshing, so a new
     * value appears on the next bind.
     */
    public boolean assetShown = false;
    /**
     * Receives banner taps from both bindBanner and bindRecommends; while it is null, banner taps
     * do nothing.
     */
    public BannerClickListener bannerClickListener;

    /**
     * Types 0 and 4 both map to the unknown-item layout and convert has no case for them, so they
     * show that layout as inflated.
     */
    public IndexHeaderAdapter(@Nullable List<IndexHeaderItem> data) {
        super(data);
        addItemType(0, R.layout.recycler_item_unknown);
        addItemType(1, R.layout.view_header_index_game_default);
        addItemType(2, R.layout.view_header_index_game_asset);
        addItemType(3, R.layout.view_header_index_act_item_small);
        addItemType(4, R.layout.recycler_item_unknown);
        addItemType(5, R.layout.view_header_index_act_item);
        addItemType(6, R.layout.view_header_index_game_card);
        addItemType(7, R.layout.view_header_index_xs_banner);
        addItemType(8, R.layout.view_header_index_game_banner);
        addItemType(9, R.layout.view_header_index_third_ads);
        addItemType(10, R.layout.view_header_index_service);
        addItemType(11, R.layout.view_header_index_game_recommends);

        itemWidth = ScreenUtils.getScreenWidth() / 3;
    }

    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only for an IndexGridLayoutManager; with any other manager the
        // default span sizes apply.
        if (manager != null && manager instanceof IndexGridLayoutManager) {
            ((IndexGridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Type 1 game cards take one span; every other type, unknown ones included,
                    // takes three.
                    switch (getItemViewType(i)){
                        case 1:
                            return 1;
                        default:
                            return 3;
                    }
                }
            });
        }
    }

    public boolean isStartConsumeShown() {
        return startConsumeShown;
    }

    @Override
    public void convert(BaseViewHolder helper, IndexHeaderItem item) {
        // Dispatches on the item's own type; types without a case here are left unfilled.
        switch (item.getItemType()) {
            case 1:
                // Overrides the root width so every type 1 card is exactly itemWidth pixels wide,
                // whatever the layout file says.
                helper.getView(R.id.item_header_root).getLayoutParams().width = itemWidth;
                helper.setText(R.id.item_name, item.getText());
                ImageView headerIcon = helper.getView(R.id.item_icon);
                ImageLoader.getInstance().loadWithDefault(headerIcon, item.getIcon(), R.drawable.ic_index_header_qipai);
                helper.itemView.setTag(item);
                break;
            case 2:
                IndexGameHeadAssetView card = helper.getView(R.id.item_card_asset);
                // Every asset card reflects the single adapter-wide assetShown flag.
                card.showAsset(assetShown);
                break;
            case 3:
                // With a null or empty page list the grid is not rebuilt, so it keeps whatever
                // children it already had.
                if (item.getPages() != null && item.getPages().size() > 0) {
                    bindGameGrid(helper, item);
                }
                break;
            case 5:
                // The non-empty check is a precondition of bindCheckinGrid, which divides the row
                // width by the page count.
                if (item.getPages() != null && item.getPages().size() > 0) {
                    bindCheckinGrid(helper, item);
                }
                break;
            case 6:
                // Records that the start-consume card has been bound; isStartConsumeShown reports
                // this.
                startConsumeShown = true;
                TextView tv_item_desp = helper.getView(R.id.tv_item_desp);
                // Html.fromHtml renders the count inside a coloured font span within the sentence.
                tv_item_desp.setText(Html.fromHtml("今日可用<font color='#FF7F4B'>" + item.getNum() + "<font/>张"));
                View itemStartConsume = helper.getView(R.id.item_start_consume);
                // The listener reads the URL back from the tag at click time, so rebinding with a
                // new item changes the target; a null URL makes the click do nothing.
                itemStartConsume.setTag(item.getJump_url());
                itemStartConsume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            UrlRouter.open((String) v.getTag());
                        }
                    }
                });
                break;
            case 7:
                ImageView xsImg = helper.getView(R.id.xs_banner_image);
                bindSingleImage(helper, item, xsImg);
                break;
            case 8:
                bindBanner(helper, item);
                break;
            case 9:
                ThirdBannerAdsView banner = helper.getView(R.id.item_other_banner);
                // The ad view is hidden when there is no other_ad or its ad_type is empty;
                // otherwise it gets the screen width in dp less 32 dp.
                if (item.getOther_ad() == null || TextUtils.isEmpty(item.getOther_ad().getAd_type())) {
                    banner.setVisibility(View.GONE);
                } else {
                    banner.setData(item.getOther_ad().getAd_type_config(),
                            ScreenUtils.getScreenWidthDp() - 32, "5", "1");
                }
                break;
            case 10:
                TextView tv = helper.getView(R.id.service_text);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getInstance().openService(mContext, 0);
                    }
                });
                break;
            case 11:
                bindRecommends(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the type 8 carousel, where all banners play automatically and each bind reports a
     * display event; nothing happens for a null or empty banner list. Height comes from the first
     * banner's declared size scaled to the screen width less 16 dp per side. At 1080 px and
     * density 3 with a 750 by 300 first banner, width is 1080 - 96 = 984 and height 984 * 300 /
     * 750 = 393.
     */
    public final void bindBanner(BaseViewHolder helper, final IndexHeaderItem item) {
        if (item.getBanners() != null && item.getBanners().size() > 0) {
            AutoBannerLayout layout = helper.getView(R.id.banner_layout);
            layout.setImageLoader(new BannerImageLoader()).setAutoPlay(true).setOnBannerClickListener(new AutoBannerLayout.OnBannerClickListener() {
                @Override
                public void onBannerClick(View view, int i) {
                    try {
                        // Index i comes from the carousel; any RuntimeException from the lookup or
                        // the listener is caught and dropped, so the tap cannot crash the list.
                        if (bannerClickListener != null) {
                            bannerClickListener.onBannerClick(item.getBanners().get(i));
                        }
                    } catch (RuntimeException r) {
                    }
                }
            });
            List<String> strings = new ArrayList<>();
            IndexHeaderItem.BannersBean bean = item.getBanners().get(0);
            int width;
            int height = 120;
            // If width fails to parse, height keeps 120; if only height fails, the parsed width is
            // overwritten with 343. Either failure gives a ratio of 120 / 343, so a 984 px banner
            // becomes 984 * 120 / 343 = 344 tall.
            try {
                width = Integer.parseInt(bean.getWidth());
                height = Integer.parseInt(bean.getHeight());
            } catch (NumberFormatException n) {
                width = 343;
            }
            int bannerWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(16 * 2);
            layout.setBannerSize(bannerWidth, bannerWidth * height / width);

            // URLs are collected in banner order, so carousel position i matches
            // getBanners().get(i) in the click handler.
            for (int i = 0; i < item.getBanners().size(); i++) {
                strings.add(item.getBanners().get(i).getImg_url());
            }
            layout.setImages(strings);

            // Reported on every bind, so each rebinding of this row reports again.
            AdEventReporter.getInstance().reportEvent("6", "0", "0");
        }
    }

    /**
     * Fills the type 11 row with up to three task images from getAds() and, independently, a
     * rounded banner carousel from getBanners(). Either half is hidden when its list is null or
     * empty.
     */
    public final void bindRecommends(BaseViewHolder helper, final IndexHeaderItem item) {
        List<IndexHeaderItem.RecommendsBean> ads = item.getAds();
        if (ads != null && ads.size() > 0) {
            helper.setVisible(R.id.recommends_label_layout, true);
            helper.setText(R.id.index_recommends_label, item.getText());
            FlexboxLayout layout = helper.getView(R.id.task_recommends);
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            // At most three ads are shown; null entries among the first three are skipped without
            // pulling in a fourth, so fewer may appear.
            int showCount = ads.size() > 3 ? 3 : ads.size();

            // Each cell is a third of the screen less 40 dp per side: at 1080 px and density 3,
            // (1080 - 240) / 3 = 280.
            int itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(40 * 2)) / 3;
            int itemHeight;

            try {
                // 每个item的尺寸都取第一个图片的尺寸
                IndexHeaderItem.RecommendsBean bean = ads.get(0);
                int width = Integer.parseInt(bean.getWidth());
                int height = Integer.parseInt(bean.getHeight());
                itemHeight = itemWidth * height / width;
            } catch (NumberFormatException ignored) {
                // The fallback keeps a 98 to 112 width-to-height shape: a 280 px cell becomes 280
                // * 112 / 98 = 320 px tall.
                itemHeight = itemWidth * 112 / 98;
            }
            // The strip's height is pinned to one cell, so it holds a single row.
            layout.getLayoutParams().height = itemHeight;

            // One params object is shared by every image, each one pixel narrower than the
            // computed cell width.
            FlexboxLayout.LayoutParams itemParams = new FlexboxLayout.LayoutParams(itemWidth - 1, itemHeight);
            for (int i = 0; i < showCount; i++) {
                final IndexHeaderItem.RecommendsBean ad = ads.get(i);

                if (ad != null) {
                    ImageView view = new ImageView(mContext);
                    view.setLayoutParams(itemParams);
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageLoader.getInstance().load(view, ad.getImg_url());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap opens the ad's jump URL, turns vibration on in AppConfig and
                            // logs the ad title under click_index_recommend_task.
                            UrlRouter.open(ad.getJump_url());
                            AppConfig.getInstance().setVibrateEnabled(true);

                            Map<String, Object> value = new HashMap<>();
                            value.put("task_title", ad.getTitle());
                            MobclickAgent.onEventObject(mContext, "click_index_recommend_task", value);
                        }
                    });
                    layout.addView(view);
                }

            }
        } else {
            // Only the task label and strip are hidden here; the banner half below is decided
            // separately.
            helper.setShown(R.id.recommends_label_layout, false);
            helper.setShown(R.id.task_recommends, false);
        }

        if (item.getBanners() != null && item.getBanners().size() > 0) {
            AutoBannerLayout banner = helper.getView(R.id.banner_layout);
            banner.setVisibility(View.VISIBLE);
            // Outline providers exist from Lollipop on, so older devices get square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                banner.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(6)));
            }
            banner.setImageLoader(new BannerImageLoader()).setAutoPlay(true).setOnBannerClickListener(new AutoBannerLayout.OnBannerClickListener() {
                @Override
                public void onBannerClick(View view, int i) {
                    try {
                        if (bannerClickListener != null) {
                            bannerClickListener.onBannerClick(item.getBanners().get(i));
                        }
                    } catch (RuntimeException r) {
                        r.printStackTrace();
                    }
                }
            });
            List<String> strings = new ArrayList<>();
            IndexHeaderItem.BannersBean bean = item.getBanners().get(0);
            int width;
            // Uses the same parse and fallback rule as bindBanner, with defaults 60 and 319 and a
            // width of the screen less 56 dp. At 1080 px and density 3 the fallback gives 912 * 60
            // / 319 = 171.
            int height = 60;
            try {
                width = Integer.parseInt(bean.getWidth());
                height = Integer.parseInt(bean.getHeight());
            } catch (NumberFormatException n) {
                width = 319;
            }
            int bannerWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(14 * 4);
            banner.setBannerSize(bannerWidth, bannerWidth * height / width);
            for (int i = 0; i < item.getBanners().size(); i++) {
                strings.add(item.getBanners().get(i).getImg_url());
            }
            banner.setImages(strings);
        } else {
            helper.setShown(R.id.banner_layout, false);
        }
    }

    /**
     * Sizes and loads the type 7 image from the item's icon URL; with an empty icon the view is
     * left as it was. Height is the screen less 32 dp scaled by the item's height over width, so a
     * 686 by 200 image on a 984 px width gets 984 * 200 / 686 = 286.
     */
    public final void bindSingleImage(BaseViewHolder holder, final IndexHeaderItem item, ImageView view) {
        if (TextUtils.isEmpty(item.getIcon())) {
            return;
        }
        int screenWidth = DensityUtils.getScreenWidth() - ScreenUtils.dpToPx(16 * 2);
        int bannerHeight;
        try {
            int width = Integer.parseInt(item.getWidth());
            int height = Integer.parseInt(item.getHeight());
            bannerHeight = screenWidth * height / width;
        } catch (NumberFormatException n) {
            // Without a size the image keeps the layout's height.
            bannerHeight = view.getLayoutParams().height;
        }
        // The cast assumes the image sits directly inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.height = bannerHeight;
        ImageLoader.getInstance().load(view, item.getIcon());
        // The item is stored on the row view, not on the image.
        holder.itemView.setTag(item);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(6)));
        }
    }

    /**
     * Rebuilds the type 5 row from at most four pages, each 126 dp tall and of equal width. Width
     * is the screen less 16 dp per side and 10 dp per gap, split evenly, then one pixel less: four
     * pages at 1080 px and density 3 give (1080 - 96 - 90) / 4 - 1 = 222. Category 1 inflates a
     * text-and-icon tile and category 2 an IndexTixianLayout; any other category adds nothing but
     * still counts toward the width.
     */
    public final void bindCheckinGrid(final BaseViewHolder helper, final IndexHeaderItem item) {
        int size = item.getPages().size();
        if (size > 4) {
            size = 4;
        }
        int itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(16 * 2) - DensityUtils.dpToPx(5 * 2) * (size - 1)) / size;
        int space = 1;
        itemWidth -= space;

        FlexboxLayout layout = helper.getView(R.id.flexboxLayout);
        // Old tiles are removed first, because the recycled row would otherwise keep its previous
        // children.
        layout.removeAllViews();

        int height = DensityUtils.dpToPx(63 * 2);
        FlexboxLayout.LayoutParams param = new FlexboxLayout.LayoutParams(itemWidth, height);
        for (int i = 0; i < size; i++) {
            final IndexHeaderItem v = item.getPages().get(i);
            View view = null;
            switch (v.getItemCategory()) {
                case "1":
                    view = LayoutInflater.from(mContext).inflate(R.layout.view_header_index_qiandao_item_0, null);
                    TextView tvTitle = view.findViewById(R.id.item_view_title);
                    tvTitle.setText(v.getText());
                    TextView tvDesp = view.findViewById(R.id.item_view_desp);
                    tvDesp.setText(v.getDesp());
                    ImageView tvIcon = view.findViewById(R.id.item_view_icon);
                    ImageLoader.getInstance().load(tvIcon, v.getIcon());
                    view.setTag(v);
                    // Tap reports use the one-based position as a string.
                    final int pos = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null) {
                                // Here v is the tapped view, and the page is read back from its
                                // tag.
                                IndexHeaderItem item = (IndexHeaderItem) v.getTag();
                                MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "click_index_head_" + item.getDate_type());
                                UrlRouter.openChecked(item.getJump_url(), "".equals(item.getNeed_sign()), mContext);
                                AdEventReporter.getInstance().reportClick((pos + 1) + "");
                            }
                        }
                    });
                    layout.addView(view, param);
                    break;
                case "2":
                    IndexTixianLayout tixianLayout = new IndexTixianLayout(mContext);
                    // The tile gets the one-based position as a string, like the tap reports of
                    // category 1 tiles.
                    tixianLayout.bind(v, (i + 1) + "");
                    layout.addView(tixianLayout, param);
                    break;
            }

        }
    }

    /**
     * Rebuilds the type 3 grid from every page, with cells (screen - 32 dp) / 4 - 1 px wide.
     * Height is the width times the item's height-to-width ratio, rounded half-up to two places,
     * plus 16 dp. A 100 by 120 item at 1080 px and density 3 gives 245 * 1.2 + 48 = 342. If either
     * size fails to parse, the ratio stays 0 and cells are only 16 dp tall.
     */
    public final void bindGameGrid(BaseViewHolder helper, IndexHeaderItem item) {
        int itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(32)) / 4;
        int space = 1;
        itemWidth -= space;
        float ratio = 0;
        try {
            int width = Integer.parseInt(item.getWidth());
            int height = Integer.parseInt(item.getHeight());
            ratio = (float) height / width;
        } catch (NumberFormatException n) {

        }
        // The ratio is rounded to two decimal places before it multiplies the width.
        BigDecimal b = new BigDecimal(ratio);
        double scaledRatio = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        int itemHeight = (int) (itemWidth * scaledRatio) + DensityUtils.dpToPx(16);

        FlexboxLayout layout = helper.getView(R.id.flexboxLayout);
        layout.removeAllViews();
        FlexboxLayout.LayoutParams param = new FlexboxLayout.LayoutParams(itemWidth, itemHeight);
        for (int i = 0; i < item.getPages().size(); i++) {
            final IndexHeaderItem v = item.getPages().get(i);
            final View view;
            // Categories 1 and 3 use createWebItem, 2 and 4 use custom views given the zero-based
            // index, and other categories add nothing.
            switch (v.getItemCategory()) {
                case "1":
                    view = createWebItem(v);
                    final int pos1 = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UrlRouter.openChecked(v.getJump_url(), "".equals(v.getNeed_sign()), mContext);
                            AdEventReporter.getInstance().reportClick((pos1 + 1) + "");
                        }
                    });
                    layout.addView(view, param);
                    break;
                case "2":
                    IndexGameHeadTakeView takeView = new IndexGameHeadTakeView(mContext);
                    takeView.bind(v, i);
                    layout.addView(takeView, param);
                    break;
                case "3":
                    final int pos3 = i;
                    view = createWebItem(v);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            // The tap is reported before the time check, so taps outside the
                            // window are counted too.
                            AdEventReporter.getInstance().reportClick((pos3 + 1) + "");
                            // Both bounds are compared directly with System.currentTimeMillis(),
                            // and a time equal to either bound counts as inside the window.
                            long startTime = CpaUtils.getInstance().parseLong(v.getStart_time());
                            long endTime = CpaUtils.getInstance().parseLong(v.getEnd_time());
                            long now = System.currentTimeMillis();
                            if (now < startTime || now > endTime) {
                                // 不在活动时间内，弹窗展示说明
                                AppCompatActivity activity = ActivityUtils.findActivity(mContext);
                                if (activity != null) {
                                    final CommonDialog dialog = CommonDialog.newInstance(activity);
                                    View view2 = LayoutInflater.from(activity).inflate(R.layout.dialog_activity_finlish, null);
                                    TextView c = view2.findViewById(R.id.view_content);
                                    c.setText(Html.fromHtml(v.getDesp()));
                                    view2.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setCustomView(view2).show();
                                }
                            } else {
                                // Inside the window, an empty jump URL leaves the tap with only
                                // its report.
                                if (!TextUtils.isEmpty(v.getJump_url())) {
                                    UrlRouter.openChecked(v.getJump_url(), "".equals(v.getNeed_sign()), mContext);
                                }
                            }
                        }
                    });
                    layout.addView(view, param);
                    break;
                case "4":
                    IndexRewardVideoLayout adLayout = new IndexRewardVideoLayout(mContext);
                    adLayout.bind(v, i);
                    layout.addView(adLayout, param);
                    break;
            }
        }
    }

    /**
     * Inflates one grid cell. A layout_type of 1 shows the icon with its text label and hides the
     * bare icon; any other value, null included, shows only the bare icon.
     */
    public final View createWebItem(IndexHeaderItem item) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_header_index_game_web_item, null);
        if ("1".equals(item.getLayout_type())) {
            view.findViewById(R.id.item_icon).setVisibility(View.GONE);
            view.findViewById(R.id.item_img_text).setVisibility(View.VISIBLE);
            ImageView iconView = view.findViewById(R.id.view_item_icon);
            ImageLoader.getInstance().load(iconView, item.getIcon());
            TextView label = view.findViewById(R.id.view_item_label);
            label.setText(item.getText());
        } else {
            view.findViewById(R.id.item_img_text).setVisibility(View.GONE);
            ImageView iconView = view.findViewById(R.id.item_icon);
            iconView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(iconView, item.getIcon());
        }
        return view;
    }

    public void setAssetShown(boolean shown) {
        this.assetShown = shown;
    }

    /**
     * Implemented by the owner to handle taps on either banner carousel; it receives the tapped
     * banner's data.
     */
    public interface BannerClickListener {
        void onBannerClick(IndexHeaderItem.BannersBean banner);
    }
}
