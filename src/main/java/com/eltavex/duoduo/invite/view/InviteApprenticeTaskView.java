/*
 * A frame holding a vertical list of apprentice task rewards above a loading, empty or error
 * panel. loadTasks empties the list, shows the loading panel at a fixed height and asks the
 * presenter. The presenter answers through showTask on success or showError on failure. requestKey
 * remembers the last user id so the panel's retry can reload it. The loading flag works as a
 * cancel mark: clearData sets it so a late result is not shown.
 */
package com.eltavex.duoduo.invite.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.invite.model.bean.InviteApprenticeTaskBean;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.layout.DataChangeView;

import app.invite.adapter.InviteApprenticeTaskAdapter;
import app.invite.presenter.ApprenticeTaskPresenter;
import app.invite.view.ApprenticeTaskView;

/**
 * 徒弟奖励 控件
 */
public class InviteApprenticeTaskView extends FrameLayout implements ApprenticeTaskView {

    public InviteApprenticeTaskAdapter adapter;
    public ApprenticeTaskPresenter presenter;
    public String requestKey;

    public InviteApprenticeTaskView(@NonNull Context context) {
        this(context, null);
    }

    public InviteApprenticeTaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteApprenticeTaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        inflate(context, R.layout.view_activity_week_games, this);

        RecyclerView tasksView = findViewById(R.id.view_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tasksView.setLayoutManager(layoutManager);

        // The adapter starts with no data, so the list is empty until showTask fills it.
        adapter = new InviteApprenticeTaskAdapter(null);
        tasksView.setAdapter(adapter);

        loadingView = findViewById(R.id.loading_view);
        loadingView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This uses requestKey as it stands at tap time. After clearData it is null, so a
                // retry then sends null.
                loadTasks(requestKey);
            }
        });

        presenter = new ApprenticeTaskPresenter();
        presenter.setView(this);
    }

    /**
     * When true, showTask drops the incoming list. Only clearData sets it to true, and every
     * loadTasks call resets it.
     */
    public boolean loading = false;

    public void loadTasks(String userId) {
        loading = false;
        if (adapter == null || presenter == null) {
            return;
        }

        this.requestKey = userId;
        adapter.setNewData(null);
        if(loadingView!=null){
            // The panel gets a real height before it is shown. showTask and clearData collapse it
            // to 0, so without this it would stay invisible.
            loadingView.getLayoutParams().height = getLoadingViewHeight();
            loadingView.showLoadingView();
        }
        presenter.loadApprenticeTask(userId);
    }

    public DataChangeView loadingView;
    public int loadingViewHeight = 0;
    /**
     * The 130dp size is converted to pixels once and cached. Zero means it has not been computed
     * yet.
     */
    private int getLoadingViewHeight() {
        if (loadingViewHeight == 0) {
            loadingViewHeight = ScreenUtils.dpToPx(130f);
        }
        return loadingViewHeight;
    }

    @Override
    public void showTask(InviteApprenticeTaskBean item) {

        if(loadingView!=null){
            // The panel is collapsed even when loading is true, so a cancelled request still hides
            // the spinner.
            loadingView.getLayoutParams().height = 0;
            loadingView.reset();
        }

        if(!loading){
            if (adapter != null) {
                adapter.setNewData(item.getList());
            }
        }

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

        // An error code of -2 means "no data": it shows the empty message instead of the retry
        // prompt.
        if(-2==errorCode){
            if (loadingView != null) {
                loadingView.getLayoutParams().height = getLoadingViewHeight();
                loadingView.showEmptyView("暂无任务奖励");
            }
        }else{
            if (loadingView != null) {
                loadingView.getLayoutParams().height = getLoadingViewHeight();
                loadingView.showErrorView("获取奖励任务失败，点击重试");
            }
        }

    }

    /**
     * Empties the list, collapses the panel and forgets requestKey. Setting loading makes any
     * still-pending showTask ignore its list.
     */
    public void clearData(){
        if(adapter!=null){
            adapter.setNewData(null);
        }
        if(loadingView!=null){
            loadingView.reset();
            loadingView.getLayoutParams().height=0;
        }
        loading=true;
        requestKey = null;
    }
}
