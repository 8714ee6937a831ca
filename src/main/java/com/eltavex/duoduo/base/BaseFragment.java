/*
 * Base for presenter-backed fragments: onCreateView wraps the layout from getLayoutId in a base
 * layout, and onViewCreated finds the DataChangeView used as the loading and error overlay, wires
 * its refresh to refreshData and calls initViews. setUserVisibleHint sends visibility changes to
 * onUserVisible or onUserInvisible, and handleAdClick turns a GameInfo ad into a navigation step.
 * onDestroyView stops the loader and detaches the presenter, then drops it and leaves presenter
 * null.
 */
package com.eltavex.duoduo.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.ui.activity.CpaNavigationActivity;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.ui.dialog.LoadingProgressView;
import com.eltavex.duoduo.view.layout.DataChangeView;

import app.mvp.NetworkPresenter;
import app.router.UrlRouter;

/**
 * Fragment 基类
 */
public abstract class BaseFragment<P extends NetworkPresenter> extends Fragment {
    public P presenter;
    public View contentView;

    /**
     * 加载 View
     */
    public DataChangeView loadingView;


    public <T extends View> T findView(int id) {
        return findViewById2(id);
    }

    public <T extends View> T findViewById2(int id) {
        // getView() is null before onCreateView returns and after the view is destroyed, so
        // lookups then give null.
        if (getView() == null) {
            return null;
        } else {
            return getView().findViewById(id);
        }
    }


    public LoadingProgressView loadingDialog;


    /**
     * 刷新数据
     */
    public void refreshData() {

    }

    public void showLoadingDialog(String loadingMsg) {

        // Skipped when there is no activity or it is finishing; one dialog is created and reused
        // for each new message.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingProgressView(getActivity());
            }
            loadingDialog.setMessage(loadingMsg);
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The reference is dropped even when the dialog was not showing, so the next show builds a
        // fresh dialog.
        loadingDialog = null;
    }

    public void showErrorMessage(String msg) {
        showErrorView2(R.drawable.ic_net_error, msg);
    }

    public void showErrorView2(int errorCode, String errorMsg) {
        // Unlike the activity version, this does not change loadingView's visibility; it only
        // calls showError on it.
        if (null != contentView) contentView.setVisibility(View.INVISIBLE);
        if (null != loadingView) {
            loadingView.showError(errorMsg, errorCode);
        }
    }

    public void showDefaultErrorView() {

        showErrorView2(R.drawable.ic_net_error, getString(R.string.net_error));
    }

    /**
     * The BaseView callbacks of pages whose presenter reports to them: an error shows the default
     * error view; complete has nothing to do unless a page overrides it.
     */
    public void showErrorView() {
        showDefaultErrorView();
    }

    public void complete() {
    }

    public void showLoadingView2() {

        // Shows the loader without hiding the content.
        showLoading(false);
    }

    public void showContentView() {
        if (loadingView != null) {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View baseView = inflater.inflate(R.layout.fragment_base, null);
        // The page layout is inflated with the activity's inflater and no parent, then given
        // full-size params inside the base layout's content frame.
        contentView = getActivity().getLayoutInflater().inflate(getLayoutId(), null);

        if (contentView != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(lp);
            FrameLayout containerFL = baseView.findViewById(R.id.content_view);
            containerFL.addView(contentView);
        }

        return baseView;
    }

    public void onDataReady() {

    }

    /**
     * 获取当前的页面的布局資源 ID
     *
     * @return layoutRes
     */
    public abstract int getLayoutId();


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != loadingView) {
            loadingView.stopLoading();
            loadingView = null;
        }

        // The presenter is detached and then dropped, so it stays null until a subclass sets
        // another one.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

    }

    /**
     * 初始化 view
     */
    public abstract void initViews();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView works here because getView() is set once onCreateView returns; the base layout
        // must contain base_loading_view, or the next line throws.
        loadingView = (DataChangeView) findView(R.id.base_loading_view);

        loadingView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        initViews();
    }

    /**
     * 用户可见时执行的操作
     */
    public void onUserVisible() {
    }

    /**
     * 用户不可见执行
     */
    public void onUserInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, so the two hooks may find no view or loadingView yet.
        if (getUserVisibleHint()) {
            onUserVisible();
        } else {
            onUserInvisible();
        }
    }


    public void showLoading(boolean needHide) {
        if (needHide && null != contentView) contentView.setVisibility(View.INVISIBLE);
        if (null != loadingView) {
            loadingView.showLoading();
        }
    }

    // 处理广告的点击
    public void handleAdClick(GameInfo info) {
        // Type "3" ads open jump_url through UrlRouter when it is set; otherwise they start
        // CpaNavigationActivity with the ad id, task id, H5 url and CPA type as extras.
        if ("3".equals(info.getAd_type())) {
            if (!TextUtils.isEmpty(info.getJump_url())) {
                UrlRouter.open(info.getJump_url());
            } else {
                Intent cpaIntent = new Intent(getContext().getApplicationContext(), CpaNavigationActivity.class);
                cpaIntent.putExtra("cpa_id", info.getAdid());
                cpaIntent.putExtra("task_id", info.getTask_id());
                cpaIntent.putExtra("url", info.getH5_url());
                cpaIntent.putExtra("cpa_type", info.getCpa_type());
                startActivity(cpaIntent);
            }
        } else {
            // Other types open adlink in GameWebActivity with the ad name as the title, and fall
            // back to opening jump_url through UrlRouter.
            if (!TextUtils.isEmpty(info.getAdlink())) {

                Intent intent = new Intent(getContext(), GameWebActivity.class);
                intent.putExtra("title", info.getAdname());
                intent.putExtra("url", info.getAdlink());
                startActivity(intent);
            } else {
                UrlRouter.open(info.getJump_url());
            }
        }
    }


}
