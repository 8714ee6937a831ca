/*
 * Shows the apps the user has taken part in and lets the user check a task before continuing it.
 * onViewCreated creates the presenter, binds it to this fragment and starts the first load through
 * requestData. The presenter answers through showLoadingView, showGames or showError, which drive
 * the swipe-refresh spinner, the adapter's rows and an empty/error view built on first failure.
 * Tapping a row's status control sends its ids to UserSession.fetchTaskStatus, and the reply
 * either opens CpaNavigationActivity or shows a dialog with the returned detail. onDestroyView
 * tears this list state down so the next view starts fresh.
 */
package com.eltavex.duoduo.cpa.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.cpa.bean.CpaStatus;
import com.eltavex.duoduo.cpa.bean.PartAppInfo;
import com.eltavex.duoduo.cpa.ui.activity.CpaNavigationActivity;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;

import app.adapter.TakeAppsAdapter;
import app.cpa.contract.CpaGamesView;
import app.cpa.presenter.NewPartakeAppsPresenter;
import app.mvp.BaseView;
import app.router.UrlRouter;
import app.util.ToastUtil;
import user.session.UserSession;
import user.view.ResultCallback;

import java.util.List;

public class NewPartakeAppsFragment extends BaseFragment<NewPartakeAppsPresenter> implements BaseView, CpaGamesView {

    /**
     * Holds the rows. initViews creates it and onDestroyView sets it to null, so callbacks that
     * arrive after the view is gone check it for null first.
     */
    public TakeAppsAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built only by initDataChangeView on a failed load, then attached to the adapter as its empty
     * view. It stays null while loads succeed.
     */
    public DataChangeView dataChangeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_partake_apps;
    }

    /**
     * 初始化空数据列表视图
     */
    public final void initDataChangeView() {
        // Keeps repeated errors from building and attaching a second empty view.
        if (dataChangeView == null) {
            dataChangeView = new DataChangeView(getContext());
            // 添加刷新监听器
            dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Shows the retry spinner only when a load will really start, since
                    // requestData skips the call while the presenter is busy.
                    if (presenter != null && !presenter.isLoading()) {
                        dataChangeView.showLoading();
                        requestData();
                    }
                }
            });
            // 设置功能按钮点击事件
            dataChangeView.setOnFuctionListener(new DataChangeView.DataChangeFunctionListener() {
                @Override
                public void onFunctionClick(View v) {
                    // The empty view's function button routes away from this list instead of
                    // reloading it.
                    UrlRouter.open("lezhuan://navigation?type=1&content={\"game_category\":\"-99\"}");
                }
            });
            adapter.setEmptyView(dataChangeView);
        }
    }

    /**
     * 请求数据
     */
    public final void requestData() {
        // Skips the request while an earlier load is still running, so a pull-to-refresh during
        // the first load does not start a second one.
        if (presenter != null && !presenter.isLoading()) {
            presenter.loadApps();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a spinner that would otherwise stay on for a view that is being destroyed.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.removeEmptyView();
            // Clears the rows and drops the adapter. initViews builds a new one for the next view.
            adapter.setNewData((List) null);
            adapter = null;
        }
        if (dataChangeView != null) {
            dataChangeView.onDestroy();
            dataChangeView = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh presenter is bound on each view creation, and the first load starts at once.
        presenter = new NewPartakeAppsPresenter();
        presenter.setView(this);
        // 加载数据
        requestData();
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        final IndexLinLayoutManager indexLinLayoutManager = new IndexLinLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(indexLinLayoutManager);

        adapter = new TakeAppsAdapter(null);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the status control, carrying its row's PartAppInfo as tag, starts a check.
                // Taps on other child views or untagged ones are ignored.
                if (view.getId() == R.id.item_status && view.getTag() != null) {
                    PartAppInfo gameInfo = (PartAppInfo) view.getTag();
                    checkTask(gameInfo);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // There is no paging. Each load-more request is ended at once, so the list shows
                // only what showGames delivered.
                adapter.loadMoreEnd();
            }
        }, recyclerView);

        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_style));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null && !presenter.isLoading()) {
                    requestData();
                }
            }
        });
    }

    /**
     * 检查任务结果
     */
    public final void checkTask(final PartAppInfo gameInfo) {
        showLoadingDialog("检查任务中，请稍后...");
        UserSession.getInstance().fetchTaskStatus(gameInfo.getCpa_id(), gameInfo.getTask_id(), gameInfo.getCpa_type(), new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                dismissLoadingDialog();
                // Returns after closing the loading dialog when the reply is not a CpaStatus or
                // the fragment has lost its activity, since the dialog and inflater below need
                // that activity.
                if (null == obj || !(obj instanceof CpaStatus) || getActivity() == null) {
                    return;
                }
                //显示结果
                CpaStatus status = (CpaStatus) obj;
                // Status "0" sends the user on to the navigation page. Any other status shows the
                // returned detail in a dialog and stays on the list.
                if (!"0".equals(status.getStatus())) {
                    //状态不为0时显示提示对话框
                    final CommonDialog dialog = CommonDialog.create(getActivity());
                    View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_game_task_xs, null);
                    TextView msg = root.findViewById(R.id.view_tv_content);
                    // The detail is parsed as HTML, so markup in it shows as formatting.
                    msg.setText(Html.fromHtml(status.getDetail()));
                    //隐藏开始按钮
                    root.findViewById(R.id.btn_start).setVisibility(View.GONE);
                    root.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setDialogView(root).show();
                    return;
                } else {
                    openNavigation(gameInfo);
                }

            }

            @Override
            public void onError(int code, String err) {
                dismissLoadingDialog();
                // A failed check only closes the loading dialog and toasts the message.
                ToastUtil.showToast(err);
            }
        });
    }

    /**
     * 打开游戏的导航页
     */
    public final void openNavigation(PartAppInfo gameInfo) {
        Intent intent = new Intent(getContext().getApplicationContext(), CpaNavigationActivity.class);
        // These extras are read by CpaNavigationActivity to identify the task and load its H5
        // page.
        intent.putExtra("cpa_id", gameInfo.getCpa_id());
        intent.putExtra("task_id", gameInfo.getTask_id());
        intent.putExtra("url", gameInfo.getH5_url());
        intent.putExtra("is_verify", "");
        intent.putExtra("cpa_type", gameInfo.getCpa_type());
        startActivity(intent);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(final int code, final String err) {
        // Code -2 counts as "no data" and shows the empty message without a toast. Every other
        // code toasts the error.
        if (-2 != code) {
            ToastUtil.showToast(err);
        }
        if (swipeRefreshLayout != null) {
            // Queues the spinner change on the view's message queue instead of applying it
            // immediately.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        if (adapter != null) {
            initDataChangeView();
            // For -2, load-more is ended since there is nothing to page. Other codes mark
            // load-more as failed and show a retry view that reloads when tapped.
            if (-2 == code) {
                dataChangeView.showEmptyView("空空如也\n暂时没有开始任务哦~", R.drawable.ic_list_empty_icon);
                adapter.loadMoreEnd();
            } else {
                dataChangeView.showErrorView("获取数据失败，点击重试", R.drawable.ic_list_empty_icon);
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showGames(List<PartAppInfo> apps) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        // 数据变化，隐藏原布局
        if (dataChangeView != null) {
            // Stops the retry spinner of an error view left over from an earlier failure.
            dataChangeView.stopLoading();
        }
        if (adapter != null) {
            adapter.loadMoreComplete();
            // Replaces the rows with the returned list rather than appending to them.
            adapter.setNewData(apps);
        }
    }

    @Override
    public void showLoadingView() {
        // Posts only when no refresh is showing, so a pull gesture's own spinner is left alone.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

}
