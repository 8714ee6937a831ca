/*
 * Shows a paged list of invite records with keyword search, where tapping a row expands a task
 * panel inside it. The fields page and keyword are shared by initData, search, load-more and
 * refreshData, and each one sets or advances page before calling loadRecords. The presenter
 * answers through setRewardData, showError and complete. Page 1 replaces the list and later pages
 * are appended, while a failure rolls page back so the same page is asked for again. One panel
 * instance moves between rows, so at most one row is expanded.
 */
package com.eltavex.duoduo.invite.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.invite.model.bean.InviteRecordBean;
import com.eltavex.duoduo.invite.view.InviteApprenticeTaskView;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.nineoldandroids.view.ViewHelper;

import app.invite.adapter.InviteRecordAdapter;
import app.invite.presenter.InviteRecordPresenter;
import app.invite.view.InviteRecordView;
import app.util.DensityUtils;

import java.util.List;

public class InviteRecordActivity extends BaseActivity implements InviteRecordView {

    /**
     * This holds the arrow of the row that is open now, so opening another row can turn it back.
     */
    public ImageView expandIcon;
    /**
     * This single panel is created lazily and reused for every row it is moved into.
     */
    public InviteApprenticeTaskView apprenticeTaskView;

    public RecyclerView recyclerView;
    public InviteRecordAdapter adapter;
    public InviteRecordPresenter presenter;
    /**
     * This is the 1-based number of the page last requested.
     */
    public int page = 1;
    /**
     * This stays null until the first search and is sent with every load, so later pages keep the
     * same filter.
     */
    public String keyword;


    @Override
    public void initData() {
        presenter = new InviteRecordPresenter();
        presenter.setView(this);
        showProgressDialog("数据请求中...");
         page = 1;
        presenter.loadRecords(page,keyword);
    }

    @Override
    public void initViews() {
        CommentTitleView titleView = findViewById(R.id.title_view);
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View v) {
                super.onBackClick(v);
                onBackPressed();
            }
        });

        final EditText searchEdit = findViewById(R.id.record_search_edit);
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads, from page 1, with the trimmed text. Returning
                // true consumes every editor action, not just search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword=searchEdit.getText().toString().trim();
                    showProgressDialog("数据请求中...");
                    page = 1;
                    presenter.loadRecords(page,keyword);
                    DensityUtils.hideKeyboard(searchEdit);
                }

                return true;
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new InviteRecordAdapter(null);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The isLoading check stops a second request while one is pending, which would
                // otherwise advance page twice.
                if (null != presenter && !presenter.isLoading()) {
                    page += 1;
                    presenter.loadRecords(page,keyword);
                }
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The row's tag carries its ListBean, and rows without a tag are ignored.
                if (view.getTag() != null) {
                    InviteRecordBean.ListBean item = (InviteRecordBean.ListBean) view.getTag();
                    toggleApprenticeList(view,item);

                }
            }
        });


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_record);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    public void showError(int errCode, String errMsg) {
        // A page-1 failure replaces the screen with the error view, while a later page only marks
        // load-more as failed. Rolling back lets a retry ask again: a failed page 3 leaves page at
        // 2, and the next load-more asks for 3 again.
        if (page == 1) {
            showErrorView(R.drawable.ic_net_error, errMsg);
        } else if (null != adapter) {
            adapter.loadMoreFail();
        }
        if (page > 0) {
            page -= 1;
        }
    }

    @Override
    public void complete() {
        closeProgressDialog();
       showContent();
    }

    @Override
    public void setRewardData(InviteRecordBean result) {
        recyclerView.scrollTo(0, 0);
        // The loading footer is settled before the result is checked, whether data came back or
        // not.
        adapter.loadMoreComplete();
        if (null != result.getList() && result.getList().size() > 0) {
            if (1 == page) {
                findViewById(R.id.tab_layout).setVisibility(View.VISIBLE);
                adapter.setNewData(result.getList());
            } else {
                adapter.addData(result.getList());
            }
            // A more_data of "0" ends paging, and any other value keeps load-more enabled.
            if ("0".equals(result.getMore_data())) {
                adapter.loadMoreEnd();
            }else{
                adapter.setEnableLoadMore(true);
            }
        } else {
            // With an empty result, paging stops. On page 1 the list is cleared, the tab layout is
            // hidden and the empty layout is shown, while on a later page the rows already loaded
            // stay.
            adapter.loadMoreEnd();
            //数据为空
            if (1 == page) {
                adapter.setNewData((List) null);
                findViewById(R.id.tab_layout).setVisibility(View.GONE);
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.activity_invite_empty, null);
                adapter.setEmptyView(emptyView);

            }

        }
    }

    @Override
    public void refreshData() {
        // A reload restarts from page 1 but keeps the current keyword.
        super.refreshData();
        showProgressDialog("数据请求中...");
        page = 1;
        presenter.loadRecords(page,keyword);
    }

    @Override
    public void showErrorView() {
    }

    /**
     * If the row's container already has children, the row is open and gets collapsed. Otherwise
     * the shared panel is moved into this row, the previously turned arrow is reset, this row's
     * arrow turns to 180 and tasks load for the item's userid. For example, with row A open,
     * tapping row B pulls the panel out of A, resets A's arrow and opens B.
     */
    public final void toggleApprenticeList(View view,InviteRecordBean.ListBean item){
        FrameLayout frameLayout = view.findViewById(R.id.item_apprentice_view);
        // Rows without the container do nothing.
        if (frameLayout != null ) {
           ImageView  icon = view.findViewById(R.id.item_icon_down);
            if(frameLayout.getChildCount()>0){
                if(null!=apprenticeTaskView){
                    apprenticeTaskView.clearData();
                }
                if (icon != null) {
                    ViewHelper.setRotation(icon, 0);
                }
                // No row is open after a collapse, so no arrow needs resetting on the next open.
                expandIcon=null;
                detachFromParent(apprenticeTaskView);
                frameLayout.removeAllViews();
            }else{
                if(null==apprenticeTaskView){
                    apprenticeTaskView=new InviteApprenticeTaskView(getContext());
                }else{
                    apprenticeTaskView.clearData();
                }
                // A View can have only one parent, so the panel must leave the row that held it
                // before addView, which would otherwise throw IllegalStateException.
                detachFromParent(apprenticeTaskView);
                frameLayout.removeAllViews();

                if (expandIcon != null) {
                    ViewHelper.setRotation(expandIcon, 0);
                }
                if (icon != null) {
                    ViewHelper.setRotation(icon, 180);
                }
                expandIcon = icon;
                frameLayout.addView(apprenticeTaskView);
                apprenticeTaskView.loadTasks(item.getUserid());
            }
        }
    }

    /**
     * This removes the view from whatever parent holds it, and does nothing for null or for a view
     * with no parent.
     */
    public final void detachFromParent(ViewGroup viewGroup) {
        if (viewGroup == null || viewGroup.getParent() == null) {
            return;
        }
        ((ViewGroup) viewGroup.getParent()).removeView(viewGroup);
    }
}
