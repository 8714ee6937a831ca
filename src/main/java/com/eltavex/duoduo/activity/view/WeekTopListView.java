/*
 * Shows the weekly ranking: a header with the user's rank and money, a list of ranked tasks, a
 * look-more toggle and a start button. Tapping a row expands it by putting the one shared
 * WeekTopGamesView into that row's item_game_view slot and loading that task's games. Tapping the
 * row again, or opening another row, moves or removes that single instance, so at most one row
 * shows games at a time. arrowIcon remembers the open row's rotated arrow so it can be turned
 * back. Rank data arrives through showRank, and release tears down the games view, the presenter
 * and the adapter.
 */
package com.eltavex.duoduo.activity.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.ActivityTaskGame;
import com.eltavex.duoduo.activity.bean.WeekTopTask;
import com.eltavex.duoduo.activity.bean.WeekUserLeve;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.nineoldandroids.view.ViewHelper;

import app.activity.week.WeekTopAdapter;
import app.mvp.contract.ActivityTaskGameView;
import app.presenter.ActivityTaskPresenter;
import app.router.UrlRouter;

import java.util.List;

public class WeekTopListView extends LinearLayout implements ActivityTaskGameView {

    public WeekTopAdapter adapter;

    public DataChangeView emptyView;

    /**
     * Arrow of the currently expanded row, or null when no row is open.
     */
    public ImageView arrowIcon;

    /**
     * One instance shared by all rows; it is created on the first expand and then moved between
     * rows.
     */
    public WeekTopGamesView gamesView;

    public TextView lookMoreButton;
    public TextView startTopButton;
    public TextView topNumText;
    public TextView moneyText;

    public ActivityTaskPresenter presenter;

    public WeekTopListView(Context context) {
        this(context, null);
    }

    public WeekTopListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekTopListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_activity_week_list, this);

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.btn_look_more:
                        // toggleExpanded returns the new state, which picks the up or down arrow
                        // drawable.
                        boolean up = adapter.toggleExpanded();
                        Drawable drawable = getResources().getDrawable(up ? R.drawable.ic_ac_all_more_up : R.drawable.ic_ac_all_more_down);
                        lookMoreButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        break;
                    case R.id.btn_start_top:
                        // A routed navigation address with a JSON content argument, opened as
                        // given.
                        UrlRouter.open("lezhuan://navigation?type=1&content={\"game_category\":\"-99\"}");
                        break;
                }
            }
        };

        lookMoreButton = (TextView) findViewById(R.id.btn_look_more);
        topNumText = (TextView) findViewById(R.id.tv_top_num);
        moneyText = (TextView) findViewById(R.id.tv_monery_num);
        lookMoreButton.setOnClickListener(onClickListener);
        startTopButton = (TextView) findViewById(R.id.btn_start_top);
        startTopButton.setOnClickListener(onClickListener);

        RecyclerView recyclerView = findViewById(R.id.item_recycler_view);
        // With nested scrolling off, this list moves with its enclosing scroll container instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new WeekTopAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getTag() != null) {
                    // Each row's tag holds the WeekTopTask that supplies the ids for loading
                    // games.
                    WeekTopTask topTask = (WeekTopTask) view.getTag();
                    toggleGames(view, topTask);
                }
            }
        });
        // The empty box is sized from the screen width; on a 1080 px screen where dpToPx(32) is 96
        // and dpToPx(120) is 360, it is 984 by 720 px.
        int emptyViewWith = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(32);
        int emptyViewHeight = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(120);
        emptyView = new DataChangeView(getContext());
        View content = View.inflate(context, R.layout.view_activity_week_toips_empty, null);
        RelativeLayout root = content.findViewById(R.id.view_empty_view);
        root.addView(emptyView, new RelativeLayout.LayoutParams(emptyViewWith, emptyViewHeight));
        adapter.setEmptyView(content);
        recyclerView.setAdapter(adapter);
    }

    public final void toggleGames(View view, WeekTopTask topTask) {
        FrameLayout gameContent = view.findViewById(R.id.item_game_view);
        if (gameContent != null) {
            ImageView upIcon = view.findViewById(R.id.item_icon_down);
            // A row that already holds children is the open one, so the tap collapses it.
            if (gameContent.getChildCount() > 0) {
                // reset marks the games view as cleared, so a response still on its way does not
                // fill it.
                if (gamesView != null) gamesView.reset();
                if (upIcon != null)
                    ViewHelper.setRotation(upIcon, 0);
                arrowIcon = null;
                removeFromParent(gamesView);
                gameContent.removeAllViews();
            } else {
                if (gamesView == null) gamesView = new WeekTopGamesView(getContext());
                else
                    gamesView.reset();
                // A View can have only one parent, so the shared games view is first detached from
                // the previously open row; otherwise addView would throw.
                removeFromParent(gamesView);
                gameContent.removeAllViews();

                // Turns back the previously open row's arrow before marking this row's arrow as
                // the open one.
                if (arrowIcon != null)
                    ViewHelper.setRotation(arrowIcon, 0);
                if (upIcon != null)
                    ViewHelper.setRotation(upIcon, 180);
                arrowIcon = upIcon;

                gameContent.addView(gamesView);
                // Games load for the tapped task's user and activity.
                gamesView.loadGames(topTask.getUserid(),topTask.getActivity_id());
            }
        }
    }

    public final void removeFromParent(ViewGroup v) {
        if (v != null && v.getParent() != null)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    public void showRank(WeekUserLeve userLeve, List<WeekTopTask> rankList) {
        if (emptyView != null) {
            emptyView.hide();
        }
        // "--" is shown when no user level is given.
        String topNumStr = "--";
        String moneyNumStr = "--";
        if (userLeve != null) {
            topNumStr = userLeve.getMy_level();
            moneyNumStr = userLeve.getMoney();
        }
        if (topNumText != null) topNumText.setText(topNumStr);
        if (moneyText != null) moneyText.setText(moneyNumStr);
        if (adapter != null) {
            if (emptyView != null) {
                // More than 10 rows shows the look-more button and hides the empty box. A null
                // list, or 10 rows or fewer, hides the button and sets the empty message, so 11
                // rows show the button and 10 do not.
                if (rankList != null && rankList.size() > 10) {
                    lookMoreButton.setVisibility(VISIBLE);
                    emptyView.hide();
                } else {
                    lookMoreButton.setVisibility(GONE);
                    emptyView.showEmpty("暂无排行榜数据");
                }
            }
            adapter.setNewData(rankList);
        }
    }

    public void release() {
        if (gamesView != null) {
            // The games view is detached from its row before it releases its own adapter and
            // presenter.
            removeFromParent(gamesView);
            gamesView.release();
            gamesView = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (adapter != null) {
            adapter.setNewData((List) null);
            adapter = null;
        }
    }

    @Override
    public void showTaskGames(List<ActivityTaskGame> tasks) {

    }

    @Override
    public void showError(int errorCode, String message) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorView() {
    }

}
