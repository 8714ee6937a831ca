/*
 * Shows a HongBao task page built from a HongBaoTask that is fetched through the UserSession
 * singleton on every resume. The fetched task is saved both in the session and in the task field,
 * and updateViews then fills the title, the description, the button text and a horizontal ad list
 * from it. When complete_state is 1, the bottom button opens withdrawal. Otherwise it launches the
 * first ad whose state is not 1, falling back to the adapter's first item. Tapping a list item
 * launches the ad stored as that view's tag. An ad with a non-empty adlink opens in
 * GameWebActivity, and any other ad goes through UrlRouter.open with its jump_url.
 */
package com.eltavex.duoduo.index.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.index.bean.AdListBean;
import com.eltavex.duoduo.index.bean.HongBaoTask;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.eltavex.duoduo.withdrawal.ui.WithdrawalActivity;

import app.index.adapter.AdTaskAdapter;
import app.router.UrlRouter;
import user.session.UserSession;
import user.view.ResultCallback;
import app.util.Logger;
import app.util.ToastUtil;

import java.util.List;

/**
 * 红包任务页
 */

public class HongBaoTaskActivity extends BaseActivity {


    public TextView postButton;
    public TextView describeText;
    public CommentTitleView titleView;
    /**
     * Null until a fetch in onResume succeeds, which is why the click handlers and updateViews all
     * check it first.
     */
    public HongBaoTask task;
    /**
     * Created in initViews with null data; updateViews replaces its data with the task's ad list.
     */
    public AdTaskAdapter taskAdapter;

    /**
     * 按照后台返回数据的顺序，进行状态判断
     * 过滤：获取第一条未完成的任务，按钮跳转去做任务，
     */
    public final AdListBean findValidAd() {
        // Walks the ad list in server order and returns the first entry whose state is not 1. For
        // example, states [1, 1, 0, 2] yield the third entry. Returns null when the task or its
        // list is null, or when every entry has state 1.
        if (task != null && task.getAd_list() != null) {
            List<AdListBean> listBeans = task.getAd_list();
            for (int i = 0; i < listBeans.size(); i++) {
                AdListBean adTask = listBeans.get(i);
                Logger.log("HongBaoTaskActivity", "getValidHongBaoTask-->:" + "STATE:" + adTask.getState());
                if (adTask.getState() != 1) {
                    return adTask;
                }
            }
        }
        // A null result makes the button handler fall back to the adapter's first item.
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here so the findViewById calls in initViews can find btn_post,
        // tv_content, title_view and recycler_view.
        setContentView(R.layout.activity_hongbao_task);
    }

    @Override
    public void initViews() {
        postButton = findViewById(R.id.btn_post);
        describeText = findViewById(R.id.tv_content);
        titleView = findViewById(R.id.title_view);
        // Tapping the title view closes the page.
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果完成任务，就提现
                if (task != null && 1 == task.getComplete_state()) {
                    // A completed task always sends the user to withdrawal, and the return stops
                    // an ad from also being launched.
                    UrlRouter.launchClass(WithdrawalActivity.class.getName());
                    return;
                }
                //没完成任务，就执行操作
                AdListBean validAd = findValidAd();
                // When every ad is marked state 1 but the task is not complete, the button still
                // gets a target: the first item the adapter holds.
                if (validAd == null && taskAdapter != null && taskAdapter.getData() != null && taskAdapter.getData().size() > 0) {
                    validAd = taskAdapter.getItem(0);
                }
                // If no ad is found at all, the tap does nothing.
                if (validAd != null) {//有可用的任务，就跳转到该任务
                    // A non-empty adlink takes priority over jump_url, and the ad name becomes the
                    // web page title.
                    if (!TextUtils.isEmpty(validAd.getAdlink())) {//跳转到app内web
                        Intent intent = new Intent(getContext(), GameWebActivity.class);
                        intent.putExtra("title", validAd.getAd_name());
                        intent.putExtra("url", validAd.getAdlink());
                        startActivity(intent);
                    } else {
                        UrlRouter.open(validAd.getJump_url());
                    }
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // A horizontal, non-reversed layout, so the ads scroll sideways in list order.
        LinearLayoutManager layoutManager = new IndexLinLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data until updateViews supplies task.getAd_list().
        taskAdapter = new AdTaskAdapter(R.layout.recycler_item_hongbao_task, null);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The ad is read from the clicked view's tag rather than looked up by position.
                // Views without an AdListBean tag are ignored.
                if (view.getTag() != null && view.getTag() instanceof AdListBean) {
                    AdListBean adListBean = (AdListBean) view.getTag();

                    if (!TextUtils.isEmpty(adListBean.getAdlink())) {//跳转到app内web
                        Intent intent = new Intent(getContext(), GameWebActivity.class);
                        intent.putExtra("title", adListBean.getAd_name());
                        intent.putExtra("url", adListBean.getAdlink());
                        startActivity(intent);
                    } else {
                        UrlRouter.open(adListBean.getJump_url());
                    }
                }
            }
        });
        recyclerView.setAdapter(taskAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fetch runs only while the user API has no request in flight. In this class, task is
        // set only by this callback, so a request in flight leaves the page on its layout defaults.
        if (!UserSession.getInstance().isUserApiLoading()) {
            // The dialog is closed in both onSuccess and onError, so it cannot stay open after the
            // callback.
            showProgressDialog("获取任务中...");
            UserSession.getInstance().fetchHongBaoTask(new ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    closeProgressDialog();
                    // A result that is not a HongBaoTask closes the dialog but leaves the task and
                    // the views unchanged.
                    if (obj != null && obj instanceof HongBaoTask) {
                        HongBaoTask hongBaoTask = (HongBaoTask) obj;
                        // Storing the task in the session as well makes the same object available
                        // outside this page.
                        UserSession.getInstance().setHongBaoTask(hongBaoTask);
                        task = hongBaoTask;
                        updateViews();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    closeProgressDialog();
                    // On error the message is shown as a toast, and task keeps whatever value it
                    // had before.
                    ToastUtil.showToast(msg);
                }
            });
        }
    }

    /**
     * Copies the current task into the views. Each view is null-checked, so this can run before
     * initViews has found them.
     */
    public final void updateViews() {
        if (task != null) {
            if (titleView != null) {
                // An empty server title falls back to a fixed default.
                titleView.setTitle(TextUtils.isEmpty(task.getTitle()) ? "红包免费领" : task.getTitle());
            }
            // An empty description leaves the existing text in place; otherwise the text is parsed
            // as HTML.
            if (describeText != null && !TextUtils.isEmpty(task.getDescribe())) {
                describeText.setText(Html.fromHtml(task.getDescribe()));
            }

            if (postButton != null) {
                // The button text, like the click handler, treats complete_state 1 as done.
                postButton.setText(1 == task.getComplete_state() ? "已完成，快去提现吧 " : "未完成，去做任务");
            }
            if (taskAdapter != null) {
                taskAdapter.setNewData(task.getAd_list());
            }

            // Rewritten on every update: true only when complete_state is 1, false otherwise.
            VideoApplication.getInstance().setHongBaoSuccess(1 == task.getComplete_state());
        }
    }

}
