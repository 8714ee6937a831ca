/*
 * Shows a three-column grid of recommended ads with a label, an optional HTML description and a
 * refresh control. Tapping refresh first tells the TaskListener. It then builds a ReportManager on
 * first use, registers this view with it, and asks it to load ads for sourceTag. Results come back
 * through the RecommendView methods: showRecommendAds feeds setData, and complete forwards to the
 * listener. setLabel must run before a refresh for the request to carry a tag; otherwise sourceTag
 * is still null.
 */
package com.eltavex.duoduo.user.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.user.bean.SignRecommedsBean;
import com.eltavex.duoduo.util.ScreenUtils;

import app.router.UrlRouter;
import user.view.RecommendView;
import lib.kit.app.recommend.presenter.ReportManager;
import app.kit.core.user.ui.adapter.RecommendTaskAdapter;
import app.decoration.SpaceItemDecoration;

import java.util.List;

public class SignRecommendTaskView extends LinearLayout implements RecommendView {

    public TextView refreshText;
    public RecyclerView recyclerView;
    public TaskListener listener;

    public RecommendTaskAdapter adapter;

    public SignRecommendTaskView(Context context) {
        super(context);
        initView(context);
    }

    public SignRecommendTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.view_sign_recommend_task, this);

        refreshText = findViewById(R.id.recommend_refresh);
        recyclerView = findViewById(R.id.sign_recommend_recycler);

        // A fixed three-column vertical grid. With nested scrolling off, the grid does not scroll
        // on its own and moves with the surrounding scroll container instead.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(4)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);

        // Starts with no data and load-more turned off, so only setData or a refresh fills the
        // grid.
        adapter = new RecommendTaskAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);

        refreshText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRefresh();
            }

            // The presenter is created lazily and reused, so every later tap reloads through the
            // same instance.
            if (presenter == null) {
                presenter = new ReportManager();
                presenter.setView(this);
            }
            presenter.loadRecommendAds(sourceTag);
        });

        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // The clicked item's view tag must hold a RecommendAdBean. Untagged items and ads with
            // an empty jump_url do nothing.
            if (view.getTag() != null) {
                SignRecommedsBean.RecommendAdBean ad = (SignRecommedsBean.RecommendAdBean) view.getTag();
                if (!TextUtils.isEmpty(ad.getJump_url())) {
                    UrlRouter.open(ad.getJump_url());
                }
            }
        });
    }

    public void setData(List<SignRecommedsBean.RecommendAdBean> items) {
        // Null or empty lists are ignored, so an empty refresh result leaves the previous ads on
        // screen.
        if (items != null && items.size() > 0) {
            adapter.setNewData(items);
        }
    }

    public void setDescView(String desc) {
        TextView descText = findViewById(R.id.recommend_desc);
        // An empty or null description hides the row entirely instead of showing blank space.
        if (TextUtils.isEmpty(desc)) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(Html.fromHtml(desc));
        }
    }

    public void setLabel(String label, String tag) {
        // The tag is kept for refresh requests, and the label text is shown.
        sourceTag = tag;
        TextView labelText = findViewById(R.id.recommend_label);
        labelText.setText(label);
    }

    public void setItemBg(int color) {
        adapter.setItemBackground(color);
    }

    public void setTaskLinsenter(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void complete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public ReportManager presenter;
    /**
     * Set only by setLabel and passed to loadRecommendAds on each refresh.
     */
    public String sourceTag;


    @Override
    public void showErrorView() {
    }

    @Override
    public void showRecommendAds(List<SignRecommedsBean.RecommendAdBean> items) {
        setData(items);
    }

    public interface TaskListener {
        void onRefresh();

        void onComplete();
    }
}
