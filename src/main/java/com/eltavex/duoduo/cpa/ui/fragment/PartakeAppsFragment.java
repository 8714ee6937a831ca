/*
 * Lists the games the user has taken part in and opens the right screen for a tapped game.
 * requestData asks the presenter for games with fixed arguments, both from onViewCreated and again
 * from onDataReady. Results come back through showLoadingView, showGames and showGameError, which
 * update the swipe-refresh spinner, the adapter's rows and an empty/error view built on first
 * failure. A tap on a row or on its status control goes to launchGame, which chooses between the
 * navigation activity, a router link and the details activity using the game's CPA fields.
 */
package com.eltavex.duoduo.cpa.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpa.ui.activity.CpaDetailsActivity;
import com.eltavex.duoduo.cpa.ui.activity.CpaNavigationActivity;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.index.bean.GameListBean;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;

import app.adapter.TakeGamesAdapter;
import app.mvp.BaseView;
import app.router.UrlRouter;
import app.search.contract.IndexView;
import app.search.presenter.PartakeGamesPresenter;
import app.util.Logger;
import app.util.ToastUtil;

import java.util.List;

public class PartakeAppsFragment extends BaseFragment<PartakeGamesPresenter> implements BaseView, IndexView {

    /**
     * Created in initViews. onDestroyView clears its rows but keeps the reference.
     */
    public TakeGamesAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built lazily on the first failed load and attached as the adapter's empty view. It is set
     * back to null in onDestroyView.
     */
    public DataChangeView dataChangeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_partake_apps;
    }

    /**
     * 初始化空数据列表视图
     */
    public final void initDataChangeView() {
        // Keeps repeated errors from building and attaching a second empty view.
        if (dataChangeView == null) {
            dataChangeView = new DataChangeView(getContext());
            // 添加刷新监听器
            dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Shows the retry spinner only when a load will really start, matching the
                    // guard in requestData.
                    if (presenter != null && !presenter.isLoading()) {
                        dataChangeView.showLoading();
                        requestData();
                    }
                }
            });
            // 设置功能按钮点击事件
            dataChangeView.setOnFuctionListener(new DataChangeView.DataChangeFunctionListener() {
                @Override
                public void onFunctionClick(View v) {
                    // The empty view's function button routes away from this list instead of
                    // reloading it.
                    UrlRouter.open("lezhuan://navigation?type=1&content={\"game_category\":\"-99\"}");
                }
            });
            adapter.setEmptyView(dataChangeView);
        }
    }

    /**
     * 请求数据
     */
    public final void requestData() {
        // Skips while a load is running. This matters because onViewCreated and onDataReady both
        // call here and could otherwise start overlapping loads.
        if (presenter != null && !presenter.isLoading()) {
            presenter.getGames("0", "-1000", 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.removeEmptyView();
            // Clears the rows and the empty view. The adapter object stays until initViews
            // replaces it.
            adapter.setNewData((List) null);
        }
        if (dataChangeView != null) {
            dataChangeView.onDestroy();
            dataChangeView = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh presenter is bound on each view creation before the first load.
        presenter = new PartakeGamesPresenter();
        presenter.setView(this);
        // 加载数据
        requestData();
    }


    @Override
    public void initViews() {

        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        final IndexLinLayoutManager indexLinLayoutManager = new IndexLinLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(indexLinLayoutManager);

        adapter = new TakeGamesAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A whole-row tap and a tap on the status control both launch the game, using the
                // GameInfo stored in the tapped view's tag.
                if (view.getTag() != null) {
                    GameInfo gameInfo = (GameInfo) view.getTag();
                    launchGame(gameInfo);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_status && view.getTag() != null) {
                    GameInfo gameInfo = (GameInfo) view.getTag();
                    launchGame(gameInfo);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // There is no paging. Load-more is ended at once, and the null check covers
                // requests that arrive after teardown.
                if (adapter != null) adapter.loadMoreEnd();
            }
        }, recyclerView);

        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_style));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null && !presenter.isLoading()) {
                    requestData();
                }
            }
        });


    }

    @Override
    public void complete() {

    }


    /**
     * 打开游戏的导航页
     */
    public final void openNavigation(GameInfo gameInfo) {
        Intent intent = new Intent(getContext().getApplicationContext(), CpaNavigationActivity.class);
        // The cpa_id extra carries the game's adid here, not its cpa_id.
        intent.putExtra("cpa_id", gameInfo.getAdid());
        intent.putExtra("task_id", gameInfo.getTask_id());
        intent.putExtra("url", gameInfo.getH5_url());
        intent.putExtra("cpa_type", gameInfo.getCpa_type());
        startActivity(intent);
    }

    /**
     * 根据CPA信息打开导航页、跳转链接或详情页
     */
    public final void launchGame(GameInfo gameInfo) {
        try {
            // A cpa_id longer than 5 characters plus a non-empty CPA type selects the navigation
            // page. For example, cpa_id "123456" with type "1" goes there, while cpa_id "1234"
            // falls to the branch below whatever its type.
            if (gameInfo.getCpa_id().length() > 5 && !TextUtils.isEmpty(gameInfo.getCpa_type())) {
                Logger.debug("BaseFragment", "3.0-CPA");
                openNavigation(gameInfo);
            } else {
                Logger.debug("BaseFragment", "3.0以下-CPA");
                // 有跳转链接时优先使用跳转链接
                if (!TextUtils.isEmpty(gameInfo.getJump_url())) {
                    UrlRouter.open(gameInfo.getJump_url());
                } else {
                    Intent intent = new Intent(getContext().getApplicationContext(), CpaDetailsActivity.class);
                    intent.putExtra("cpa_id", gameInfo.getCpa_id());
                    intent.putExtra("task_id", gameInfo.getTask_id());
                    intent.putExtra("pkg_name", gameInfo.getPackage_name());
                    intent.putExtra("dow_url", gameInfo.getDown_path());
                    intent.putExtra("url", gameInfo.getH5_url());
                    startActivity(intent);
                }
            }
        }catch (RuntimeException e) {
            e.printStackTrace();
            Intent intent = new Intent(getContext().getApplicationContext(), CpaDetailsActivity.class);
            intent.putExtra("cpa_id", gameInfo.getCpa_id());
            intent.putExtra("task_id", gameInfo.getTask_id());
            intent.putExtra("pkg_name", gameInfo.getPackage_name());
            intent.putExtra("dow_url", gameInfo.getDown_path());
            intent.putExtra("url", gameInfo.getH5_url());
            startActivity(intent);
        }

    }

    @Override
    public void onDataReady() {
        // A second trigger for loading. The isLoading guard in requestData keeps it from
        // overlapping the load started in onViewCreated.
        super.onDataReady();
        // 加载数据
        requestData();
    }


    @Override
    public void showGames(GameListBean listBean) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        // 数据变化，隐藏原布局
        if (dataChangeView != null) {
            // Stops the retry spinner of an error view left over from an earlier failure.
            dataChangeView.stopLoading();
        }
        if (adapter != null) {
            adapter.loadMoreComplete();
            // Replaces the rows with the list carried in the returned bean rather than appending
            // to them.
            adapter.setNewData(listBean.getList());
        }
    }

    @Override
    public void showThirdBanners(IndexHeaderItem.OtherAdsBean adsBean) {

    }

    @Override
    public void showGameError(final int code, final String err) {
        // Code -2 counts as "no data" and shows the empty message without a toast. Every other
        // code toasts the error.
        if (-2 != code) {
            ToastUtil.showToast(err);
        }
        if (swipeRefreshLayout != null) {
            // Queues the spinner change on the view's message queue instead of applying it
            // immediately.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        initDataChangeView();
        if (adapter != null) {
            // For -2, load-more is ended since there is nothing to page. Other codes mark
            // load-more as failed and show a retry view that reloads when tapped.
            if (-2 == code) {
                dataChangeView.showEmptyView("空空如也\n暂时没有开始任务哦~", R.drawable.ic_list_empty_icon);
                adapter.loadMoreEnd();
            } else {
                dataChangeView.showErrorView("获取数据失败，点击重试", R.drawable.ic_list_empty_icon);
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showLoadingView(String txt) {
        if (swipeRefreshLayout != null) {
            // Stores the loading text as the layout's tag. The spinner is posted only when no
            // refresh is showing, so a pull gesture's own spinner is left alone.
            swipeRefreshLayout.setTag(txt);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        }
    }
}
