/*
 * Screen showing a coin balance and a paged income list, driven by RewardDetailsPresenter through
 * the RewardDetailsView callbacks. onCreate attaches the presenter and loads page 1.
 * Pull-to-refresh, the empty-view retry, refreshData and a successful exchange all restart from
 * page 1 through loadFirstPage, while the adapter's load-more callback advances pageIndex. Results
 * arrive in showDetails or showDetailsError, and complete closes the progress dialog, stops the
 * refresh spinner and ends the load-more state. pageIndex is shared state: showDetails uses it to
 * choose between replacing and appending rows, and showDetailsError steps it back after a failure.
 */
package com.eltavex.duoduo.read.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.read.bean.GoldIncomeDetails;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.ui.dialog.QuireDialog;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.CommentTitleView;

import com.app.core.reward.adapter.RewardAdapter;
import com.app.core.reward.mvp.view.RewardDetailsView;
import com.app.core.reward.mvp.presenter.RewardDetailsPresenter;
import app.util.ToastUtil;

/**
 * 描述        金币收益
 */

public class NewRewardDetailsActivity extends BaseActivity implements RewardDetailsView {

    /**
     * Its tag holds the last is_exchange value, and the click handler branches on that tag.
     */
    public TextView exchangeButton;                //兑换按钮
    public RewardDetailsPresenter presenter;       //Presenter层
    public RewardAdapter rewardAdapter;            //数据适配器
    /**
     * 1-based page number of the latest request. The value 1 means the list is replaced rather
     * than appended.
     */
    public int pageIndex;                          //当前页面显示的索引
    public DataChangeView dataChangeView;          //动态View
    public SwipeRefreshLayout refreshLayout;       //刷新View
    /**
     * Exchange message from the last response. When it is empty, the exchange dialog skips
     * confirmation and the tips dialog falls back to a fixed text.
     */
    public String messageText;                     //兑换介绍
    /**
     * Coin explanation from the last response. When it is empty, the title's right button does
     * nothing.
     */
    public String explainText;                     //金币说明

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_reward_details);
        //注入P层
        presenter = new RewardDetailsPresenter();
        presenter.attachView(this);
        //加载
        showProgressDialog("加载中...");
        //加载第一页数据
        loadFirstPage();
    }

    /**
     * Resets paging before the request, so the response replaces the list instead of being
     * appended to it.
     */
    public final void loadFirstPage() {
        pageIndex = 1;
        presenter.loadPage(pageIndex);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        CommentTitleView mTitleView = findViewById(R.id.title_view);
        mTitleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                super.onRightClick(view);
                showExplainDialog();
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_fresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_style));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新逻辑
                showProgressDialog("加载中...");
                loadFirstPage();
            }
        });
        exchangeButton = (TextView) findViewById(R.id.gold_exchange_btn);
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set in showDetails from is_exchange. Before any data arrives it is
                // null, so the tips dialog is shown.
                if ("1".equals(v.getTag())) {
                    //弹出对话框
                    showExchangeDialog();
                } else {
                    //弹出提示对话框
                    showExchangeTipsDialog();
                }
            }
        });
        //收益列表
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rewardAdapter = new RewardAdapter(null);
        rewardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The isLoading check stops a scroll-triggered request from overlapping one
                // already in flight, which would advance pageIndex twice for one response.
                if (presenter != null && !presenter.isLoading()) {
                    pageIndex++;
                    presenter.loadPage(pageIndex);
                }
            }
        }, recyclerView);
        dataChangeView = new DataChangeView(this);
        dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same guard as load-more, so tapping retry during a running load does not reset
                // pageIndex underneath it.
                if (presenter != null && !presenter.isLoading()) {
                    showProgressDialog("加载中...");
                    loadFirstPage();
                }
            }
        });
        // The empty view is shown by the adapter whenever it holds no rows, and it also carries
        // the retry action.
        rewardAdapter.setEmptyView(dataChangeView);
        recyclerView.setAdapter(rewardAdapter);
    }

    public final void showExchangeDialog() {
        // Without a message there is nothing to confirm, so the exchange request is sent straight
        // away.
        if (TextUtils.isEmpty(messageText)) {
            showProgressDialog("数据请求中...");
            presenter.exchange();
            return;
        }
        QuireDialog dialog = QuireDialog.create(this);
        dialog.setDialogCancelable(false)
                .setMessage(messageText)
                .setMessageColor(Color.parseColor("#333333"))
                .setTitleWithStyle("是否兑换？", Color.parseColor("#666666"), 14);
        dialog.setPositiveText("确定").setNegativeText("取消").setListener(new QuireDialog.QuireDialogListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                showProgressDialog("数据请求中...");
                presenter.exchange();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        }).setTouchOutsideCancelable(true).setBackCancelable(true).show();
    }

    public final void showExplainDialog() {
        if (TextUtils.isEmpty(explainText)) {
            return;
        }
        QuireDialog dialog = QuireDialog.create(this);
        dialog.setTitle("金币说明");
        dialog.setContent(explainText, 3)
                .setMessageColor(Color.parseColor("#666666"));
        dialog.setPositiveText("知道了").setTextSize(8).setTouchOutsideCancelable(true).setBackCancelable(true).show();
    }

    public final void showExchangeTipsDialog() {
        final CommonDialog dialog = CommonDialog.create(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exchange_gold_tips_layout, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(messageText) ? "未达到兑换额度，继续加油赚更多金币吧！" : Html.fromHtml(messageText));
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentLayout(view).setTouchOutsideCancelable(true).setBackCancelable(true).show();
    }

    @Override
    public void showDetails(GoldIncomeDetails details) {
        TextView textView = findViewById(R.id.tv_gold);
        // A missing balance is written back into details as "0", so the label never goes blank.
        if (TextUtils.isEmpty(details.getMy_coin())) {
            details.setMy_coin("0");
        }
        textView.setText(details.getMy_coin());
        // The money label is only touched when a value is present, so it keeps its previous text
        // otherwise.
        if (!TextUtils.isEmpty(details.getMy_money())) {
            textView = (TextView) findViewById(R.id.tv_gold_money);
            textView.setText(String.format("(=%s元)", details.getMy_money()));
        }
        textView = (TextView) findViewById(R.id.tv_gold_desc);
        textView.setText(details.getExplain_rule_txt());
        messageText = details.getMsg_txt();
        explainText = details.getExplain_txt();
        exchangeButton.setTag(details.getIs_exchange());
        // An empty or null page ends load-more. On page 1 it also shows the empty view and clears
        // the list, while on later pages the existing rows stay.
        if (details.getPage() == null || details.getPage().size() <= 0) {
            rewardAdapter.loadMoreEnd();
            if (1 == pageIndex) {
                if (null != dataChangeView) {
                    dataChangeView.showEmpty();
                }
                rewardAdapter.setData(null);
            }
        } else {
            // Page 1 replaces all rows, and any later page is appended after the current ones.
            if (1 == pageIndex) {
                rewardAdapter.setData(details.getPage());
            } else {
                rewardAdapter.addData(details.getPage());
            }
        }
    }

    @Override
    public void showDetailsError(int code, String msg) {
        ToastUtil.show(msg);
        showErrorView(R.drawable.ic_net_error, msg);
        if (rewardAdapter != null) {
            rewardAdapter.loadMoreFail();
        }
        // Undoes the increment made for the failed page. For example, a failed load of page 3 sets
        // pageIndex back to 2, so the next load-more asks for page 3 again. The guard keeps it
        // from dropping below 0 after a failed page 1.
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    @Override
    public void showExchangeError(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showExchangeSuccess() {
        ToastUtil.show("兑换成功");
        showProgressDialog("数据更新中...");
        // Reloads from page 1 so the balance and list reflect the completed exchange.
        loadFirstPage();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        showProgressDialog("加载中...");
        loadFirstPage();
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void complete() {
        closeProgressDialog();
        if (refreshLayout != null) {                        //不为空则刷新停止
            // Posted to the UI thread so the spinner is stopped correctly whichever thread calls
            // complete.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
        showContent();
        // Lets the adapter fire load-more again. A loadMoreEnd set in showDetails is not undone by
        // this call.
        rewardAdapter.loadMoreComplete();
    }
}
