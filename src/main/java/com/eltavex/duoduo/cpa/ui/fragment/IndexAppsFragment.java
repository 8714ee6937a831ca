/*
 * Shows a tabbed grid of app tasks under a horizontal strip of featured apps, acting as the
 * IndexView that IndexAppsPresenter reports back to. Tabs come from the JSON "son_page" argument
 * written by newInstance; if that is absent, a single "全部" tab is used. Choosing a tab, by a click
 * or through selectTabByFilter, moves the selector flag, logs an analytics event, clears the grid,
 * stores showIndex and calls loadApps. The presenter answers with showLoadingView, which keeps the
 * filter as the swipe layout's tag, and then with showGameList or showGameError. Pull-to-refresh,
 * the empty-view retry and onResume reload from that stored tag, and tapping a task goes through
 * startCpaTask.
 */
package com.eltavex.duoduo.cpa.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.ad.view.ThirdBannerAdsView;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpa.bean.AppsData;
import com.eltavex.duoduo.cpa.ui.activity.CpaNavigationActivity;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.index.bean.GameListBean;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;
import com.eltavex.duoduo.index.ui.activity.GameSearchActivity;
import com.eltavex.duoduo.start.model.bean.PageBean;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.IndexGridLayoutManager;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.umeng.analytics.MobclickAgent;

import app.adapter.GameAppsAdapter;
import app.adapter.HeaderAppsAdapter;
import app.cpa.contract.IndexView;
import app.cpa.presenter.IndexAppsPresenter;
import app.index.adapter.PageAdapter;
import app.widget.divider.DividerDecoration;
import app.router.UrlRouter;
import user.view.ResultCallback;
import user.session.UserSession;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ToastUtil;
import app.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexAppsFragment extends BaseFragment<IndexAppsPresenter> implements IndexView,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Besides the refresh gesture, its view tag holds the filter of the last list request; every
     * reload path reads it back.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    public PageAdapter tabAdapter;
    /**
     * Position of the selected tab in sonPages. It is parsed from the "show_index" argument and
     * may be out of range, so each use checks the bounds first.
     */
    public int showIndex = 0;
    public GameAppsAdapter gameAdapter;
    public DataChangeView dataChangeView;

    public List<PageBean> sonPages;
    public AppBarLayout appBarLayout;
    public ThirdBannerAdsView thirdBannerAdsView;

    public HeaderAppsAdapter headerAdapter;

    /**
     * Gates the first load in setUserVisibleHint together with the empty-grid check.
     */
    public boolean needsLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_apps;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getInt("index");
            String sonPage = arguments.getString("son_page");
            if (!TextUtils.isEmpty(sonPage)) {
                // The tab list comes back from the JSON that newInstance wrote with Gson.
                sonPages = new Gson().fromJson(sonPage, new TypeToken<List<PageBean>>() {
                }.getType());
            }

            String position = arguments.getString("show_index");
            if (!TextUtils.isEmpty(position)) {
                try {
                    // A non-numeric "show_index" string leaves showIndex at 0.
                    showIndex = Integer.parseInt(position);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (swipeRefreshLayout != null) {
            int distance = Math.abs(verticalOffset);
            // Any non-zero offset means the app bar is partly collapsed. A pull then scrolls the
            // bar instead of starting a refresh, so refresh is enabled only at offset 0.
            boolean isCollapsed = distance > 0;
            if (!isCollapsed) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }

    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    public void complete() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The application-wide flag is cleared before reloading, so a resume reloads the last
        // filter and the header apps only once for each time the flag is set.
        if (VideoApplication.getInstance().isCpaResume()) {
            VideoApplication.getInstance().setCpaResume(false);
            String tag = (String) swipeRefreshLayout.getTag();
            if (tag != null) {
                loadApps(tag);
            }

            if (presenter != null) {
                presenter.loadHeaderApps();
            }
        }
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        presenter = new IndexAppsPresenter();
        presenter.setView(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page becomes visible, the views exist and the grid is still empty,
        // so switching back to a filled page does not request again.
        if (isVisibleToUser && needsLoad) {

            if (gameAdapter != null && gameAdapter.getData().size() == 0) {

                if (tabAdapter != null) {
                    loadTabData(showIndex);

                    if (presenter != null) {
                        presenter.loadHeaderApps();
                    }
                }
            }
        }
    }

    private void loadTabData(int tabPostion) {
        // Every condition must hold. For example, with 3 tabs and showIndex 3 the size check fails
        // and nothing loads; a non-empty grid also blocks the load.
        if (gameAdapter != null && gameAdapter.getData().size() == 0 && tabAdapter != null && sonPages.size() > tabPostion && presenter != null) {
            Logger.debug("mumu", "loadData tabpostion: " + tabPostion + " mSonPages : " + sonPages);
            Logger.debug("mumu", "loadData " + sonPages.get(tabPostion).getFilter_type());
            loadApps(sonPages.get(tabPostion).getFilter_type());
        }
    }

    @Override
    public void showApps(List<AppsData> appsData) {
        findView(R.id.header_recycler_view).setVisibility(View.VISIBLE);
        if (headerAdapter != null) {
            headerAdapter.setNewData(appsData);
        }
    }

    @Override
    public void showAppsError(int status, String msg) {
        // Status -2 hides the featured strip and clears its data; other error statuses leave the
        // strip as it was.
        if (status == -2) {
            if (headerAdapter != null) {
                headerAdapter.setNewData(null);
            }
            findView(R.id.header_recycler_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingView(String filter) {
        if (swipeRefreshLayout != null) {
            // Stores the filter being loaded so later refreshes can repeat the same request.
            swipeRefreshLayout.setTag(filter);
        }
        if (dataChangeView != null) {
            dataChangeView.reset();
            // The loading spinner appears only over an empty grid, so refreshing a filled list
            // keeps its items on screen.
            if (gameAdapter != null && gameAdapter.getData().size() <= 0) {
                dataChangeView.showLoading();
            }
        }
    }

    @Override
    public void showThirdBanners(IndexHeaderItem.OtherAdsBean adInfo) {
        // The banner is filled only when an ad type is present; otherwise the view is hidden. The
        // width passed is the screen width minus 32.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getAd_type())) {
            thirdBannerAdsView.setData(adInfo.getAd_type_config(), ScreenUtils.getScreenWidth() - 32.0F, "9","11");
        } else {
            thirdBannerAdsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGameError(int status, String msg) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            // Stopping the refresh spinner is posted to the layout's queue instead of being called
            // directly inside the callback.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        if (dataChangeView != null) {
            dataChangeView.stopLoading();
            // Status -2 clears the grid and shows the "no new tasks" message; any other status
            // shows the server message as an error with a retry.
            if (status == -2) {
                gameAdapter.setNewData(null);
                dataChangeView.showEmptyMessage("还未发布新任务，客官请稍等…");
            } else {
                dataChangeView.showError(msg);
            }
        }
    }

    @Override
    public void initViews() {
        final RecyclerView appsRecycleView = (RecyclerView) findView(R.id.header_recycler_view);
        appsRecycleView.setLayoutManager(new IndexLinLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));
        appsRecycleView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(4.0F)));
        headerAdapter = new HeaderAppsAdapter(null);
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getTag() != null) {
                    AppsData tag = (AppsData) view.getTag();
                    startCpaActivity(tag);
                }
            }
        });
        appsRecycleView.setAdapter(headerAdapter);

        final RecyclerView tabRecyclerView = (RecyclerView) findView(R.id.recycler_tab);
        tabRecyclerView.setLayoutManager(new IndexLinLayoutManager(getActivity(), OrientationHelper.HORIZONTAL, false));

        // Falls back to a single tab with filter type "10000" when the arguments held no tabs, so
        // the tab list is never empty after this.
        if (sonPages == null || sonPages.size() == 0) {
            sonPages = new ArrayList<>();
            PageBean sonPage = new PageBean();
            sonPage.setText("全部");
            sonPage.setTitle("全部");
            sonPage.setFilter_type("10000");
            sonPages.add(sonPage);
        }

        tabAdapter = new PageAdapter(R.layout.recycler_item_game_tab, sonPages);

        // With 2 to 5 tabs they share the screen width; for example, 1080 px over 4 tabs gives
        // each a minimum width of 270. One tab, or more than 5, gets a 7dp left padding instead.
        if (sonPages != null && sonPages.size() <= 5 && sonPages.size() > 1) {
            final int itemWidth = DensityUtils.getScreenWidth() / sonPages.size();
            tabAdapter.setMinWidth(itemWidth);
        } else {
            tabRecyclerView.setPadding(DensityUtils.dpToPx(7.0F), 0, 0, 0);
        }

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on the current tab, on an item without a tag, or while the presenter is
                // still loading are ignored, so two list requests do not overlap.
                if (showIndex != position && view.getTag() != null) {
                    if (presenter != null && !presenter.isLoading()) {
                        // The old index is bounds-checked because showIndex may come from the
                        // argument string.
                        if (showIndex >= 0 && showIndex < tabAdapter.getData().size()) {
                            tabAdapter.getData().get(showIndex).setSelector(false);
                        }
                        tabAdapter.getData().get(position).setSelector(true);
                        tabAdapter.notifyDataSetChanged();

                        PageBean tag = tabAdapter.getData().get(position);
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("tab_title", "应用-" + tag.getTitle());
                        MobclickAgent.onEventObject(getContext(), "click_index_game_tab", maps);

                        // The grid is cleared before the new request so that showLoadingView sees
                        // it empty and shows the spinner.
                        gameAdapter.setNewData(null);

                        showIndex = position;
                        loadApps(tag.getFilter_type());
                    }
                }
            }
        });

        tabRecyclerView.setAdapter(tabAdapter);
        // Marks the initial tab only when showIndex is within the list; otherwise no tab starts
        // selected.
        if (showIndex >= 0 && tabAdapter.getData().size() > showIndex) {
            tabAdapter.getData().get(showIndex).setSelector(true);
            tabAdapter.notifyDataSetChanged();
        }

        final RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new IndexGridLayoutManager(getActivity(), 3, 1, false));
        recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        gameAdapter = new GameAppsAdapter(null);

        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getTag() != null) {
                    GameInfo gameInfo = (GameInfo) view.getTag();
                    startCpaTask(gameInfo);
                }
            }
        });

        dataChangeView = new DataChangeView(getActivity());
        // The empty view's retry repeats the last requested filter and does nothing before the
        // first request has stored one.
        dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swipeRefreshLayout.getTag() != null) {
                    loadApps((String) swipeRefreshLayout.getTag());
                }
            }
        });
        // dataChangeView is the grid's empty view, so its loading, error and empty states show
        // only while the grid has no items.
        gameAdapter.setEmptyView(dataChangeView);

        recyclerView.setAdapter(gameAdapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swiper_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.app_style));


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swipeRefreshLayout.getTag() != null) {
                    loadApps((String) swipeRefreshLayout.getTag());
                }

                if (presenter != null) {
                    presenter.loadHeaderApps();
                }
            }
        });

        appBarLayout = (AppBarLayout) findView(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(this);
        thirdBannerAdsView = (ThirdBannerAdsView) findView(R.id.third_banner);

        // Refresh starts disabled and is switched on by onOffsetChanged once the app bar reports
        // it is fully expanded.
        swipeRefreshLayout.setEnabled(false);

        findView(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "event_pv_enter_search");
                UrlRouter.launchClass(GameSearchActivity.class.getCanonicalName());
            }
        });
    }

    @Override
    public void showGameList(GameListBean gameListBean) {

        // Same posted spinner stop as in showGameError, because a successful load also ends a
        // pull-to-refresh.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        if (dataChangeView != null) {
            // Switches the empty view from loading to its empty state before the data arrives, so
            // an empty result shows the empty message instead of a spinner.
            dataChangeView.reset();
            dataChangeView.showEmpty();
        }
        if (gameAdapter != null) {
            gameAdapter.setNewData(gameListBean.getList());
        }
    }

    public static IndexAppsFragment newInstance(int index, String postition, List<PageBean> sons) {
        // The tabs travel as a JSON string inside the arguments bundle and are parsed back in
        // onCreate; the position travels as a string too.
        String s = new Gson().toJson(sons);
        IndexAppsFragment indexAppsFragment = new IndexAppsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("show_index", postition);
        bundle.putString("son_page", s);
        indexAppsFragment.setArguments(bundle);
        return indexAppsFragment;
    }

    private void loadApps(String filter) {
        // Resets the empty view on every request, then asks the presenter for the first page of
        // the given filter, always with "0" as the second argument.
        dataChangeView.reset();
        if (presenter != null) {
            presenter.loadGameList(filter, "0");
        }
    }

    public void selectTabByFilter(String filterType) {
        if (tabAdapter == null || gameAdapter == null) {
            return;
        }

        // Without a filter, or with no tabs, this only tries to load the current tab, and that
        // loads only if the grid is empty.
        if (TextUtils.isEmpty(filterType) || tabAdapter.getData().size() == 0) {
            loadTabData(showIndex);
            return;
        }

        List<PageBean> data = tabAdapter.getData();
        // This local shadows the field. If no tab matches it stays 0; for example, with filters
        // [10000, 2, 5], "5" selects 2 and "7" selects 0.
        int showIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getFilter_type().equals(filterType)) {
                showIndex = i;
                break;
            }
        }

        // Re-selecting the current tab does not clear the grid; it loads only when the grid is
        // empty.
        if (this.showIndex == showIndex) {
            loadTabData(this.showIndex);
            return;
        }

        PageBean selectPage = data.get(showIndex);
        // Unlike a tab click, this path does not wait for a running load to finish; it needs only
        // a presenter to switch tabs.
        if (presenter != null) {
            if (this.showIndex >= 0 && this.showIndex < data.size()) {
                tabAdapter.getData().get(this.showIndex).setSelector(false);
            }
            tabAdapter.getData().get(showIndex).setSelector(true);
            tabAdapter.notifyDataSetChanged();

            Map<String, Object> maps = new HashMap<>();
            maps.put("tab_title", "应用-" + selectPage.getTitle());
            MobclickAgent.onEventObject(getContext(), "click_index_game_tab", maps);

            gameAdapter.setNewData(null);
            this.showIndex = showIndex;
            loadApps(selectPage.getFilter_type());
        }
    }

    /**
     * An adid longer than five characters plus a cpa_type goes through the server check. Only a
     * successful check reaches handleAdClick. refreshData runs on both outcomes. Everything else
     * opens directly.
     */
    private void startCpaTask(final GameInfo gameInfo) {
        if (!TextUtils.isEmpty(gameInfo.getAdid()) && gameInfo.getAdid().length() > 5) {
            if (!TextUtils.isEmpty(gameInfo.getCpa_type())) {
                Logger.info("BaseFragment", "3.0-CPA");
                showLoadingDialog("检查任务中，请稍后...");
                UserSession.getInstance().fetchTaskStatus(gameInfo.getAdid(), gameInfo.getTask_id()
                        , gameInfo.getCpa_type(), new ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                // Both outcomes refresh the data, so the task list reflects the
                                // server's current status whether or not the check passed.
                                refreshData();
                                handleAdClick(gameInfo);
                            }

                            @Override
                            public void onError(int status, String msg) {
                                refreshData();
                                // The callback can arrive after the fragment has left its
                                // activity; the error dialog is then skipped.
                                if (getActivity() == null) {
                                    return;
                                }
                                final CommonDialog dialog = CommonDialog
                                        .create(getActivity());
                                View dialogContent = LayoutInflater.from(getActivity())
                                        .inflate(R.layout.dialog_game_task_xs, null);
                                ((TextView) dialogContent.findViewById(R.id.view_tv_content))
                                        .setText(Html.fromHtml(msg));
                                // The start button is hidden, so the dialog only shows the
                                // server's HTML message and can only be closed.
                                dialogContent.findViewById(R.id.btn_start).setVisibility(View.GONE);
                                dialogContent.findViewById(R.id.btn_close)
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.setCustomView(dialogContent).show();
                            }
                        });
            } else {
                Logger.info("BaseFragment", "3.0以下-CPA");
                openGameInfo(gameInfo);
            }
        } else {
            // 旧CPA或者别的模式处理
            Logger.info("BaseFragment", "3.0以下-CPA");
            openGameInfo(gameInfo);
        }
    }

    private void openGameInfo(GameInfo adInfo) {
        // Ad type "3" is handled only through its receive state: state "0" shows the server's text
        // as a toast, and otherwise a non-empty jump URL is opened.
        if ("3".equals(adInfo.getAd_type())) {
            if ("0".equals(adInfo.getReceive_state())) {
                ToastUtil.show(adInfo.getMsg_txt());
            } else if (!TextUtils.isEmpty(adInfo.getJump_url())) {
                UrlRouter.open(adInfo.getJump_url());
            }
        } else {
            // For any other ad type, a non-empty ad link opens in GameWebActivity with the ad name
            // as title; without one, the jump URL goes to the router.
            if (!TextUtils.isEmpty(adInfo.getAdlink())) {
                Intent intent = new Intent(getContext(), GameWebActivity.class);
                intent.putExtra("title", adInfo.getAdname());
                intent.putExtra("url", adInfo.getAdlink());
                startActivity(intent);
            } else {
                UrlRouter.open(adInfo.getJump_url());
            }
        }

    }

    private void startCpaActivity(AppsData cpa) {
        // The intent is built from the application context but started from the fragment, and
        // carries the cpa id, H5 URL and cpa type as extras.
        Intent intent = new Intent(getContext().getApplicationContext(), CpaNavigationActivity.class);
        intent.putExtra("cpa_id", cpa.getCpa_id());
        intent.putExtra("url", cpa.getH5_url());
        intent.putExtra("cpa_type", cpa.getCpa_type());
        startActivity(intent);
    }

}
