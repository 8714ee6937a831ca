/*
 * Shows a vertical list of reward ranking entries through CplRewardTopAdapter, with an empty view
 * that carries a no-data message. The list passed to the constructor seeds the adapter when
 * initViews builds it, and updateRewards swaps in new data after that.
 */
package com.eltavex.duoduo.cpl.ui.fragment;

import app.mvp.NetworkPresenter;
import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.cpl.bean.CplRewardTopInfo;
import com.eltavex.duoduo.discover.view.LinearLayoutManagerWithScrollTop;
import com.eltavex.duoduo.view.layout.DataChangeView;

import app.cpl.reward.adapter.CplRewardTopAdapter;

import java.util.List;

public class CplActivityRewardFragment extends BaseFragment<NetworkPresenter> {

    public CplRewardTopAdapter adapter;
    public List<CplRewardTopInfo> rewardList;

    public CplActivityRewardFragment() {
    }

    @SuppressLint("ValidFragment")
    public CplActivityRewardFragment(String type, List<CplRewardTopInfo> rewardList) {
        this.rewardList = rewardList;
    }

    /**
     * Before initViews the adapter is null, so data passed here is dropped rather than queued.
     * Until then the constructor list is the only way to seed the list.
     */
    public void updateRewards(List<CplRewardTopInfo> data){
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cpl_act_reward;
    }

    @Override
    public void initViews() {
        final RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(getContext(), LinearLayoutManagerWithScrollTop.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        adapter = new CplRewardTopAdapter(rewardList);
        DataChangeView view = new DataChangeView(getContext());
        view.setMessage("暂无榜单数据");
        adapter.setEmptyView(view);
        adapter.setUseEmpty(true);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
