/*
 * Shows a paged feed in a RecyclerView, loaded by the presenter with three kinds of request: the
 * first page (empty code and mode), older items after lastCode with "2", and newer items after
 * firstCode with "1". Replies come back through showLists, showListsEmpty or showListsError, which
 * fill the adapter, build the filter tabs from the first reply, or queue items in pendingList.
 * Queued items are dripped into the top of the list one at a time by scrollToTopTask, 600 ms after
 * the list comes to rest at its top. When the queue runs out, one request for newer items refills
 * it. Lifecycle and visibility callbacks start and stop this cycle through resumeOrLoad and
 * pauseScrollTask.
 */
package com.eltavex.duoduo.discover.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.discover.bean.DiscoverListBean;
import com.eltavex.duoduo.discover.bean.DiscoverListBean.ClickTitleBean;
import com.eltavex.duoduo.discover.bean.DiscoverListBean.ListBean;
import com.eltavex.duoduo.discover.view.LinearLayoutManagerWithScrollTop;
import com.eltavex.duoduo.view.layout.DataChangeView;

import app.discover.adapter.DiscoverAdapter;
import app.discover.contract.DiscoverView;
import app.discover.presenter.DiscoverPresenterImpl;
import app.router.UrlRouter;
import app.util.DensityUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 首页“发现”模块的数据列表Fragment
 */
public class IndexDiscoverListFragment extends BaseFragment<DiscoverPresenterImpl> implements DiscoverView {

    public LinearLayout latestLayout;
    public TextView latestTipsView;
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public ImageView backTopButton;
    public DataChangeView dataChangeView;

    public DiscoverAdapter adapter;
    /**
     * Set to 1 for every first-page load and raised by one for each older or newer request.
     * showListsError lowers it again, and replies compare it with 1 to tell a first-page reply
     * from a later one.
     */
    public int pageIndex;
    /**
     * Code of the newest item known, sent with mode "1" to ask for items newer than it.
     */
    public String firstCode;
    /**
     * Code of the last item in the list, sent with mode "2" to fetch the next older page.
     */
    public String lastCode;
    /**
     * Value of the selected tab, passed with every request. It stays null until the first tab is
     * selected, and showLists only builds or hides the header and tabs while it is null.
     */
    public String clickMoney;

    public Handler handler = new Handler();
    /**
     * Items already received but not yet shown, waiting to be inserted at the top of the list one
     * by one by scrollToTopTask.
     */
    public List<ListBean> pendingList = new ArrayList<>();
    /**
     * Set when a batch is queued. checkAndScrollToTop clears it when it asks for the next batch.
     */
    public boolean hasPendingData;
    public BackTopListener backTopListener;
    /**
     * ready is set at the end of initViews. visible is set by resumeOrLoad and cleared by
     * pauseScrollTask. checkAndScrollToTop does nothing unless both are true.
     */
    public boolean ready, visible;
    public int listHeight;//列表view的高度，如果小于等于0 就是全屏
    private boolean reloadAfterReply;//切换tab时旧请求未返回，返回后再请求

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_discover_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "height" argument leaves listHeight at 0, so the list falls back to the
            // screen height.
            listHeight = arguments.getInt("height");//获取 对应的高度
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //创建presenter
        this.presenter = new DiscoverPresenterImpl();
        this.presenter.setView(this);
    }

    @Override
    public void initViews() {
        //view
        latestLayout = (LinearLayout) findView(R.id.discover_latest_layout);
        latestTipsView = (TextView) findView(R.id.discover_latest_tips);
        backTopButton = (ImageView) findView(R.id.list_back_top);
        backTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.scrollToPosition(0);//自动回顶
                if (backTopListener != null) {
                    backTopListener.onBackTop();
                    // The button is hidden here only when a listener is set. Otherwise it stays
                    // until the scroll listener sees the list idle at its top.
                    backTopButton.setVisibility(View.INVISIBLE);
                }
                // Called directly, so queued items start dropping in as soon as the list is back
                // at the top.
                checkAndScrollToTop();
            }
        });

        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        LinearLayoutManagerWithScrollTop linearLayoutManagerWithScrollTop = new LinearLayoutManagerWithScrollTop(getContext(), LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManagerWithScrollTop);
        recyclerView.setHasFixedSize(true);
        // Passing 0 means the height is always applied on first setup, because a positive
        // listHeight can never equal 0.
        applyListHeight(0);
        adapter = new DiscoverAdapter(null);
        adapter.setHeaderAndEmpty(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (presenter != null && !presenter.isLoading()) {
                    // This increment is undone by showListsError if the page fails to load.
                    pageIndex++;
                    presenter.loadDiscoverList(lastCode, "2", clickMoney);
                }
            }
        }, recyclerView);

        dataChangeView = new DataChangeView(getContext());
        dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null && !presenter.isLoading()) {
                    dataChangeView.showLoadingView();
                    pageIndex = 1;
                    // Pull-to-refresh reloads the first page with the current tab value. It is
                    // ignored while another load is running.
                    presenter.loadDiscoverList("", "", clickMoney);
                }
            }
        });
        adapter.setEmptyView(dataChangeView);
        recyclerView.setAdapter(adapter);
        //listener
        adapter.setListener(new DiscoverAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ListBean item) {
                // Items without a jump URL neither open anything nor send a report.
                if (item != null && !TextUtils.isEmpty(item.getJump_url())) {
                    UrlRouter.open(item.getJump_url());
                    if (presenter != null) {
                        presenter.reportAd("7", item.getAd_id());
                    }
                }
            }
        });
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ClickTitleBean clickTitleBean = (ClickTitleBean) tab.getTag();
                if (clickTitleBean != null) {
                    // The first selection, made while clickMoney is still empty, only records the
                    // value. Later selections restart from page 1 with the new value, drop the
                    // queued items and task, and reload. If a load is already running, its reply is
                    // dropped and the request is sent when that reply arrives.
                    if (TextUtils.isEmpty(clickMoney)) {
                        clickMoney = clickTitleBean.getClick_money();
                    } else {//刷新数据
                        clickMoney = clickTitleBean.getClick_money();
                        recyclerView.scrollToPosition(0);
                        if (dataChangeView != null) {
                            dataChangeView.showLoadingView();//显示loading
                        }
                        pageIndex = 1;//规范好分页操作
                        handler.removeCallbacks(scrollToTopTask);//移除可能的回顶操作
                        pendingList = new ArrayList<>();
                        if (presenter != null && !presenter.isLoading()) {
                            presenter.loadDiscoverList("", "", clickMoney);
                        } else if (presenter != null) {
                            reloadAfterReply = true;
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //监听列表滚动是否到达顶部
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reaching rest at the very top is the trigger for inserting the next queued item,
                // or for asking for newer items once the queue is empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {//请求新数据
                    checkAndScrollToTop();
                    backTopButton.setVisibility(View.INVISIBLE);
                } else {//取消触发顶部新数据
                    // Any other scroll state cancels a pending insertion, so items never drop in
                    // while the user is scrolling or away from the top.
                    handler.removeCallbacks(scrollToTopTask);
                    //回顶按钮处理
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The back-to-top button shows only when scrolling has stopped away from
                        // the top.
                        backTopButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        ready = true;
    }

    /**
     * 改变列表高度大小
     */
    public final void applyListHeight(int oldHeight) {
        // Returns quietly if called before initViews has found the list.
        if (recyclerView == null) {
            return;
        }
        if (listHeight > 0) {
            // Skips the work when the caller's previous height already matches, so resizing to the
            // same height is a no-op.
            if (oldHeight == listHeight) {
                return;
            }
            recyclerView.getLayoutParams().height = listHeight;
        } else {
            // A listHeight of 0 or less means full screen.
            recyclerView.getLayoutParams().height = DensityUtils.getScreenHeight();
        }

    }


    /**
     * Inserts only the head of the queue, then smooth-scrolls to it. When that scroll settles at
     * the top, the scroll listener calls checkAndScrollToTop again, which posts this task for the
     * next item. For example, three queued items arrive about 600 ms apart, each landing above the
     * previous one.
     */
    public Runnable scrollToTopTask = new Runnable() {
        @Override
        public void run() {
            if (pendingList != null && pendingList.size() > 0) {
                ListBean item = pendingList.get(0);
                adapter.addData(0, item);//数据添加到顶部
                pendingList.remove(item);//移除元素
                recyclerView.smoothScrollToPosition(0);//自动滚动到顶部
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (handler != null && scrollToTopTask != null) {
            handler.removeCallbacks(scrollToTopTask);
            // The handler and task are set to null, which makes resumeOrLoad and pauseScrollTask
            // skip their scroll work after this point.
            handler = null;
            scrollToTopTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached when the view goes and again on destroy, so replies arriving
        // after either point find no view.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        resumeOrLoad();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        resumeOrLoad();
    }

    /**
     * 暂停滚动加载任务
     */
    public final void pauseScrollTask() {
        // Runs only once per visible period, so repeated stop and invisible callbacks do nothing
        // extra.
        if (!visible) {
            return;
        }
        visible = false;
        if (handler != null && scrollToTopTask != null) {
            handler.removeCallbacks(scrollToTopTask);
        }
    }

    /**
     * 恢复滚动加载任务
     */
    public final void resumeOrLoad() {
        visible = true;
        // With no items shown, becoming visible loads the first page instead of resuming the
        // queue.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            pageIndex = 1;
            if (dataChangeView != null) {
                dataChangeView.showLoadingView();
            }
            if (presenter != null) {
                presenter.loadDiscoverList("", "", clickMoney);
            }
            return;
        }
        if (handler == null || scrollToTopTask == null) {
            return;
        }
        // The queue resumes only when the list is already at its top. Otherwise the scroll
        // listener will resume it once the user scrolls back up.
        if (!recyclerView.canScrollVertically(-1)) {
            checkAndScrollToTop();
            backTopButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers coming back to the foreground while already the user-visible page, since
        // onUserVisible is not the only entry point.
        if (getUserVisibleHint()) {
            resumeOrLoad();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        pauseScrollTask();
    }


    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        //设置不可见，有机会重新开始
        pauseScrollTask();
    }

    /**
     * 待插入数据为空时请求新数据 </br>
     * 否则延时把数据插入列表顶部
     */
    public final synchronized void checkAndScrollToTop() {
        // Nothing happens unless the fragment is both visible and ready. Once the queued items are
        // used up, one request for newer items is sent with firstCode and "1". hasPendingData is
        // cleared when that request is sent, so this fires once per batch.
        if (!visible || !ready) {
            return;
        }
        if (hasPendingData && (pendingList == null || pendingList.size() == 0)) {//请求新数据
            if (presenter != null && !presenter.isLoading()) {
                hasPendingData = false;
                pageIndex++;
                presenter.loadDiscoverList(firstCode, "1", clickMoney);
            }
        } else if (pendingList != null && pendingList.size() > 0) {//自动滚动到顶部
            // Removing the callback before posting keeps at most one insertion pending, however
            // often this method runs.
            handler.removeCallbacks(scrollToTopTask);
            handler.postDelayed(scrollToTopTask, 600);
        }
    }

    /**
     * 切换tab前的请求返回时，丢弃该结果并请求当前tab的第一页
     */
    private boolean reloadIfTabChanged() {
        // Returns true only for the first reply after a tab change during a load. That reply is
        // dropped and a first-page request for the new tab is sent in its place.
        if (!reloadAfterReply) {
            return false;
        }
        reloadAfterReply = false;
        if (presenter != null) {
            presenter.loadDiscoverList("", "", clickMoney);
        }
        return true;
    }

    @Override
    public void showListsEmpty() {
        if (reloadIfTabChanged()) {
            return;
        }
        if (dataChangeView != null) {
            dataChangeView.showEmptyView();
        }
        if (adapter != null) {
            // Shown on every empty reply, so paging stops at the end of the list.
            adapter.loadMoreEnd();
            if (1 == pageIndex) {
                // Only a first-page empty reply clears the list. An empty older page keeps what is
                // already shown.
                adapter.setNewData((List<ListBean>) null);//清空数据就好
                backTopButton.setVisibility(View.INVISIBLE);//没有数据，隐藏回顶按钮
            }
        }
    }

    @Override
    public void showListsError(int resultCode, String title) {
        if (reloadIfTabChanged()) {
            return;
        }
        if (dataChangeView != null) {
            dataChangeView.stopLoading();
        }
        if (adapter != null) {
            adapter.loadMoreFail();
            List<ListBean> dataList = adapter.getData();
            // A failed first load with nothing on screen shows the full error view. Any other
            // failure keeps the list and only shows a toast.
            if (pageIndex <= 1 && (dataList == null || dataList.size() <= 0)) {
                if (dataChangeView != null) {
                    dataChangeView.showErrorView(title);
                }
                backTopButton.setVisibility(View.INVISIBLE);
            } else {//显示错误提示
                ToastUtil.showToast(title);
            }
        }
        if (pageIndex > 0) {
            // Undoes the increment made before the request, so a retry asks for the same page. A
            // failed first page goes from 1 to 0.
            pageIndex--;
        }
    }

    @Override
    public void showLists(DiscoverListBean listBean, String requestNew) {
        if (reloadIfTabChanged()) {
            return;
        }
        showContentView();
        //显示统计文案
        if (!TextUtils.isEmpty(listBean.getTitle())) {
            latestTipsView.setText(Html.fromHtml(listBean.getTitle()));
            if (latestLayout.getVisibility() == View.GONE) {
                latestLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The header is hidden only on the first page before any tab is chosen. Later replies
            // without a title leave it as it is.
            if (clickMoney == null && pageIndex == 1) {//刷新数据，不显示标题
                latestLayout.setVisibility(View.GONE);
            }
        }
        //处理Tab标签
        if (clickMoney == null && pageIndex == 1 && listBean.getClick_title() != null && listBean.getClick_title().size() > 0) {
            if (tabLayout.getVisibility() != View.VISIBLE) {//显示tab标签
                tabLayout.setVisibility(View.VISIBLE);
                // Tabs are built once, from the first reply. Adding the first tab selects it, so
                // onTabSelected records its value into clickMoney without reloading.
                tabLayout.removeAllTabs();
                for (ClickTitleBean clickTitleBean : listBean.getClick_title()) {
                    TabLayout.Tab newTab = tabLayout.newTab();
                    newTab.setTag(clickTitleBean);
                    tabLayout.addTab(newTab.setText(clickTitleBean.getTitle()));
                }
            }
        } else {
            if (clickMoney == null && pageIndex == 1) {
                tabLayout.setVisibility(View.GONE);
            }
        }
        //处理列表逻辑
        List<ListBean> list = listBean.getList();
        if (list == null || list.size() == 0) {
            // An empty reply to a newer-items request is ignored, so loading more older pages
            // stays possible.
            if (!"1".equals(requestNew)) {//新数据为空时不结束分页
                showListsEmpty();
            }
        } else {
            if (adapter != null) {
                adapter.loadMoreComplete();
                if ("1".equals(requestNew)) {//请求新数据
                    // The newest code moves forward to this batch's first item, so the next
                    // newer-items request starts after it.
                    firstCode = list.get(0).getCode();
                    if (pendingList == null) {
                        pendingList = new ArrayList<>();
                    }
                    pendingList.addAll(list);
                    hasPendingData = true;
                    checkAndScrollToTop();//检测顶部数据
                } else if (1 == pageIndex) {//无新数据
                    firstCode = list.get(0).getCode();
                    lastCode = list.get(list.size() - 1).getCode();
                    // A long first page is split. For example, 15 items put indexes 0 to 9 on
                    // screen and queue 10 to 14 to drip in. firstCode and lastCode still come from
                    // the full list's first and last items.
                    if (list.size() > 11) {//多余11个元素，保护触发滚动到顶部逻辑
                        adapter.setNewData(list.subList(0, 10));
                        if (pendingList == null) {
                            pendingList = new ArrayList<>();
                        }
                        pendingList.addAll(list.subList(10, list.size()));
                        hasPendingData = true;
                        checkAndScrollToTop();//检测顶部数据
                    } else {//数据不多于11个，自动再次请求新数据
                        // A short first page is shown whole, and newer items are requested at once
                        // to fill the queue.
                        adapter.setNewData(list);//设置之后再请求
                        if (presenter != null) {
                            pageIndex++;
                            presenter.loadDiscoverList(firstCode, "1", clickMoney);
                        }
                    }
                } else {
                    // Any other reply with items is an older page, appended at the bottom. Its
                    // last item becomes the next paging code.
                    adapter.addData((Collection<? extends ListBean>) list);
                    lastCode = list.get(list.size() - 1).getCode();
                }
            } else {
                // Without an adapter, the items cannot be shown, so the empty view is shown
                // instead.
                if (dataChangeView != null) {
                    dataChangeView.showEmptyView();
                }
            }
        }
    }

    /**
     * 点击回顶按钮，滚动到列表顶部的回调
     */
    public interface BackTopListener {
        /**
         * Called after the back-to-top button scrolls the list to position 0. When a listener is
         * set, the button is also hidden.
         */
        void onBackTop();
    }
}
