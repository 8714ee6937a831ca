/*
 * Shows a summary of the user's record and a list under it. onCreate creates a CheckInPresenter,
 * attaches this activity as its view and requests the records. The presenter answers through
 * showRecord, showRecordEmpty, showError and complete. The summary TextViews come from the bean.
 * The list goes to the adapter, or else a lazily built DataChangeView is set as the adapter's
 * empty view to show an empty or retry state. onDestroy detaches the presenter and releases the
 * adapter and the empty view.
 */
package com.eltavex.duoduo.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.CheckInRecordBean;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.eltavex.duoduo.withdrawal.ui.BalanceDetailActivity;

import app.activity.week.CheckInRecordAdapter;
import app.mvp.contract.CheckInView;
import app.presenter.CheckInPresenter;
import app.router.UrlRouter;
import app.util.ToastUtil;

/**
 * 挑战记录
 */

public class CheckinRecordActivity extends BaseActivity implements CheckInView {

    /**
     * Cleared to null in onDestroy, which is why showError checks it before use.
     */
    public CheckInRecordAdapter checkInRecordAdapter;
    public CheckInPresenter presenter;
    /**
     * Built on first need by initDataChangeView and cleared in onDestroy.
     */
    public DataChangeView dataChangeView;

    public TextView moneyView;
    public TextView profitView;
    public TextView dayCountView;
    public TextView awardDescView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_record);
        presenter = new CheckInPresenter();
        presenter.setView(this);
        requestRecord();
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new IndexLinLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        checkInRecordAdapter = new CheckInRecordAdapter(null);
        // The records arrive as a single page, so any load-more request ends straight away.
        checkInRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {
                checkInRecordAdapter.loadMoreEnd();
            }
        }, recyclerView);
        recyclerView.setAdapter(checkInRecordAdapter);

        moneyView =findViewById(R.id.input_money);
        profitView = findViewById(R.id.checkin_profit);
        dayCountView = findViewById(R.id.checkin_day_count);
        awardDescView = findViewById(R.id.checkin_award_desc);

        // Opens BalanceDetailActivity through the router, using its class name.
        findViewById(R.id.checkin_award_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter.launchClass(BalanceDetailActivity.class.getName());
            }
        });

        findViewById(R.id.view_btn_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Builds the view only once, so repeated calls reuse it. checkInRecordAdapter must already
     * exist, because the new view is installed as its empty view. Retry does nothing when the
     * presenter is gone or busy. Otherwise it shows loading and calls requestRecord again. The
     * function button opens the navigation URL with game_category -99.
     */
    public final void initDataChangeView() {
        if (dataChangeView == null) {
            dataChangeView = new DataChangeView(this);
            dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (presenter == null) return;

                    if (presenter.isLoading()) {
                        return;
                    }

                    dataChangeView.showLoading();
                    requestRecord();
                }
            });

            dataChangeView.setOnFuctionListener(new DataChangeView.DataChangeFunctionListener() {
                @Override
                public void onFunctionClick(View view) {
                    UrlRouter.open("lezhuan://navigation?type=1&content={\"game_category\":\"-99\"}");
                }
            });

            checkInRecordAdapter.setEmptyView(dataChangeView);
        }
    }

    /**
     * Skips the call while the presenter is loading, so a retry tap cannot start a second request.
     * The progress dialog opened here is closed by showRecord, showRecordEmpty or complete.
     * showError does not close it.
     */
    public final void requestRecord() {
        if (presenter == null) return;

        if (presenter.isLoading()) {
            return;
        }

        showProgressDialog("战绩请求中...");
        presenter.loadCheckInRecords();
    }

    @Override
    public void showRecord(CheckInRecordBean recordBean) {
        closeProgressDialog();
        moneyView.setText(recordBean.getExpenditure());
        profitView.setText(recordBean.getProfit());
        dayCountView.setText(recordBean.getSuccessDay());
        awardDescView.setText(recordBean.getEttlement_txt());

        if (recordBean.getList() != null && recordBean.getList().size() > 0) {
            checkInRecordAdapter.setNewData(recordBean.getList());
        } else {
            initDataChangeView();
            dataChangeView.showEmptyView("暂无挑战记录~", R.drawable.ic_record_empty);
            checkInRecordAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showRecordEmpty() {
        closeProgressDialog();
        initDataChangeView();
        dataChangeView.showEmptyView("暂无挑战记录~", R.drawable.ic_record_empty);
        checkInRecordAdapter.loadMoreEnd();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // Error code -2 is treated as "no records": there is no toast and the empty view is shown.
        // Any other code shows a toast with errorMsg, then the retry view, and marks load-more as
        // failed. The isFinishing check comes after the toast, so a closing screen still reports
        // the error.
        if(-2 != errorCode){
            ToastUtil.show(errorMsg);
        }
        if (isFinishing()) {
            return;
        }
        initDataChangeView();
        if (checkInRecordAdapter != null) {
            if (-2 == errorCode) {
                dataChangeView.showEmptyView("暂无挑战记录~", R.drawable.ic_record_empty);
                checkInRecordAdapter.loadMoreEnd();
            } else {
                dataChangeView.showErrorView("获取数据失败，点击重试", R.drawable.ic_record_empty);
                checkInRecordAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void complete() {
        closeProgressDialog();
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching first keeps the presenter from calling back into views that are being torn
        // down.
        if (presenter != null) {
            presenter.detachView();
        }
        // Takes the empty view out of the adapter and drops its data before clearing the
        // reference. showError checks the adapter for null after this.
        if (checkInRecordAdapter != null) {
            checkInRecordAdapter.removeEmptyView();
            checkInRecordAdapter.setNewData(null);
            checkInRecordAdapter = null;
        }

        if (dataChangeView != null) {
            // onDestroy on DataChangeView runs before the reference is dropped, so the view can
            // release what it holds.
            dataChangeView.onDestroy();
            dataChangeView = null;
        }
    }
}
