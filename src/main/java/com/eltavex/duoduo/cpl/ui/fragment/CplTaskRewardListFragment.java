/*
 * Shows reward cards and lets the user claim them, with the same claim flow as
 * CplRechargeTaskFragment. Here the presenter is made in the argument constructor, and loadCard
 * requests a card amount whenever the list is built or refreshed. The presenter hands that amount
 * back through showMessage, which shows it on the adapter and also stores it as currentTaskId. A
 * later successful claim passes that value to the ReceiveCallback, with 0 as the first argument.
 */
package com.eltavex.duoduo.cpl.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.cpl.bean.CplReceiveInfo;
import com.eltavex.duoduo.cpl.bean.CplTaskRewardItem;
import com.eltavex.duoduo.cpl.bean.CplWeekInfo;
import com.eltavex.duoduo.discover.view.LinearLayoutManagerWithScrollTop;
import com.eltavex.duoduo.view.layout.DataChangeView;

import app.cpa.contract.CplView;
import app.cpl.reward.adapter.CplTaskRewardCardAdapter;
import app.cpl.listener.ReceiveCallback;
import app.cpl.presenter.CplPresenter;
import download.apk.ApkInstallChecker;
import app.util.ToastUtil;

import java.util.List;

public class CplTaskRewardListFragment extends BaseFragment<CplPresenter> implements CplView {

    public CplTaskRewardCardAdapter adapter;
    /**
     * Set only by showMessage and cleared by updateRewards; passed to callback.onReceive after a
     * claim.
     */
    public String currentTaskId;
    public String rewardType;
    public List<CplTaskRewardItem> rewardList;
    public ReceiveCallback callback;
    public String packageName;

    public CplTaskRewardListFragment() {
    }

    @SuppressLint("ValidFragment")
    public CplTaskRewardListFragment(String type, List<CplTaskRewardItem> rewardList, ReceiveCallback callback, String packageName) {
        // Only this constructor creates the presenter. A fragment built with the no-argument
        // constructor has a null presenter, so its clicks and loadDataIfIdle do nothing.
        presenter = new CplPresenter();
        presenter.setView(this);
        this.rewardType = type;
        this.rewardList = rewardList;
        this.callback = callback;
        this.packageName = packageName;
    }

    public void updateRewards(List<CplTaskRewardItem> data) {
        if (adapter != null) {
            // The card amount and currentTaskId are cleared before the new data goes in. A claim
            // made before the new loadCard reply therefore reports a null id.
            adapter.clearCardAmount();
            // 清除当前选择的
            currentTaskId = null;
            adapter.setNewData(data);
            loadDataIfIdle();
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

        adapter = new CplTaskRewardCardAdapter(rewardList);
        adapter.setUseEmpty(true);
        DataChangeView view = new DataChangeView(getContext());
        view.setMessage("暂无任务数据");
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        adapter.setCardClickListener(new CplTaskRewardCardAdapter.OnCardRewardClickListener() {
            @Override
            public void onCardRewardClick(CplTaskRewardItem data, int flag) {
                if (presenter != null) {
                    // Same guards as the recharge list: status "2" is ignored, and when a package
                    // name is set that package must be installed before receiveReward is called.
                    if ("2".equals(data.getStatus())) {
                        return;
                    }
                    if (!TextUtils.isEmpty(packageName)) {

                        if (!ApkInstallChecker.getInstance().isInstalled(getContext(), packageName)) {
                            if (callback != null) {
                                callback.onReceiveError("请先下载安装");
                            }
                            return;
                        } else {
                            presenter.receiveReward(rewardType, data.getTask_id(), flag);
                        }
                    } else {
                        presenter.receiveReward(rewardType, data.getTask_id(), flag);
                    }
                }
            }
        });

        loadDataIfIdle();
    }

    public final void loadDataIfIdle() {
        if (presenter != null) {
            // A request already in flight blocks a new loadCard, so two refreshes close together
            // send only one request.
            if (!presenter.isLoading()) {
                presenter.loadCard();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showReceiveInfo(CplReceiveInfo info, int flag) {
        dismissLoadingDialog();
        if (callback != null) {
            callback.onReceive(0, currentTaskId, info);
        }
    }

    @Override
    public void showWeekInfo(CplWeekInfo cplWeekInfo) {

    }


    @Override
    public void showError(int code, String msg) {
        dismissLoadingDialog();
        // Unlike the recharge list, this uses the error toast style.
        ToastUtil.showErrorToast(msg);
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
        // The message text serves both as the card amount and as the id passed on after a claim; a
        // null msg clears the stored id.
        currentTaskId = msg;
        if (adapter != null) {
            adapter.setCardAmount(msg);
        }
    }

    @Override
    public void complete() {
    }

}
