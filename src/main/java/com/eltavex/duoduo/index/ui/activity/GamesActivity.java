/*
 * Shows one page of games for the list type and ad type read from the launching intent, and
 * reloads through onNewIntent. handleIntent stores the extras and asks the presenter for page 1.
 * The presenter replies through showLoadingView, which keeps the ad type as the refresh layout's
 * tag and starts the spinner, then through showGames or showGameError. A later pull-to-refresh
 * reuses that tag. On errors, a DataChangeView is created lazily as the adapter's empty view, with
 * retry and a navigation button.
 */
package com.eltavex.duoduo.index.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.index.bean.GameListBean;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;

import app.index.adapter.GameTaskAdapter;
import app.search.contract.IndexView;
import app.search.presenter.PartakeGamesPresenter;
import app.router.UrlRouter;
import app.util.ToastUtil;

import java.util.List;

public class GamesActivity extends BaseActivity implements IndexView {
  public GameTaskAdapter gameAdapter;
  public SwipeRefreshLayout refreshLayout;
  public DataChangeView dataChangeView;
  public PartakeGamesPresenter presenter;
  /**
   * Both this and adType come from intent extras; the activity closes if both are empty.
   */
  public String listType;
  public String adType;
  public CommentTitleView titleView;

  @Override public void complete() {

  }

  /**
   * Built at most once per instance. Retry reloads with the adType field only while the presenter
   * is idle, and the function button opens a fixed route.
   */
  public final void initDataChangeView() {
    if (dataChangeView == null) {
      dataChangeView = new DataChangeView(this);
      dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
        @Override public void onRefresh() {
          if (presenter != null && !presenter.isLoading()) {
            dataChangeView.showLoading();
            loadGames(adType);
          }
        }
      });

      dataChangeView.setOnFuctionListener(new DataChangeView.DataChangeFunctionListener() {
        @Override public void onFunctionClick(View v) {
          UrlRouter.open("lezhuan://navigation?type=1&content={\"game_category\":\"-99\"}");
        }
      });
      gameAdapter.setEmptyView(dataChangeView);
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_game_list);
    presenter = new PartakeGamesPresenter();
    presenter.setView(this);
    // The title is applied only if titleView is already assigned, which happens in initViews.
    handleIntent(getIntent());
  }

  @Override public void initViews() {
    titleView = (CommentTitleView) findViewById(R.id.title_view);
    titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
      @Override public void onBackClick(View view) {
        finish();
      }
    });

    RecyclerView listView = findViewById(R.id.recycler_view);
    listView.setLayoutManager(new IndexLinLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    gameAdapter = new GameTaskAdapter(R.layout.recycler_item_take_games, null);
    gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getTag() != null) {
          GameInfo tempGameInfo = (GameInfo) view.getTag();
          // A non-empty ad link opens in GameWebActivity with the ad name as title; otherwise the
          // item's jump URL is routed.
          if (!TextUtils.isEmpty(tempGameInfo.getAdlink())) {
            Intent intent = new Intent(getContext(), GameWebActivity.class);
            intent.putExtra("title", tempGameInfo.getAdname());
            intent.putExtra("url", tempGameInfo.getAdlink());
            startActivity(intent);
          } else {
            UrlRouter.open(tempGameInfo.getJump_url());
          }
        }
      }
    });
    gameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Load-more ends at once, since only page 1 is ever requested.
        gameAdapter.loadMoreEnd();
      }
    }, listView);
    listView.setAdapter(gameAdapter);
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
    refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_style));
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // Reloads with the ad type that showLoadingView stored as the tag; before any loading view
        // the tag is null and no request is made.
        if (presenter != null && !presenter.isLoading() && refreshLayout.getTag() != null) {
          loadGames((String) refreshLayout.getTag());
        }
      }
    });
  }

  @Override public void initData() {

  }

  @Override public void showErrorView() {

  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  @Override public void showGameError(int status, String error) {
    // Status -2 is treated as an empty list: no toast, an empty message, and load-more ended. Any
    // other status toasts the error, shows a retry view and marks load-more failed.
    if (-2 != status) {
      ToastUtil.showToast(error);
    }
    if (isFinishing()) {
      return;
    }

    if (refreshLayout != null) {
      // Posted to the view, so the spinner stops after pending work on its queue.
      refreshLayout.post(new Runnable() {
        @Override public void run() {
          refreshLayout.setRefreshing(false);
        }
      });
    }

    initDataChangeView();
    if (gameAdapter != null) {
      if (-2 == status) {
        dataChangeView.showEmptyView("空空如也\n暂时没有开始任务哦~", R.drawable.ic_list_empty_icon);
        gameAdapter.loadMoreEnd();
      } else {
        dataChangeView.showErrorView("获取数据失败，点击重试", R.drawable.ic_list_empty_icon);
        gameAdapter.loadMoreFail();
      }
    }
  }

  /**
   * A finished activity ignores the reply; otherwise the header text is set, the spinner stopped,
   * any error view reset and the list replaced.
   */
  @Override public void showGames(GameListBean gameInfoList) {
    if (isFinishing()) {
      return;
    }

    TextView topTitle = findViewById(R.id.top_title);
    if (topTitle != null) {
      topTitle.setBackgroundColor(Color.parseColor("#F7F8FA"));
      topTitle.setText("请先领取以下任务奖励");
    }

    if (refreshLayout != null) {
      refreshLayout.post(new Runnable() {
        @Override public void run() {
          refreshLayout.setRefreshing(false);
        }
      });
    }

    if (dataChangeView != null) {
      dataChangeView.reset();
    }

    if (gameAdapter != null) {
      gameAdapter.loadMoreComplete();
      gameAdapter.setNewData(gameInfoList.getList());
    }
  }

  @Override public void showLoadingView(String adType) {
    if (refreshLayout != null) {
      // Stored here for later pull-to-refresh calls. The spinner is started only if it is not
      // already running.
      refreshLayout.setTag(adType);
      if (!refreshLayout.isRefreshing()) {
        refreshLayout.post(new Runnable() {
          @Override public void run() {
            refreshLayout.setRefreshing(true);
          }
        });
      }
    }
  }

  public final void loadGames(String adType) {
    // Skipped while a request is in flight; the page is always 1.
    if (presenter != null && !presenter.isLoading()) {
      presenter.getGames(listType, adType, 1);
    }
  }

  @Override public void showThirdBanners(IndexHeaderItem.OtherAdsBean other_ads) {

  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (refreshLayout != null && refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
    }

    // The empty view and data are removed before the adapter reference is dropped.
    if (gameAdapter != null) {
      gameAdapter.removeEmptyView();
      gameAdapter.setNewData((List) null);
      gameAdapter = null;
    }

    if (dataChangeView != null) {
      dataChangeView.release();
      dataChangeView = null;
    }
  }

  public final void handleIntent(Intent intent) {
    if (intent != null) {
      // A null intent keeps the earlier values, so onNewIntent with no intent reloads the previous
      // list.
      listType = intent.getStringExtra("adlisttype");
      adType = intent.getStringExtra("adtype");
      String title = intent.getStringExtra("title");
      if (titleView != null && !TextUtils.isEmpty(title)) {
        titleView.setTitle(title);
      }
    }

    // Finishes only when both extras are empty; for example, a list type with no ad type still
    // loads, passing a null ad type.
    if (TextUtils.isEmpty(listType) && TextUtils.isEmpty(adType)) {
      ToastUtil.showToast("参数错误");
      finish();
    } else {
      loadGames(adType);
    }
  }
}
