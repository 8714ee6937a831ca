/*
 * Shows a discover feed and feeds fetched items into its top one at a time. The presenter answers
 * each request through showLists, showListsEmpty or showListsError. A request with empty codes
 * loads the first page. Type "2" requests keyed by lastCode append items at the bottom. Type "1"
 * requests keyed by firstCode fill cachedList instead of the adapter. scrollTopTask moves one
 * cached item to position 0; each time scrolling settles at the top, loadNextPage posts it again
 * after 600 ms, until the cache drains and a new type "1" batch is requested. resumed gates this
 * loop, and a tab change restarts everything for the chosen category.
 */
package com.eltavex.duoduo.discover.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.androidkun.xtablayout.XTabLayout;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.discover.bean.DiscoverListBean;
import com.eltavex.duoduo.discover.view.LinearLayoutManagerWithScrollTop;
import com.eltavex.duoduo.view.layout.DataChangeView;

import app.router.UrlRouter;
import app.discover.adapter.DiscoverAdapter;
import app.discover.contract.DiscoverView;
import app.discover.presenter.DiscoverPresenterImpl;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DiscoverListFragment extends BaseFragment<DiscoverPresenterImpl> implements DiscoverView {

    public LinearLayout latestLayout; // 最新
    public TextView latestTips; // 最新提示
    public RecyclerView recyclerView;
    public DiscoverAdapter adapter;
    public DataChangeView dataChangeView;
    public XTabLayout tabLayout; // 顶部分类的列表
    public ImageView backToTopView;
    public String category; // 当前列表的分类

    /**
     * Raised before each follow-up request and lowered again when one fails; 1 marks the first
     * page, which alone may reset the tabs and tip bar or show the full error view.
     */
    public int pageIndex; // 请求的当前页码
    public List<DiscoverListBean.ListBean> cachedList = new ArrayList<>(); //缓存用来慢慢滚动的数据
    /**
     * Set when a batch enters cachedList and cleared just before the next type "1" request, so an
     * emptied cache triggers one fetch rather than one per idle scroll event.
     */
    public boolean hasCachedData; // 是否有可以供滚动的缓存数据
    public boolean resumed; // 页面是否已经显示
    public String firstCode; //加载第一页列表的时候，首个数据的code
    public String lastCode; //加载下一页的时候需要的最后一个数据的code
    /**
     * Runs scrollTopTask; onDestroy sets both to null, which is why pauseAutoScroll and
     * resumeLoading check them first.
     */
    public Handler handler = new Handler();
    private boolean categoryReloadPending; // 切换分类时有请求未完成，需要在其返回后重新加载
    public Runnable scrollTopTask = new Runnable() { //循环滚动回到顶部的任务
        @Override
        public void run() {
            if (cachedList != null && cachedList.size() > 0) {
                // Each run takes the cache's first item and inserts it at position 0, so cached
                // items appear in cache order, each new one above the last.
                DiscoverListBean.ListBean item = cachedList.get(0);
                adapter.addData(0, item);
                cachedList.remove(item);
                // When this scroll settles at the top, the idle listener calls loadNextPage, which
                // schedules the next run; that closes the loop.
                recyclerView.smoothScrollToPosition(0);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_list;
    }


    @Override
    public void initViews() {
        latestLayout = (LinearLayout) findView(R.id.discover_latest_layout);
        latestTips = (TextView) findView(R.id.discover_latest_tips);
        backToTopView = (ImageView) findView(R.id.list_back_top);
        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        //初始化列表
        adapter = new DiscoverAdapter(null);
        adapter.setHeaderAndEmpty(true);
        // Load more asks for items after lastCode with type "2", and showLists appends them; it is
        // skipped while a request runs, so pageIndex is not raised twice.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载更多
                if (null != presenter && !presenter.isLoading()) {
                    pageIndex = pageIndex + 1;
                    presenter.loadDiscoverList(lastCode, "2", category);
                }
            }
        }, recyclerView);

        dataChangeView = new DataChangeView(getContext());
        // A refresh from the empty or error view restarts at page 1 with empty codes.
        dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null != presenter && !presenter.isLoading()) {
                    dataChangeView.showLoadingView();
                    pageIndex = 1;
                    presenter.loadDiscoverList("", "", category);
                }
            }
        });
        // The same view shows the loading, error and empty states whenever the adapter has no
        // items.
        adapter.setEmptyView(dataChangeView);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new DiscoverAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DiscoverListBean.ListBean item) {
                // Items without a jump URL ignore taps and are not reported.
                if (item == null || TextUtils.isEmpty(item.getJump_url())) {
                    return;
                }
                UrlRouter.open(item.getJump_url());
                if (presenter != null) {
                    presenter.reportAd("7", item.getAd_id());
                }
            }
        });

        //初始化分类tab
        tabLayout = (XTabLayout) findView(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tag is the channel bean attached when showLists builds the tabs.
                DiscoverListBean.ClickTitleBean channel = (DiscoverListBean.ClickTitleBean) tab.getTag();
                if (channel != null) {
                    // While category is still empty, a selection only records it and keeps the
                    // shown list; later selections reset the list state and reload.
                    if (TextUtils.isEmpty(category)) {
                        category = channel.getClick_money();
                    } else {
                        category = channel.getClick_money();
                        recyclerView.scrollToPosition(0);
                        if (dataChangeView != null) {
                            dataChangeView.showLoadingView();
                        }
                        pageIndex = 1;
                        // Stops the loop and drops items cached for the old category; a new list
                        // is assigned rather than the old one cleared.
                        handler.removeCallbacks(scrollTopTask);
                        cachedList = new ArrayList<>();
                        if (null != presenter && !presenter.isLoading()) {
                            presenter.loadDiscoverList("", "", category);
                        } else if (null != presenter) {
                            categoryReloadPending = true;
                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle at the top continues the loop. Any other state, or idle away from the top,
                // cancels the pending run, so inserts never fight the user's own scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {//顶部
                    loadNextPage();
                } else {
                    handler.removeCallbacks(scrollTopTask);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DiscoverPresenterImpl();
        presenter.setView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }

        // Both are set to null after the run is removed, so later pause and resume calls schedule
        // nothing.
        if (handler != null && scrollTopTask != null) {
            handler.removeCallbacks(scrollTopTask);
            handler = null;
            scrollTopTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        resumeLoading();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        pauseAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while not the visible page stays paused until onUserVisible.
        if (getUserVisibleHint()) {
            resumeLoading();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseAutoScroll();
    }

    //加载下一页数据的入口
    public final void loadNextPage() {//视觉上必须当前页面显示才能加载下一页
        // Nothing is inserted or fetched while the page is not showing.
        if (!resumed) {
            return;
        }
        if (hasCachedData) {
            // Example: after the 5 cached items of a batch have all been inserted, hasCachedData
            // is still true, so the next batch is requested with type "1" and firstCode.
            if (cachedList == null || cachedList.size() == 0) { //加载下一页数据
                if (null != presenter && !presenter.isLoading()) {
                    hasCachedData = false;
                    pageIndex = pageIndex + 1;
                    presenter.loadDiscoverList(firstCode, "1", category);
                }
                return;
            }
        }
        // The cache is empty and no batch is expected, so the loop stops here.
        if (cachedList == null || cachedList.size() <= 0) {
            return;
        }
        // Removing before posting keeps a single pending run however many idle events arrive, and
        // spaces inserts 600 ms apart.
        handler.removeCallbacks(scrollTopTask);
        handler.postDelayed(scrollTopTask, 600);
    }


    @Override
    public void refreshData() {
        super.refreshData();
        resumeLoading();
    }

    public final void pauseAutoScroll() {
        resumed = false;
        if (handler != null && scrollTopTask != null) {
            handler.removeCallbacks(scrollTopTask);
        }
    }

    public final void resumeLoading() {
        resumed = true;
        // With no items shown, a full first-page load replaces the loop.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            pageIndex = 1;
            if (dataChangeView != null) {
                dataChangeView.showLoadingView();
            }
            if (presenter != null) {
                presenter.loadDiscoverList("", "", category);
            }
            return;
        }
        if (handler != null && scrollTopTask != null) {
            // Only continues at the top; if the user has scrolled down, the idle-at-top listener
            // resumes it later.
            if (!recyclerView.canScrollVertically(-1)) {
                loadNextPage();
            }
        }
    }


    /**
     * Returns true after reissuing the load for the new category, telling the caller to discard
     * the response it received for the old one.
     */
    private boolean reloadPendingCategory() {
        if (!categoryReloadPending) {
            return false;
        }
        categoryReloadPending = false;
        if (presenter != null) {
            presenter.loadDiscoverList("", "", category);
        }
        return true;
    }

    @Override
    public void showListsError(int code, String msg) {
        if (reloadPendingCategory()) {
            return;
        }
        if (dataChangeView != null) {
            dataChangeView.stopLoading();
        }
        if (adapter != null) {
            // Lets load more be retried from the footer.
            adapter.loadMoreFail();
            List<DiscoverListBean.ListBean> list = adapter.getData();
            // The full error view appears only when nothing is shown on the first page. In every other
            // case a toast appears so the existing items stay visible.
            if (pageIndex == 1 && (list == null || list.size() <= 0)) {
                if (dataChangeView != null) {
                    dataChangeView.showErrorView(msg);
                }
            } else {
                ToastUtil.show(msg);
            }
        }
        // Undoes the increment made before the request, so a retry asks for the same page.
        // Example: a load more at page 2 raises it to 3; the failure restores 2.
        if (pageIndex > 0) {
            pageIndex = pageIndex - 1;
        }
    }

    @Override
    public void showLists(DiscoverListBean bean, String type) {
        if (reloadPendingCategory()) {
            return;
        }
        showContentView();
        //顶部提示文字
        if (!TextUtils.isEmpty(bean.getTitle())) {
            // The title is rendered as HTML.
            latestTips.setText(Html.fromHtml(bean.getTitle()));
            if (latestLayout.getVisibility() == View.GONE) {
                latestLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Only an uncategorized first page hides the bar; later pages without a title leave it
            // as it is.
            if (category == null && pageIndex == 1) {
                latestLayout.setVisibility(View.GONE);
            }
        }

        //顶部分类的列表
        if (category == null && pageIndex == 1 && bean.getClick_title() != null && bean.getClick_title().size() > 0) {
            if (tabLayout.getVisibility() == View.GONE) {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.removeAllTabs();
                for (DiscoverListBean.ClickTitleBean channel : bean.getClick_title()) {
                    XTabLayout.Tab tab = tabLayout.newTab();
                    tab.setTag(channel);
                    tab.setText(channel.getTitle());
                    tabLayout.addTab(tab);
                }
            }
        } else {
            if (category == null && pageIndex == 1) {
                tabLayout.setVisibility(View.GONE);
            }
        }

        List<DiscoverListBean.ListBean> lists = bean.getList();
        if (lists == null || lists.size() == 0) {
            if (!"1".equals(type)) {//新数据为空时不结束分页
                showListsEmpty();
            }
        } else {
            if (adapter != null) {
                // Clears the footer's loading state for both cached and appended batches.
                adapter.loadMoreComplete();
                if ("1".equals(type)) { //缓存起来等下再显示
                    // firstCode moves to the head of each cached batch, and the next type "1"
                    // request is keyed by it.
                    firstCode = lists.get(0).getCode();
                    if (cachedList == null) {
                        cachedList = new ArrayList<>();
                    }
                    cachedList.addAll(lists);
                    hasCachedData = true;
                    loadNextPage();
                } else {
                    if (1 == pageIndex) {
                        firstCode = lists.get(0).getCode();
                        lastCode = lists.get(lists.size() - 1).getCode();
                        // Example: 15 items show the first 10 and cache indices 10 to 14, which
                        // starts the loop; 11 or fewer are all shown at once.
                        if (lists.size() > 11) {
                            adapter.setNewData(lists.subList(0, 10));
                            if (cachedList == null) {
                                cachedList = new ArrayList<>();
                            }
                            cachedList.addAll(lists.subList(10, lists.size()));
                            hasCachedData = true;
                            loadNextPage();
                        } else {
                            //数据不多时全部显示，再预先请求一批缓存数据
                            adapter.setNewData(lists);
                            if (null != presenter) {
                                // The prefetch raises pageIndex like any other follow-up, so a
                                // failure rolls it back.
                                pageIndex = pageIndex + 1;
                                presenter.loadDiscoverList(firstCode, "1", category);
                            }
                        }
                        // The back-to-top button appears once a first page has items;
                        // showListsEmpty hides it again.
                        if (backToTopView.getVisibility() == View.INVISIBLE) {
                            backToTopView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Appends at the bottom and moves lastCode to the new last item, so the
                        // next load more continues after it.
                        adapter.addData((Collection<DiscoverListBean.ListBean>) lists);
                        lastCode = lists.get(lists.size() - 1).getCode();
                    }
                }
            } else {
                if (dataChangeView != null) {
                    dataChangeView.showEmptyView();
                }
            }
        }
    }


    @Override
    public void showListsEmpty() {
        if (reloadPendingCategory()) {
            return;
        }
        if (dataChangeView != null) {
            dataChangeView.showEmptyView();
        }
        if (adapter != null) {
            // Ends load more, so the footer stops requesting further pages.
            adapter.loadMoreEnd();
            if (1 == pageIndex) {
                // Clearing the first page lets the empty view show.
                adapter.setNewData((List<DiscoverListBean.ListBean>) null);
                backToTopView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
