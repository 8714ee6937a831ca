/*
 * Shows a vertical list of recommended games that TodayRecommendPresenter loads. onViewCreated
 * creates the presenter and binds it to this view. requestData then fetches once, with the same
 * arguments each time, when the fragment becomes visible. The presenter answers through showList,
 * showListsEmpty, showListsError and complete. The hasData flag is shared by these callbacks and
 * decides whether becoming visible fetches again. The root view is stretched to screen height
 * while nothing has loaded and shrinks to wrap its content once a list arrives.
 */
package com.eltavex.duoduo.index.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.discover.view.LinearLayoutManagerWithScrollTop;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.index.bean.GameListBean;
import com.eltavex.duoduo.view.layout.DataChangeView;

import app.index.adapter.IndexRecommendAdapter;
import app.search.contract.ListView;
import app.core.main.index.feature.presenter.TodayRecommendPresenter;
import app.router.UrlRouter;
import app.util.DensityUtils;
import app.util.ToastUtil;

import java.util.List;

public class IndexTodayRecommedsFragment extends BaseFragment<TodayRecommendPresenter> implements ListView {
    public FrameLayout rootView;
    public IndexRecommendAdapter adapter;
    public DataChangeView dataChangeView;

    /**
     * Set true only by showList and false by the empty and error callbacks, so a successful load
     * is not repeated on later visits, but an empty or failed one is.
     */
    public boolean hasData = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_today_recommeds;
    }

    @Override
    public void initViews() {
        rootView = findView(R.id.root_view);
        RecyclerView mRecyclerView = findView(R.id.recycler_view);
        LinearLayoutManagerWithScrollTop mLayoutManager = new LinearLayoutManagerWithScrollTop(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // The adapter starts with no data, so the empty view set below is what shows until
        // showList supplies rows.
        adapter = new IndexRecommendAdapter(null);
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked game is read from the row view's tag rather than from the adapter
                // position; a row without a tag does nothing.
                GameInfo gameInfo = (GameInfo) view.getTag();
                if (gameInfo != null) {
                    UrlRouter.open(gameInfo.getJump_url());
                }
            }
        });

        dataChangeView = new DataChangeView(getContext());
        dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A tap on the empty or error view is ignored while a load is running, so repeated
                // taps do not queue duplicate requests.
                if (presenter != null && !presenter.isLoading()) {
                    dataChangeView.showLoading();
                    presenter.loadData("-8", "");
                }
            }
        });
        // The empty view gets a fixed height of 500dp, converted to pixels.
        dataChangeView.setHeight(DensityUtils.dpToPx(500));
        adapter.setEmptyView(dataChangeView);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    public void refreshData() {
        // Unlike requestData, this reloads even when data is already shown, and it shows no
        // loading view.
        if (presenter != null) {
            presenter.loadData("-8", "");
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        requestData();
    }

    public final void requestData() {
        if (!hasData && presenter != null) {
            // While nothing is loaded the root is forced to full screen height so the loading view
            // fills the page; showList sets it back to WRAP_CONTENT.
            rootView.getLayoutParams().height = DensityUtils.getScreenHeight();
            showLoadingView2();
            presenter.loadData("-8", "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created. onUserVisible can run while
        // presenter is still null, and requestData then does nothing, so the request is repeated
        // here if the fragment is already visible.
        presenter = new TodayRecommendPresenter();
        presenter.setView(this);
        if (getUserVisibleHint()) {
            requestData();
        }
    }

    @Override
    public void showListsEmpty() {
        showContentView();
        hasData = false;
        if (dataChangeView != null) {
            dataChangeView.showEmpty("暂无推荐数据", R.drawable.ic_record_empty);
        }
        if (adapter != null) {
            adapter.loadMoreEnd();
            // Clearing the adapter's data leaves the empty view, now in its empty state, as the
            // only content.
            adapter.setNewData((List) null);
        }
    }

    @Override
    public void showListsError(int code, String errorMsg) {
        showContentView();
        hasData = false;
        if (dataChangeView != null) {
            // Rows already on screen stay and the error only appears as a toast; with no rows, the
            // error is shown in the empty view instead.
            dataChangeView.showContent();
        }
        if (adapter != null) {
            adapter.loadMoreFail();
            List<GameInfo> gameInfos = adapter.getData();
            if (gameInfos != null && gameInfos.size() > 0) {
                ToastUtil.show(errorMsg);
            } else {
                if (dataChangeView != null) {
                    dataChangeView.showError(errorMsg);
                }
            }
        }
    }

    @Override
    public void showList(GameListBean listBean) {
        showContentView();
        hasData = true;
        // Undoes the full-screen height set in requestData so the list takes only the space its
        // rows need.
        rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (adapter != null) {
            adapter.setNewData(listBean.getList());
        }
    }

    @Override
    public void complete() {
        // Only hides the loading view; the list and hasData stay unchanged.
        showContentView();
    }
}
