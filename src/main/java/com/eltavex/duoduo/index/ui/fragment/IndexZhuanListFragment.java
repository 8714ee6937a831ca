/*
 * Shows a per-day ranked list: day tabs, a column of row views and one expandable detail panel. On
 * the first visit, onUserVisible loads day "0". showZhuanList builds the tabs once from the
 * reply's labels and rebuilds the rows on each reply. Selecting a tab loads that day, or defers
 * the request through reloadAfterReply while a load is running. Tapping a row calls toggleDetail,
 * which moves the single shared detailView under that row and asks the presenter for its detail.
 * showZhuanDetail and showZhuanError then fill that panel.
 */
package com.eltavex.duoduo.index.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.index.bean.IndexZhuanDetailBean;
import com.eltavex.duoduo.index.bean.IndexZhuanListBean;
import com.eltavex.duoduo.index.view.IndexZhuanListDetailView;
import com.eltavex.duoduo.index.view.IndexZhuanListItemView;
import com.nineoldandroids.view.ViewHelper;

import app.search.contract.ZhuanView;
import app.core.main.index.feature.presenter.ZhuanListPresenter;
import app.util.DensityUtils;

import java.util.List;

public class IndexZhuanListFragment extends BaseFragment<ZhuanListPresenter> implements ZhuanView {
    public TabLayout tabLayout;
    public List<IndexZhuanListBean.LabelBean> labels;
    public LinearLayout listLayout;
    /**
     * Arrow of the row whose detail was opened last; it is turned back to 0 degrees when another
     * row opens.
     */
    public ImageView lastArrow;
    /**
     * One instance is created on first use and moved between rows; it is never rebuilt per row.
     */
    public IndexZhuanListDetailView detailView;
    public FrameLayout rootView;
    /**
     * Starts as "0" on the first load and afterwards holds the day tag of the selected tab.
     */
    public String currentDay;
    public String detailId;//详情所在行的id
    /**
     * True after the first list reply. The empty and error callbacks reset it, so the next
     * onUserVisible starts over from day "0".
     */
    public boolean loaded = false;
    private boolean reloadAfterReply;//切换日期时旧请求未返回，返回后再请求

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_zhuan_list;
    }

    @Override
    public void initViews() {
        rootView = findView(R.id.root_view);
        listLayout = findView(R.id.zhuan_list_layout);
        tabLayout = findView(R.id.index_zhuan_tablayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag was set to the label's day when the tabs were built in showZhuanList.
                String day = (String) tab.getTag();
                // Tabs without a day tag are ignored, and so is selecting the day already shown.
                // While a load is running, the day is requested when its reply arrives.
                if (!TextUtils.isEmpty(day) && !day.equals(currentDay)) {
                    currentDay = day;
                    if (presenter != null && !presenter.isLoading()) {
                        showLoadingView2();
                        presenter.loadDay(currentDay);
                    } else if (presenter != null) {
                        reloadAfterReply = true;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (!loaded && presenter != null) {
            // During the first load the root is made 19dp taller than the screen; showZhuanList
            // sets it to WRAP_CONTENT once data arrives.
            rootView.getLayoutParams().height = DensityUtils.getScreenHeight() + DensityUtils.dpToPx(19);
            currentDay = "0";
            showLoadingView2();
            presenter.loadDay(currentDay);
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
        // The presenter exists only from here on, so onUserVisible and tab selections before this
        // point do nothing.
        presenter = new ZhuanListPresenter();
        presenter.setView(this);
    }

    /**
     * A reply to a request sent before the day tab changed is dropped, and the current day is
     * requested instead.
     */
    private boolean reloadIfDayChanged() {
        // Example: the user picks day "3" while day "0" is loading. currentDay becomes "3" and the
        // flag is set. When the "0" reply arrives, this clears the flag, requests "3" and returns
        // true, so the caller drops the stale reply. The "3" reply is then shown normally.
        if (!reloadAfterReply) {
            return false;
        }
        reloadAfterReply = false;
        if (presenter != null) {
            presenter.loadDay(currentDay);
        }
        return true;
    }

    @Override
    public void showZhuanList(IndexZhuanListBean dataBean) {
        if (reloadIfDayChanged()) {
            return;
        }
        if (!loaded) {
            rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            loaded = true;
        }

        showContentView();

        // Tabs are built only while there are no labels yet. Replies for later days leave the tabs
        // and the selected one untouched, and a first reply without labels lets the next reply try
        // again.
        if (labels == null || labels.size() == 0) {
            labels = dataBean.getLabel();
            tabLayout.removeAllTabs();
            if (labels != null && labels.size() > 0) {
                tabLayout.setVisibility(View.VISIBLE);
                for (IndexZhuanListBean.LabelBean labelBean : labels) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(labelBean.getTxt());
                    tab.setTag(labelBean.getDay());
                    tabLayout.addTab(tab);
                }
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        }

        // Rows are rebuilt on every reply. A detail panel left in an old row is detached by
        // toggleDetail before it is reused.
        listLayout.removeAllViews();

        List<IndexZhuanListBean.MoneyListBean> money_lists = dataBean.getMoney_list();
        if (money_lists != null && money_lists.size() > 0 && getContext() != null) {
            for (int i = 0; i < money_lists.size(); i++) {
                final IndexZhuanListItemView listItemView = new IndexZhuanListItemView(getContext());
                listItemView.bindData(money_lists.get(i), i);
                listItemView.setOnItemClickListener(new IndexZhuanListItemView.OnItemClickListener() {
                    @Override
                    public void onItemClick(String zhaunId) {
                        // listItemView is final so the listener can pass its own row to
                        // toggleDetail.
                        toggleDetail(listItemView, zhaunId);
                    }
                });
                listLayout.addView(listItemView);
            }
        } else {
            // Having no rows, or no context, falls through to the empty view. That clears loaded
            // even after a successful first reply, so the next visit reloads day "0".
            showListsEmpty();
        }
    }

    @Override
    public void showZhuanError(int code, String errorMsg) {
        // Errors are shown in the detail panel only if one has ever been created; otherwise they
        // are ignored.
        if (detailView != null) {
            detailView.showError(code, errorMsg);
        }

    }

    @Override
    public void showListsEmpty() {
        if (reloadIfDayChanged()) {
            return;
        }
        loaded = false;
        // The empty layout is inflated without a parent and added with explicit params, full width
        // and content height tall.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_invite_empty, null);
        TextView tvContent = view.findViewById(R.id.tv_view_content);
        tvContent.setText("暂无榜单数据");
        listLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getContentHeight()));
    }

    @Override
    public void showListsError(int code, String errorMsg) {
        if (reloadIfDayChanged()) {
            return;
        }
        // Rows and tabs already on screen are kept; only loaded is reset so the next visit
        // retries.
        loaded = false;
    }

    @Override
    public void showZhuanDetail(IndexZhuanDetailBean detailBean) {
        if (detailView != null) {
            // The detail goes to the shared panel, under whichever row holds it now.
            detailView.showDetail(detailBean);
        }
    }

    public final void toggleDetail(View listItemView, final String zhuanId) {
        FrameLayout contentLayout = listItemView.findViewById(R.id.item_detail_contentLy);
        if (contentLayout != null && getContext() != null) {
            ImageView arrowView = listItemView.findViewById(R.id.detail_arrow);
            // Only detailView is ever added to this container, so a child here means this row is
            // open; the tap then collapses it and resets its arrow.
            if (contentLayout.getChildCount() > 0) {
                if (detailView != null) {
                    detailView.reset();
                }
                if (arrowView != null) {
                    ViewHelper.setRotation(arrowView, 0);
                }
                DensityUtils.removeFromParent(detailView);
                contentLayout.removeAllViews();
                return;
            }

            if (detailView == null) {
                detailView = new IndexZhuanListDetailView(getContext());
                // The detail view and its refresh listener are created only once and then reused
                // for every row; the listener reloads the row the view is under now.
                detailView.setOnRefreshClickListener(new IndexZhuanListDetailView.OnRefreshClickListener() {
                    @Override
                    public void onRefresh() {
                        detailView.showLoading();
                        presenter.loadDetail(detailId, currentDay);
                    }
                });
            } else {
                detailView.reset();
            }

            // A view can have only one parent and Android rejects adding a view that already has
            // one, so the panel is detached from its previous row first.
            DensityUtils.removeFromParent(detailView);
            contentLayout.removeAllViews();

            if (lastArrow != null) {
                ViewHelper.setRotation(lastArrow, 0);
            }
            if (arrowView != null) {
                ViewHelper.setRotation(arrowView, 90);
            }
            lastArrow = arrowView;

            contentLayout.addView(detailView);

            // Remembered so the panel's refresh listener reloads this row.
            detailId = zhuanId;
            detailView.showLoading();
            presenter.loadDetail(zhuanId, currentDay);

        }
    }
}
