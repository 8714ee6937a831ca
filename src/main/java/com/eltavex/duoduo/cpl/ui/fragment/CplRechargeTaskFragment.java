/*
 * Lists recharge rewards and lets the user claim them. A tap on an item passes a status check and,
 * when a package name is set, an install check; it then calls CplPresenter.receiveReward. The
 * presenter reports back through showLoadingView, showReceiveInfo and showError, which drive a
 * loading dialog and the ReceiveCallback supplied by the host. The presenter is only created in
 * onViewCreated, and taps made while it is null are ignored.
 */
package com.eltavex.duoduo.cpl.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.cpl.bean.CplReceiveInfo;
import com.eltavex.duoduo.cpl.bean.CplTaskRewardItem;
import com.eltavex.duoduo.cpl.bean.CplWeekInfo;
import com.eltavex.duoduo.discover.view.LinearLayoutManagerWithScrollTop;
import com.eltavex.duoduo.view.layout.DataChangeView;

import app.cpa.contract.CplView;
import app.cpl.reward.adapter.CplTaskRewardAdapter;
import app.cpl.listener.ReceiveCallback;
import app.cpl.presenter.CplPresenter;
import download.apk.ApkInstallChecker;
import app.util.ToastUtil;

import java.util.List;

public class CplRechargeTaskFragment extends BaseFragment<CplPresenter> implements CplView {

    public CplTaskRewardAdapter adapter;
    public String rewardType;
    public List<CplTaskRewardItem> rewardList;
    /**
     * Host callback that receives claim results and errors, including the not-installed message.
     * It may be null, and every use checks for that.
     */
    public ReceiveCallback callback;
    /**
     * Package checked with ApkInstallChecker before a claim; when it is null or empty the check is
     * skipped.
     */
    public String packageName;

    public CplRechargeTaskFragment() {
    }

    @SuppressLint("ValidFragment")
    public CplRechargeTaskFragment(String type, List<CplTaskRewardItem> rewardList, ReceiveCallback callback, String packageName) {
        this.rewardType = type;
        this.rewardList = rewardList;
        this.callback = callback;
        this.packageName = packageName;
    }

    /**
     * Replaces the adapter data only after initViews has run; earlier calls are dropped.
     */
    public void updateRewards(List<CplTaskRewardItem> data) {
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cpl_task_reward;
    }

    @Override
    public void initViews() {
        final RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(getContext(), LinearLayoutManagerWithScrollTop.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        adapter = new CplTaskRewardAdapter(rewardList);
        DataChangeView view = new DataChangeView(getContext());
        view.setMessage("暂无充值奖励数据");
        adapter.setEmptyView(view);
        adapter.setUseEmpty(true);
        recyclerView.setAdapter(adapter);
        adapter.setRewardClickListener(new CplTaskRewardAdapter.OnRewardClickListener() {
            @Override
            public void onRewardClick(CplTaskRewardItem data, int flag) {
                if (presenter != null) {
                    // Items with status "2" are ignored without any feedback.
                    if ("2".equals(data.getStatus())) {
                        return;
                    }
                    if (!TextUtils.isEmpty(packageName)) {
                        // When the package is not installed, the claim stops and the error goes
                        // through the callback instead of the presenter.
                        if (!ApkInstallChecker.getInstance().isInstalled(getContext(), packageName)) {
                            if (callback != null) {
                                callback.onReceiveError("请先下载安装");
                            }
                            return;
                        }
                        presenter.receiveReward(rewardType, data.getTask_id(), flag);
                    } else {
                        presenter.receiveReward(rewardType, data.getTask_id(), flag);
                    }

                }
            }
        });

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here rather than in a constructor, so the no-argument
        // constructor also gets a working presenter. The click listener still checks for null.
        presenter = new CplPresenter();
        presenter.setView(this);
    }


    @Override
    public void showReceiveInfo(CplReceiveInfo info, int flag) {
        dismissLoadingDialog();
        if (callback != null) {
            // Passes 1 and no task id, where CplTaskRewardListFragment passes 0 and its current
            // task id.
            callback.onReceive(1, null, info);
        }
    }

    @Override
    public void showWeekInfo(CplWeekInfo cplWeekInfo) {
    }


    @Override
    public void showError(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        if (callback != null) {
            callback.onReceiveError(msg);
        }
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog("领取中,请稍后...");
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void complete() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
