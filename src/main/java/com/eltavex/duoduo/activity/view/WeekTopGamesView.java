/*
 * Shows the games of one ranking task in a two-column grid, loaded through ActivityTaskPresenter,
 * with a DataChangeView for the loading, empty and error states. loadGames clears the grid, opens
 * the loading area at a fixed height and requests the games. The presenter answers through
 * showTaskGames or showError. reset collapses the view between uses and marks it cleared, so a
 * late answer does not fill it. release detaches the presenter and drops the adapter and loading
 * view.
 */
package com.eltavex.duoduo.activity.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.ActivityTaskGame;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.layout.DataChangeView;

import app.activity.week.WeekGamesAdapter;
import app.mvp.contract.ActivityTaskGameView;
import app.presenter.ActivityTaskPresenter;
import app.router.UrlRouter;

import java.util.List;

public class WeekTopGamesView extends FrameLayout implements ActivityTaskGameView {

    public WeekGamesAdapter adapter;

    public ActivityTaskPresenter presenter;

    public DataChangeView loadingView;

    public String activityId;
    public String userId;

    /**
     * reset sets this and loadGames clears it; while it is true, showTaskGames does not fill the
     * grid.
     */
    public boolean cleared = false;
    /**
     * Cached pixel height of the loading area; 0 means it has not been computed yet.
     */
    public int loadingViewHeight = 0;

    public WeekTopGamesView(@NonNull Context context) {
        this(context, null);
    }

    public WeekTopGamesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekTopGamesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_activity_week_games, this);

        RecyclerView recyclerView = findViewById(R.id.view_recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new WeekGamesAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getTag() != null) {
                    ActivityTaskGame taskGame = (ActivityTaskGame) view.getTag();
                    // A non-empty jump_url is routed as it is; otherwise a non-empty adlink opens
                    // GameWebActivity with the game's name as its title; with neither, the tap
                    // does nothing.
                    if (!TextUtils.isEmpty(taskGame.getJump_url())) {
                        //正常路由打开
                        UrlRouter.open(taskGame.getJump_url());
                    } else {
                        //内置打开游戏页面
                        if (!TextUtils.isEmpty(taskGame.getAdlink()))
                            UrlRouter.launchWithArgs(GameWebActivity.class.getCanonicalName(), "title", taskGame.getAd_name(), "url", taskGame.getAdlink());
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        loadingView = (DataChangeView) findViewById(R.id.loading_view);
        loadingView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A retry reuses the ids stored by the last loadGames; after reset, both are null.
                loadGames(userId, activityId);
            }
        });

        presenter = new ActivityTaskPresenter();
        presenter.setView(this);

    }

    private int getLoadingViewHeight() {
        if (loadingViewHeight == 0) {
            // 130 dp is converted once and reused; release sets it back to 0 so it is computed
            // again.
            loadingViewHeight = ScreenUtils.dpToPx(130f);
        }
        return loadingViewHeight;
    }

    public void loadGames(String userId, String activityId) {
        cleared = false;
        // After release both are null, so the method then does nothing.
        if (adapter != null && presenter != null) {
            this.activityId = activityId;
            this.userId = userId;
            // Old games are cleared before the new request, so rows from a previous task are not
            // shown in the meantime.
            adapter.setNewData((List) null);
            if (loadingView != null) {
                loadingView.getLayoutParams().height = getLoadingViewHeight();
                loadingView.showLoading();
            }
            presenter.loadTaskGames(this.userId, this.activityId);
        }
    }

    public void reset() {
        if (adapter != null) adapter.setNewData((List) null);
        if (loadingView != null) {
            loadingView.hide();
            loadingView.getLayoutParams().height = 0;
        }
        cleared = true;
        userId = null;
        activityId = null;
    }

    @Override
    public void showTaskGames(List<ActivityTaskGame> tasks) {
        if (loadingView != null) {
            // Height 0 collapses the loading area so the grid takes its place.
            loadingView.getLayoutParams().height = 0;
            loadingView.hide();
        }
        // A result that arrives after reset is dropped, which keeps a collapsed row empty.
        if (!cleared && adapter != null) {
            adapter.setNewData(tasks);
        }
    }

    @Override
    public void showError(int errorCode, String message) {
        // Code -2 shows an empty message; any other code shows a tap-to-retry error, and the tap
        // calls loadGames again.
        if (-2 == errorCode) {
            if (loadingView != null) {
                loadingView.getLayoutParams().height = getLoadingViewHeight();
                loadingView.showEmpty("暂无游戏数据");
            }
        } else {
            if (loadingView != null) {
                loadingView.getLayoutParams().height = getLoadingViewHeight();
                loadingView.showError("获取活动任务失败，点击重试");
            }
        }

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorView() {
    }

    public void release() {
        if (adapter != null) {
            adapter.setNewData((List) null);
            adapter = null;
        }
        if (loadingView != null) {
            loadingView.hide();
            loadingView = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        cleared = false;
        loadingViewHeight = 0;
    }
}
