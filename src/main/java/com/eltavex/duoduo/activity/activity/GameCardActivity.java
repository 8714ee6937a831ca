/*
 * Lists the user's reward cards with pull-to-refresh. onCreate reads the "showSimpleTask" extra,
 * where "1" turns on simpleTaskMode, then creates a GameCardPresenter and loads the cards. The
 * presenter drives the screen through showLoadingView, showCards, showCardsError and showCardsNum.
 * The DataChangeView is the adapter's empty view for the loading, empty and error states. Back,
 * from the key or the title bar, goes to a navigation URL in simpleTaskMode and finishes the
 * activity otherwise.
 */
package com.eltavex.duoduo.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.GameCardInfo;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;

import app.activity.week.GameCardAdapter;
import app.mvp.contract.GameCardView;
import app.presenter.GameCardPresenter;
import app.router.UrlRouter;
import app.util.ToastUtil;

import java.util.List;

/**
 * 奖励卡
 */

public class GameCardActivity extends BaseActivity implements GameCardView {

    public CommentTitleView titleView;
    public DataChangeView dataChangeView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public GameCardAdapter adapter;

    public GameCardPresenter cardPresenter;
    /**
     * Fixed in onCreate and never changed after that, so back keeps routing to the navigation URL
     * even after showSimpleTaskValue is cleared.
     */
    public boolean simpleTaskMode;
    /**
     * The "0" default is replaced by the intent extra, which may be null. It is set to null after
     * the first successful load, so later refreshes do not open GameZhuanTaskActivity again.
     */
    public String showSimpleTaskValue = "0";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_card);
        showSimpleTaskValue = getIntent().getStringExtra("showSimpleTask");
        // For example, an extra of "1" gives true, while a missing extra, "" or "0" gives false.
        simpleTaskMode = !TextUtils.isEmpty(showSimpleTaskValue) && showSimpleTaskValue.equals("1");
        cardPresenter = new GameCardPresenter();
        cardPresenter.setView(this);
        cardPresenter.loadGameCards();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if( cardPresenter != null ){
            // Setting it to null makes both refresh listeners skip the reload after the activity
            // is destroyed.
            cardPresenter.detachView();
            cardPresenter = null;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new IndexLinLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list starts empty, and load-more ends at once because all the cards come in one
        // response.
        adapter = new GameCardAdapter(null);
        adapter.setNoMoreText("暂无更多");
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                adapter.loadMoreEnd();
            }
        }, recyclerView);
        dataChangeView = new DataChangeView(this);
        dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Does nothing while a load is running or after onDestroy has cleared the
                // presenter.
                if(cardPresenter != null && !cardPresenter.isLoading()) {
                    cardPresenter.loadGameCards();
                }
            }
        });
        adapter.setEmptyView(dataChangeView);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiper_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_style));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(cardPresenter != null && !cardPresenter.isLoading()) {
                    cardPresenter.loadGameCards();
                }
            }
        });

        titleView = (CommentTitleView) findViewById(R.id.title_view);
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed(){
        // In simpleTaskMode this opens the navigation URL with parext_show_home_dialog instead of
        // finishing, so the activity is not closed here.
        if( simpleTaskMode ) {
            UrlRouter.open("lezhuan://navigation?type=1&content={\"parext_show_home_dialog\":\"1\"}");
        } else {
            finish();
        }
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key is handled, and it is consumed so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showCards(List<GameCardInfo> data) {
        if( dataChangeView != null ) {
            dataChangeView.reset();
        }

        if(swipeRefreshLayout != null) {
            // Posting the call to the layout's queue lets the spinner stop after any pending
            // setRefreshing(true) posted by showLoadingView.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        if( adapter != null ) {
            adapter.setNewData(data);
        }

        // Opens GameZhuanTaskActivity only after the first successful load, and only when the
        // extra was "1".
        if (!TextUtils.isEmpty(showSimpleTaskValue) && showSimpleTaskValue.equals("1")){
            showSimpleTaskValue = null;
            UrlRouter.launchClass(GameZhuanTaskActivity.class.getCanonicalName());
        }
    }

    @Override
    public void showCardsError(int errorCode, String errorMsg) {
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        // The empty or error view is shown only when the adapter holds no cards, so an already
        // loaded list stays visible after a failed refresh. Code -2 shows the empty message
        // without a toast. Other codes show the toast and then the retry view.
        if( -2 == errorCode ) {
            if (dataChangeView != null && adapter.getData().size() == 0) {
                dataChangeView.showEmptyView("暂无奖励卡可用");
            }
        } else {
            ToastUtil.show(errorMsg);
            if( dataChangeView != null && adapter.getData().size() == 0 ) {
                dataChangeView.showErrorView("获取奖励卡失败，点击重试");
            }
        }
    }

    @Override
    public void showLoadingView() {
        // With no cards yet, the full-page loading view is shown. Otherwise the swipe spinner is
        // started, unless it is already running, such as after a pull.
        if( adapter.getData().size() == 0 ) {
            if (dataChangeView != null) {
                dataChangeView.showLoadingView("查询奖励卡中...");
            }
        } else {
            if( swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showCardsNum(String num) {
        if( titleView != null ) {
            // For example, num "3" gives the subtitle "奖励卡(3)".
            titleView.setSubTitle(String.format("奖励卡(%s)", num));
        }
    }

}
