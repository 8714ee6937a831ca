/*
 * Base screen for activities: it wraps each page layout in a shared base layout that also holds a
 * DataChangeView used as the loading and error overlay, and it adds swipe-to-finish through
 * SwipeBackHelper. onCreate must run before setContentView, because findViewById returns null
 * until swipeBackHelper is set, and setContentView needs it to find the loading view.
 * setContentView ends by calling the subclass's initViews and then initData. A refresh on the
 * loading view calls refreshData.
 */
package com.eltavex.duoduo.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.back.SwipeBackLayout;
import com.eltavex.duoduo.view.layout.DataChangeView;

import app.mvp.swipe.SwipeBackHelper;
import app.mvp.swipe.SwipeBackHost;
import app.util.DensityUtils;

/**
 * Activity基类
 */
public abstract class BaseActivity extends TopBaseActivity implements SwipeBackHost {

    public View contentView;
    /**
     * 加载 View
     */
    public DataChangeView loadingView;

    public SwipeBackHelper swipeBackHelper;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {

        // With no helper, every lookup returns null, even for views that exist in the window.
        if (swipeBackHelper != null) {
            View view = super.findViewById(id);
            // Falls back to the helper's lookup when the window has no view with this id.
            if (view == null && swipeBackHelper != null) {
                return (T) swipeBackHelper.findViewById(id);
            }
            return (T) view;
        } else {
            return null;
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackHelper != null) {
            return swipeBackHelper.getSwipeBackLayout();
        }
        return null;
    }

    public void showContent() {
        if (loadingView != null) {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        // Swipe tracking starts only from the left edge, with a scroll threshold of 0.8.
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        swipeBackLayout.setScrollThresHold(0.8f);

        // From Lollipop on, content is laid out under a transparent status bar: translucent flags
        // are cleared, the layout goes fullscreen and stable, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, which setStatusBarColor requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != loadingView) {
            // Stops the loading animation before dropping the reference, and the show methods skip
            // a null loadingView afterwards.
            loadingView.stopLoading();
            loadingView = null;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackHelper != null) {
            swipeBackHelper.onPostCreate();
        }

    }

    /**
     * 滑动关闭当前页面
     */
    public void scrollToFinishActivity() {
        DensityUtils.hideSoftInput(this);
        // Needs the helper made in onCreate, otherwise getSwipeBackLayout returns null and this
        // call throws.
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Alpha runs from 0.0 (transparent) to 1.0 (opaque) and applies to the whole window.
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 设置滑动退出是否可用
     *
     * @param enableGesture true 能滑动退出  false 不能滑动退出
     */
    public void setSwipeBackEnable(boolean enableGesture) {
        getSwipeBackLayout().setEnableGesture(enableGesture);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The base layout is inflated without a parent, and the page layout is put inside its
        // container frame, filling it.
        View baseView = getLayoutInflater().inflate(R.layout.activity_base, null);
        contentView = View.inflate(this, layoutResID, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);


        contentView.setLayoutParams(lp);

        FrameLayout containerFL = baseView.findViewById(R.id.container);
        containerFL.addView(contentView);

        // The wrapped tree is set on the window directly instead of going through
        // super.setContentView.
        getWindow().setContentView(baseView);


        // This lookup works only because onCreate already created swipeBackHelper; otherwise it
        // gets null and the next line throws.
        loadingView = (DataChangeView) findViewById(R.id.base_loading_view);
        loadingView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // The views exist and the loading view is wired before the subclass's init runs, views
        // first, then data.
        initViews();
        initData();
    }


    /**
     * 刷新数据
     */
    public void refreshData() {

    }

    public void showLoadingView() {
        showLoadingView(false);
    }

    /**
     * 显示错误页面
     */
    public void showErrorView() {
        showErrorView(R.drawable.ic_net_error, getString(R.string.net_error));
    }

    /**
     * 显示错误页面
     *
     * @param errorMsg  错误信息
     * @param errorType 错误图标
     */
    public void showErrorView(int errorType, String errorMsg) {
        // INVISIBLE rather than GONE keeps the content laid out while the error shows.
        if (null != contentView) contentView.setVisibility(View.INVISIBLE);

        if (null != loadingView) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showError(errorMsg, errorType);
        }
    }

    /**
     * 显示加载中页面
     */
    public void showLoadingView(boolean needHide) {
        // Content is hidden only when needHide is true, so the loader can appear over content that
        // is still visible.
        if (needHide && null != contentView) contentView.setVisibility(View.INVISIBLE);
        if (null != loadingView) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        }
    }

    public abstract void initViews();

    public abstract void initData();

    @Override
    public Context getContext() {
        // Returns the activity itself as its own context.
        return this;
    }


}
