/*
 * Shows, in a pull-to-refresh list, the game tasks that a presenter fetches, and opens the tapped
 * task either as a web page or through the URL router. onViewCreated builds the presenter and
 * makes the first request. The presenter calls back showLoadingView, then showGames or
 * showGameError. Each request passes through requestGames, which skips the call while the
 * presenter is loading. An empty or error view is built lazily on the first error and then reused.
 */
package com.eltavex.duoduo.cpa.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.index.bean.GameListBean;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;

import app.mvp.BaseView;
import app.router.UrlRouter;
import app.index.adapter.GameTaskAdapter;
import app.search.contract.IndexView;
import app.search.presenter.PartakeGamesPresenter;
import app.util.ToastUtil;

import java.util.List;

public class PartakeGamesFragment extends BaseFragment<PartakeGamesPresenter> implements BaseView, IndexView {

    public GameTaskAdapter adapter;                            // 列表适配器
    /**
     * Stays null until the first showGameError, when ensureDataChangeView builds it and sets it as
     * the adapter's empty view.
     */
    public DataChangeView dataChangeView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_partake_games;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new IndexLinLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Starts with no data; rows arrive only through setNewData in showGames.
        adapter = new GameTaskAdapter(R.layout.recycler_item_take_games, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose view carries no GameInfo tag ignore taps.
                if (view.getTag() != null) {
                    GameInfo gameInfo = (GameInfo) view.getTag();
                    // A non-empty ad link wins and opens in the in-app web page with its ad name
                    // as title; otherwise the item's jump URL goes to the router.
                    if (!TextUtils.isEmpty(gameInfo.getAdlink())) {
                        Intent intent = new Intent(getContext(), GameWebActivity.class);
                        intent.putExtra("title", gameInfo.getAdname());
                        intent.putExtra("url", gameInfo.getAdlink());
                        startActivity(intent);
                    } else {
                        UrlRouter.open(gameInfo.getJump_url());
                    }
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (adapter != null) {
                    // Load-more is ended at once, so the list never fetches a second page and only
                    // refresh reloads it.
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefresh = (SwipeRefreshLayout) findView(R.id.swipe_container);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_style));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same guard as requestGames, so a pull during a running request only shows the
                // spinner.
                if (presenter != null && !presenter.isLoading()) {
                    requestGames();
                }
            }
        });
    }

    public final void requestGames() {
        // The presenter is null until onViewCreated, so calls made earlier do nothing.
        if (presenter != null && !presenter.isLoading()) {
            presenter.getGames("1", "0", 1);
        }
    }

    @Override
    public void showGames(GameListBean gameListBean) {
        TextView tvTitle = (TextView) findView(R.id.top_title);
        if (tvTitle != null) {
            tvTitle.setBackgroundColor(Color.parseColor("#F7F8FA"));
            tvTitle.setText("请先领取以下任务奖励");
        }
        if (swipeRefresh != null) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        }
        // Clears any empty or error state left over from an earlier failed load.
        if (dataChangeView != null) {
            dataChangeView.reset();
        }
        if (adapter != null) {
            // Load-more is marked complete before the new list replaces the old one, so the footer
            // state matches the fresh data.
            adapter.loadMoreComplete();
            adapter.setNewData(gameListBean.getList());
        }
    }

    @Override
    public void showThirdBanners(IndexHeaderItem.OtherAdsBean otherAdsBean) {
    }

    @Override
    public void showGameError(int code, String message) {
        // Code -2 means an empty result. It shows the empty view and gets no toast, while any
        // other code, such as 500, shows a toast and the retry error view.
        if (-2 != code) {
            // 结果为空时不弹出提示
            ToastUtil.showToast(message);
        }
        if (swipeRefresh != null) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        }

        // Must run before the branch below, which dereferences dataChangeView whenever the adapter
        // exists.
        ensureDataChangeView();

        if (adapter != null) {
            if (-2 == code) {
                dataChangeView.showEmptyView("空空如也\n暂时没有开始任务哦~", R.drawable.ic_list_empty_icon);
                adapter.loadMoreEnd();
            } else {
                dataChangeView.showErrorView("获取数据失败，点击重试", R.drawable.ic_list_empty_icon);
                // Marks load-more as failed, where the empty case ends it instead.
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showLoadingView(String message) {
        if (swipeRefresh != null) {
            // The message is only stored on the layout as its tag; the spinner shows no text.
            swipeRefresh.setTag(message);
            // A refresh started by the user's pull already shows the spinner, so it isn't started
            // twice.
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(true);
                    }
                });
            }
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (swipeRefresh != null) {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }
        if (adapter != null) {
            adapter.removeEmptyView();
            adapter.setNewData((List<GameInfo>) null);
            adapter = null;
        }
        if (dataChangeView != null) {
            dataChangeView.onDestroy();
            dataChangeView = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created, and the first load starts at
        // once.
        presenter = new PartakeGamesPresenter();
        presenter.setView(this);
        requestGames();
    }

    public final void ensureDataChangeView() {
        // Builds the view only once, and only while an adapter exists to host it.
        if (dataChangeView == null && adapter != null) {
            dataChangeView = new DataChangeView(getContext());
            dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Tapping retry shows the loading state in the empty area and repeats the same
                    // request, unless one is already running.
                    if (presenter != null && !presenter.isLoading()) {
                        dataChangeView.showLoading();
                        requestGames();
                    }
                }
            });
            dataChangeView.setOnFuctionListener(new DataChangeView.DataChangeFunctionListener() {
                @Override
                public void onFunctionClick(View view) {
                    // The function button opens a fixed router link instead of reloading.
                    UrlRouter.open("lezhuan://navigation?type=1&content={\"game_category\":\"-99\"}");
                }
            });
            adapter.setEmptyView(dataChangeView);
        }
    }

}
