/*
 * Shows a paged, pull-to-refresh list of exchange records of one data type and lets the user claim
 * a reward from a row. Requests go through ExchangeRecordPresenter, which answers through the
 * ExchangeRecordView callbacks: showRecordLists, showListsEmpty, showListsError, requestSuccess
 * and complete. The page counter ties these together. Refreshes reset it to 1, load-more raises it
 * and a failure lowers it, and each result callback uses page 1 to choose between replacing and
 * appending rows. The DataChangeView header carries the loading, error and empty states, while the
 * swipe spinner covers refreshes over rows that are already shown.
 */
package com.eltavex.duoduo.withdrawal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.eltavex.duoduo.withdrawal.bean.ExchangeRecordBean;

import app.router.UrlRouter;
import app.lib.core.withdrawal.presenter.ExchangeRecordPresenter;
import app.withdrawal.adapter.ExchangeRecordAdapter;
import app.lib.core.withdrawal.view.ExchangeRecordView;
import app.util.DensityUtils;
import app.util.ToastUtil;

import java.util.List;

/**
 * 兑换记录
 */

public class ExchangeRecordActivity extends BaseActivity implements ExchangeRecordView {

    /**
     * Raw more_data flag from the last successful response; only the exact string "1" lets
     * load-more request another page.
     */
    private String moreData;
    /**
     * Page of the request in flight or last loaded; when it is 1, the next result replaces the
     * list instead of appending to it.
     */
    private int page;
    /**
     * Record type from the launching intent, sent unchanged with every fetch and every claim.
     */
    private String dataType;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ExchangeRecordAdapter adapter;
    private DataChangeView dataChangeView;
    private ExchangeRecordPresenter presenter;

    /**
     * Launches the screen through UrlRouter with the record type in the "data_type" extra, which
     * onCreate reads back before the first fetch.
     */
    public static void startActivity(String type){
        Intent intent= UrlRouter.buildClassIntent(ExchangeRecordActivity.class.getName());
        intent.putExtra("data_type",type);
        UrlRouter.startIntent(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        presenter = new ExchangeRecordPresenter();
        presenter.setView(this);
        dataType=getIntent().getStringExtra("data_type");
        // isFirst is true, so the first load shows the header's loading state rather than the
        // swipe spinner.
        loadRecords(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

        CommentTitleView titleView = findViewById(R.id.title_view);
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                super.onLeftClick(view);
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {
                super.onRightClick(view);
                // The right title action opens tab index 0 through AppManager.
                AppManager.getInstance().openTab(ExchangeRecordActivity.this,0);
            }
        });

        RecyclerView contentView = findViewById(R.id.recyler_view);
        IndexLinLayoutManager layoutManager = new IndexLinLayoutManager(this);
        contentView.setLayoutManager(layoutManager);
        contentView.setHasFixedSize(true);

        //适配器
        adapter = new ExchangeRecordAdapter(null);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more only acts while the last response reported more data and no request is
                // running; otherwise page is not advanced for a request that is never sent.
                if ("1".equals(moreData) && presenter != null && !presenter.isLoading()) {
                    page++;
                    presenter.fetchRecords(page,dataType);
                }
            }
        }, contentView);

        adapter.setListener(new ExchangeRecordAdapter.OnClaimListener() {
            @Override
            public void onClaim(String claim_id) {
                // The progress dialog stays up until the presenter calls complete(); a successful
                // claim then reloads the first page through requestSuccess.
                showProgressDialog("领取中...");
                presenter.claimReward(claim_id,dataType);
            }
        });

        dataChangeView = new DataChangeView(this);
        dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A retry is ignored while a request is running, so two fetches never compete to
                // set page.
                if (presenter == null || presenter.isLoading()) {
                    return;
                }
                dataChangeView.showLoading();
                page = 1;
                presenter.fetchRecords(page,dataType);
            }
        });
        adapter.addHeaderView(dataChangeView);
        contentView.setAdapter(adapter);
        // The header height is fixed at 500dp so its loading, error and empty states fill the list
        // area.
        ViewGroup.LayoutParams layoutParams = dataChangeView.getLayoutParams();
        layoutParams.height = DensityUtils.dp(500f);

        //下拉刷新
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiper_layout);
        int color = ContextCompat.getColor(getContext(), R.color.app_style);
        swipeRefreshLayout.setColorSchemeColors(color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull made during a running request is dropped and its spinner cleared at once,
                // because no response of its own would clear it.
                if (presenter != null && presenter.isLoading()) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                loadRecords(false);
            }
        });

    }

    /**
     * Shows the full loading header when isFirst is set or when no rows exist yet, and the swipe
     * spinner otherwise, then always restarts from page 1. Example: a pull with 20 rows shown
     * takes the spinner branch and requests page 1 with dataType.
     */
    private void loadRecords(boolean isFirst){

        if (adapter != null) {
            if (adapter.getData()==null||adapter.getData().size()<=0||isFirst){
                if (dataChangeView != null) {
                    dataChangeView.showLoading();
                }
            } else {
                swipeRefreshLayout.setRefreshing(true);    //刷新数据
            }
        }

        page = 1;
        presenter.fetchRecords(page,dataType);
    }

    @Override
    public void showListsEmpty() {
        swipeRefreshLayout.setRefreshing(false);
        if (dataChangeView != null) {
            dataChangeView.showContent();
        }
        if (adapter != null) {
            adapter.loadMoreEnd();
            // Only an empty first page clears the rows; an empty later page keeps what is shown
            // and just ends load-more.
            if (1 == page) {
                //第一页
                adapter.setNewData(null);
            }
        }
    }

    @Override
    public void showListsError(int code, String description) {
        swipeRefreshLayout.setRefreshing(false);
        if (dataChangeView != null) {
            dataChangeView.showError();
        }
        if (adapter != null) {
            adapter.loadMoreFail();
            // With rows on screen, the error becomes a warning toast and the list stays visible;
            // with none, the description goes into the header's empty state.
            List data = adapter.getData();
            if (data != null && data.size() > 0) {
                ToastUtil.showWarning(description);
            } else {
                if (dataChangeView != null) {
                    dataChangeView.showEmpty(description);
                }
            }
        }

        // Rolls page back so the next attempt repeats the failed page: a failure on page 3 leaves
        // 2, and the next load-more asks for 3 again. A failed first page leaves 0 until a refresh
        // sets 1.
        if (page > 0) {
            page--;
        }
    }

    @Override
    public void showRecordLists(ExchangeRecordBean bean) {
        // Stored before the adapter is updated so the next load-more check sees the new flag.
        moreData=bean.getMore_data();
        swipeRefreshLayout.setRefreshing(false);
        if (dataChangeView != null) {
            dataChangeView.showContent();
        }
        if (adapter != null) {
            adapter.loadMoreComplete();
            if (1 == page) {
                adapter.setNewData(bean.getList());
            } else {
                adapter.addData(bean.getList());
            }
            // Any flag other than "1", including null, marks the list as fully loaded.
            if (!"1".equals(moreData)) {
                adapter.loadMoreEnd();
            }
        }

        final TextView tipsView = findViewById(R.id.record_tips);
        // The tips text is HTML and is rendered with Html.fromHtml; a null or empty value hides
        // the view.
        if (!TextUtils.isEmpty(bean.getTips())) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(Html.fromHtml(bean.getTips()));
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void complete() {
        closeProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void requestSuccess() {
        ToastUtil.show("领取成功");
        // After a successful claim, the first page is reloaded behind the loading header.
        loadRecords(true);
    }
}
