/*
 * Shows a paged list of balance records with pull-to-refresh, load-more and an empty/error view,
 * all driven by BalanceDetailPresenter. The activity requests a page with loadBalanceLists(page,
 * currentDate). The presenter answers through showBalanceLists, showListsEmpty or showListsError.
 * page and currentDate form a paging cursor shared by every path: a refresh resets them to 1 and
 * an empty string, load-more advances page while currentDate carries the last loaded item's date,
 * and a failure steps page back. Each request path first checks presenter.isLoading(), so only one
 * load runs at a time.
 */
package com.eltavex.duoduo.withdrawal.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.eltavex.duoduo.withdrawal.bean.BalanceDetailBean;

import core.kit.app.withdrawal.view.BalanceDetailView;
import core.kit.app.withdrawal.presenter.BalanceDetailPresenter;
import app.util.ToastUtil;
import app.withdrawal.adapter.BalanceDetailAdapter;

import java.util.Collection;
import java.util.List;

/**
 * @Package: com.eltavex.duoduo.withdrawal.ui
 * @Description: 余额明细列表页面
 */
public class BalanceDetailActivity extends BaseActivity implements BalanceDetailView {

    // 页面
    public BalanceDetailAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public DataChangeView dataChangeView;

    // 数据
    public BalanceDetailPresenter presenter;
    /**
     * Last page requested, counted from 1; page 1 replaces the list and higher pages are appended.
     */
    public int page;
    /**
     * current_date of the last loaded item, sent with the next page request; it is empty on a
     * fresh load from page 1.
     */
    public String currentDate = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);

        presenter = new BalanceDetailPresenter();
        presenter.attachView(this);

        // 首次加载
        page = 1;
        // dataChangeView is only assigned in initViews, so initViews must have run by this point
        // or this call throws NullPointerException.
        dataChangeView.showLoadingView();
        presenter.loadBalanceLists(page, currentDate);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        CommentTitleView toolbar = findViewById(R.id.title_view);
        toolbar.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View view) {
                super.onBackClick(view);

                onBackPressed();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new IndexLinLayoutManager(BalanceDetailActivity.this));
        recyclerView.setHasFixedSize(true);
        adapter = new BalanceDetailAdapter(null);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ignored while a request is pending so one slow response can't bump page twice;
                // at page 2, a second trigger during loading leaves it at 2.
                if (presenter != null && !presenter.isLoading()) {
                    page++;
                    presenter.loadBalanceLists(page, currentDate);
                }
            }
        }, recyclerView);

        // 设置Adapter空View
        dataChangeView = new DataChangeView(this);
        // Retry from the empty/error view restarts at page 1 with no date cursor, always showing
        // the full loading view instead of the swipe spinner.
        dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null && !presenter.isLoading()) {
                    dataChangeView.showLoadingView();
                    page = 1;
                    currentDate = "";
                    presenter.loadBalanceLists(page, currentDate);
                }
            }
        });

        // dataChangeView doubles as the adapter's empty view, so its loading and error states
        // appear in place of the list when there are no items.
        adapter.setEmptyView(dataChangeView);
        recyclerView.setAdapter(adapter);

        // 下拉刷新
        swipeRefreshLayout = findViewById(R.id.swiper_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_style));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(false);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The record id is read from the item view's tag; items whose tag is empty do
                // nothing on click.
                String detailId = (String) view.getTag();
                if (!TextUtils.isEmpty(detailId)) {
                    WithdrawalDetailActivity.startDetailActivity(detailId, "2");
                }
            }
        });
    }

    @Override
    public void showBalanceLists(List<BalanceDetailBean> list) {
        swipeRefreshLayout.setRefreshing(false);

        if (dataChangeView != null) {
            dataChangeView.reset();
        }
        if (adapter != null) {
            adapter.loadMoreComplete();
            // The cursor is taken from the last element, so list must be non-empty; with 20 items,
            // the 20th item's date goes with the next page request.
            currentDate = list.get(list.size() - 1).getCurrent_date();
            // The first page replaces whatever was shown, and later pages are appended after the
            // existing items.
            if (1 == page) {
                adapter.setNewData(list);
            } else {
                adapter.addData((Collection<BalanceDetailBean>) list);
            }
        }
    }

    @Override
    public void showListsEmpty() {
        swipeRefreshLayout.setRefreshing(false);

        if (dataChangeView != null) {
            dataChangeView.reset();
        }
        if (adapter != null) {
            // Ends load-more for this list; on page 1 the data is cleared so the empty view shows.
            adapter.loadMoreEnd();
            if (1 == page) {
                adapter.setNewData((List<BalanceDetailBean>) null);
            }
        }
    }

    @Override
    public void showListsError(int code, String msg) {
        swipeRefreshLayout.setRefreshing(false);

        if (dataChangeView != null) {
            dataChangeView.stopLoading();
        }
        if (adapter != null) {
            adapter.loadMoreFail();
            List<BalanceDetailBean> data = adapter.getData();
            // With nothing loaded, the error message fills the empty view; otherwise the existing
            // items stay and the message is only toasted.
            if (data == null || data.size() <= 0) {
                if (dataChangeView != null) {
                    dataChangeView.showErrorView(msg);
                }
            } else {
                ToastUtil.showToast(msg);
            }
        }
        // Undoes the increment made for this request so the next load-more asks for the same page
        // again; failing on page 3 leaves page at 2, and the retry requests 3 with the unchanged
        // currentDate.
        if (page > 0) {
            page--;
        }
    }

    @Override
    public void complete() {

    }

    /**
     * Reloads from the first page. If a request is already in flight, it only stops the swipe
     * spinner and returns. Otherwise it shows the swipe spinner when items are already listed, or
     * the empty view's loading state when the list is empty.
     */
    public final void refreshData(boolean showDialog) {
        if (presenter.isLoading()) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        if (adapter != null) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                swipeRefreshLayout.setRefreshing(true);
            } else {
                if (dataChangeView != null) {
                    dataChangeView.showLoadingView();
                }
            }
        }
        page = 1;
        currentDate = "";
        presenter.loadBalanceLists(page, currentDate);
    }
}
