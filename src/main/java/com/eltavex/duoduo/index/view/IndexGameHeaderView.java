package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;
import com.eltavex.duoduo.start.model.bean.UserConfigBean;
import com.eltavex.duoduo.view.widget.IndexGridLayoutManager;

import java.util.List;

import app.index.adapter.IndexHeaderAdapter;
import app.router.UrlRouter;

/**
 * The home page's header: the blocks of the user config (entries, grids, banners, recommended
 * tasks) in a three-column grid. Tapping a single entry or a banner opens its address.
 */
public class IndexGameHeaderView extends FrameLayout {

    private final IndexHeaderAdapter adapter;
    private final int topPadding;

    public IndexGameHeaderView(Context context) {
        this(context, null);
    }

    public IndexGameHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topPadding = (int) (44 * context.getResources().getDisplayMetrics().density);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new IndexGridLayoutManager(context, 3, IndexGridLayoutManager.VERTICAL, false));
        adapter = new IndexHeaderAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (view.getTag() instanceof IndexHeaderItem) {
                    IndexHeaderItem item = (IndexHeaderItem) view.getTag();
                    UrlRouter.openChecked(item.getJump_url(), "1".equals(item.getNeed_sign()), getContext());
                }
            }
        });
        adapter.setBannerClickListener(new IndexHeaderAdapter.BannerClickListener() {
            @Override
            public void onBannerClick(IndexHeaderItem.BannersBean banner) {
                UrlRouter.open(banner.getJump_url());
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Leaves room above the blocks for the container's top menu when it is shown. */
    public void setShowTopMenu(boolean showTopMenu) {
        setPadding(getPaddingLeft(), showTopMenu ? topPadding : 0, getPaddingRight(), getPaddingBottom());
    }

    public void showHeaders(List<IndexHeaderItem> headers) {
        adapter.setNewData(headers);
    }

    /** Whether game blocks are on show. */
    public boolean isGameShown() {
        return !adapter.getData().isEmpty();
    }

    /** The user's asset card shows the amounts when showBottom is set. */
    public void showUserConfig(UserConfigBean userConfig, boolean showBottom) {
        adapter.setAssetShown(showBottom);
        adapter.notifyDataSetChanged();
    }
}
