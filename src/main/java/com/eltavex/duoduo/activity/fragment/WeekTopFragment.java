/*
 * Shows one week's activity list in a pull-to-refresh RecyclerView, loaded through
 * WeekActivityPresenter for the id passed in the fragment arguments. Becoming visible calls
 * requestData, which waits in 50 ms steps until the view, presenter and adapter all exist, then
 * loads only if the list is still empty. Pull-to-refresh, refreshData and the stage buttons in
 * list rows call the presenter directly. The presenter answers through showWeekItems or showError,
 * and both stop the refresh spinner. initViews builds the adapter and swipeRefresh, onViewCreated
 * builds the presenter, and onDestroyView and onDestroy stop any pending wait.
 */
package com.eltavex.duoduo.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.ActivityWeekItem;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import app.activity.week.WeekMultiAdapter;
import app.mvp.contract.WeekActivityView;
import app.presenter.WeekActivityPresenter;
import app.util.Logger;

import rx.Observable;
import rx.Subscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WeekTopFragment extends BaseFragment<WeekActivityPresenter> implements WeekActivityView {

    public SwipeRefreshLayout swipeRefresh;


    public WeekMultiAdapter adapter;

    /** The running wait of requestData; it ends with the view, and the next visibility starts it again. */
    public Subscription requestTimer;

    /**
     * Default id, replaced in onCreate when arguments were set, for example by newInstance.
     */
    public String activityId = "1";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_week_top;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
        {
            // The key must match the one newInstance writes, spelling included.
            activityId = getArguments().getString("actvityID");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestTimer != null) {
            // Stops a pending wait so its callback does not run after the fragment is gone.
            requestTimer.unsubscribe();
        }
        if(adapter!=null){
            // Once the adapter is null, showWeekItems and showError leave the list alone, since
            // both check it for null.
            adapter.releaseTopList();
            adapter.setNewData((List) null);
            adapter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestTimer != null) {
            // Without this, the callback would find no view and keep rescheduling requestData
            // after the view is gone.
            requestTimer.unsubscribe();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each new view and bound to this fragment as its
        // WeekActivityView.
        presenter = new WeekActivityPresenter();
        presenter.setView(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists, which is why requestData waits for the view
        // instead of loading at once.
        if (isVisibleToUser) {
            requestData();
        }
    }

    /**
     * @name 请求网络数据
     **/
    public final void requestData() {
        // The callback runs on the main thread. If the view, presenter or adapter is still
        // missing, it calls requestData again, so the chain repeats until all three exist or the
        // view or fragment is destroyed.
        requestTimer = Observable.timer(50L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (getView() != null && presenter != null && adapter != null) {
                            // Only an empty list triggers a load, so showing the page again with
                            // rows in place does not reload it.
                            if (adapter.getData().size() == 0) {
                                showLoadingView();
                                presenter.loadWeekActivity(activityId);
                            }
                        } else {
                            requestData();
                        }
                    }
                });

    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (presenter != null) {
            // Unlike requestData, this loads even when rows are already shown.
            super.showLoading(false);
            presenter.loadWeekActivity(activityId);
        }
    }

    @Override
    public void showLoadingView() {
        // The change is posted to the layout's queue so it applies after pending layout work; the
        // check skips the post while a refresh spinner already shows.
        if (swipeRefresh != null && !swipeRefresh.isRefreshing()) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void showWeekItems(List<ActivityWeekItem> items) {
        Logger.log("BaseFragment", "showActivitys-->");
        super.showContentView();
        if (swipeRefresh != null) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        }

        if (adapter != null) {
            adapter.setNewData(items);
        }

    }

    @Override
    public void showError(int errorCode, String message) {
        if (swipeRefresh != null) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        }
        // Error screens appear only when there are no rows; with rows present, the content stays
        // visible. Code -2 shows the plain content view, 2101 shows the empty-list icon with the
        // message, and any other code shows the network-error icon.
        if (adapter != null && adapter.getData().size() <= 0) {
            if (errorCode == -2) {
                super.showContentView();
            } else if (errorCode == 2101) {
                super.showErrorView2(R.drawable.ic_list_empty_icon, message);
            } else {
                super.showErrorView2(R.drawable.ic_net_error, message);
            }
        }else
            super.showContentView();

    }

    @Override
    public void initViews() {

        RecyclerView contentRecycler = (RecyclerView) findView(R.id.recycler_view);
        contentRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The adapter starts with no data; showWeekItems fills it.
        adapter = new WeekMultiAdapter(null);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row buttons carry their task id as a String tag; a missing or empty tag means
                // the click is ignored.
                if (view.getTag() == null) return;
                String taskId = (String) view.getTag();
                if (TextUtils.isEmpty(taskId)) return;
                switch (view.getId()) {
                    case R.id.btn_stage:
                        if (presenter == null) return;
                        // Loads the tapped task's id instead of activityId, while btn_back_stage
                        // returns to activityId.
                        presenter.loadWeekActivity(taskId);
                        break;
                    case R.id.btn_back_stage:
                        if (presenter == null) return;
                        presenter.loadWeekActivity(activityId);
                        break;
                }
            }
        });

        contentRecycler.setAdapter(adapter);

        swipeRefresh = (SwipeRefreshLayout) findView(R.id.swipe_container);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.app_style));
        // Pull-to-refresh reloads activityId; showWeekItems or showError later stops the spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter == null) return;
                presenter.loadWeekActivity(activityId);
            }
        });

        View rootView = findView(R.id.view_root);
        rootView.setBackgroundColor(Color.parseColor("#FF3F0F"));

    }

    @Override
    public void complete() {

    }

    public static WeekTopFragment newInstance(String actvityID) {
        // Pairs with onCreate, which reads the id back from "actvityID"; for example,
        // newInstance("7") leaves activityId as "7".
        WeekTopFragment weekTopFragment = new WeekTopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("actvityID", actvityID);
        weekTopFragment.setArguments(bundle);
        return weekTopFragment;
    }


}
