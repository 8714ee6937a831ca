/*
 * Shows a tabbed list of task games, one pager page per category title. After the activity
 * attaches itself to the presenter and starts loading, the presenter calls back into showGames or
 * showGamesError. showGames runs each title through loadPagerData, which appends a matching pair
 * to two parallel lists: the page data in pagerGameLists and the tab text in pagerTitles. The
 * pager adapter and tab layout are then bound to those lists. When there are no titles, or the
 * error code is 400, a single placeholder tab of type "1" with no games is built and fed back
 * through showGames. An optional "more" button opens a routed URL and closes the screen.
 */
package com.eltavex.duoduo.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.androidkun.xtablayout.XTabLayout;
import com.eltavex.duoduo.activity.bean.TaskGame;
import com.eltavex.duoduo.activity.bean.TitleInfo;
import com.eltavex.duoduo.base.TopBaseActivity;
import com.eltavex.duoduo.cpa.adapter.ZhuanViewPagerAdapter;
import com.eltavex.duoduo.index.bean.GameInfo;

import app.mvp.contract.TaskGameView;
import app.presenter.TaskGamePresenter;
import cpa.util.CpaUtils;
import app.router.UrlRouter;
import app.shared.core.util.LayoutUtils;
import app.util.Logger;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GameZhuanTaskActivity extends TopBaseActivity implements TaskGameView
{
    public TaskGamePresenter gameTaskPresenter;
    /**
     * Parallel to pagerTitles: the page at index i is labelled by the title at the same index, so
     * both lists must always be appended and cleared together.
     */
    public List<List<GameInfo>> pagerGameLists = new ArrayList<>();
    public List<String> pagerTitles = new ArrayList<>();
    public ZhuanViewPagerAdapter viewPagerAdapter;


    @Override
    public void finish()
    {
        super.finish();
        // Plays R.anim.menu_exit on the closing screen; 0 means no animation for the screen
        // underneath.
        overridePendingTransition(0, R.anim.menu_exit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_task);
        initTopBar();
         String source = getIntent().getStringExtra("source");

        gameTaskPresenter = new TaskGamePresenter();
        // The view is attached before loading starts so the presenter's results can reach
        // showGames or showGamesError.
        gameTaskPresenter.setView(this);
        gameTaskPresenter.loadTaskGames();
    }

    @Override
    public void onDestroy()
    {
        // Clears the page data and notifies the adapter so that the pager drops its pages rather
        // than keeping references to the old lists.
        super.onDestroy();
        if (null != gameTaskPresenter)
        {
            gameTaskPresenter.detachView();
            gameTaskPresenter = null;
        }
        if (null != pagerGameLists)
        {
            pagerGameLists.clear();
        }
        if (null != pagerTitles)
        {
            pagerTitles.clear();
        }
        if (null != viewPagerAdapter)
        {
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorView()
    {

    }


    @Override
    public void showGames(final TaskGame task)
    {
        // Results that arrive after the activity has started finishing are dropped without
        // touching views.
        if(isFinishing())
        {
            return;
        }
        closeProgressDialog();
        LayoutUtils.adjustRootView(findViewById(R.id.view_root_view));

        final ViewPager viewPager = findViewById(R.id.view_pager);
        XTabLayout tabLayout =  findViewById(R.id.tab_layout);
        List<TitleInfo> titleInfoList = task.getTitle_list();
        List<GameInfo> gameInfoList = task.getNew_ad();
        if(null !=titleInfoList && titleInfoList.size()>0)
        {

            if(null == pagerGameLists)
            {
                pagerGameLists = new ArrayList<>();
            }
            if(null == pagerTitles)
            {
                pagerTitles = new ArrayList<>();
            }
            // Both lists are emptied before rebuilding, so a repeated call replaces the tabs
            // instead of appending duplicates.
            pagerGameLists.clear();
            pagerTitles.clear();

            // Every title filters the same full game list, so a game can appear on several pages,
            // and page order follows title order.
            for (int i = 0; i < titleInfoList.size(); i++)
            {
                TitleInfo titleInfo = titleInfoList.get(i);
                loadPagerData(gameInfoList,titleInfo);
            }
        }
        else
        {
            //title为空的情况
            TaskGame mTaskGame = new TaskGame();
            // The placeholder has one title of type "1" and an empty game list. In the recursive
            // call the title list is non-empty, so it takes the first branch, and loadPagerData
            // keeps that empty page because of its type.
            List<TitleInfo> titleInfoListNull = new ArrayList<>();
            TitleInfo titleInfo = new TitleInfo();
            titleInfo.setTxt("推荐");
            titleInfo.setType("1");
            titleInfoListNull.add(titleInfo);
            mTaskGame.setTitle_list(titleInfoListNull);
            List<GameInfo> gameInfoListnull = new ArrayList<>();
            mTaskGame.setNew_ad(gameInfoListnull);

            showGames(mTaskGame);
        }

        Logger.log("GameZhuanTaskActivity","GAME_SIZE:"+pagerGameLists.size()+",TITLE_SIZE:"+pagerTitles.size());

        // The adapter receives the lists themselves, so later changes to them, such as the
        // clearing in onDestroy, are visible to it.
        viewPagerAdapter = new ZhuanViewPagerAdapter(this,pagerGameLists,pagerTitles);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps every page alive offscreen. If the list is empty, ViewPager raises a limit below 1
        // to 1.
        viewPager.setOffscreenPageLimit(pagerGameLists.size());
        tabLayout.setupWithViewPager(viewPager);

        //关于更多
        final View moreLayout = findViewById(R.id.btn_more);
        // The button is shown only when tip text exists; the text is rendered as HTML.
        if(!TextUtils.isEmpty(task.getOther_tips_txt()))
        {
            moreLayout.setVisibility(View.VISIBLE);
            TextView tvMore = findViewById(R.id.tv_more_content);
            tvMore.setText(Html.fromHtml(task.getOther_tips_txt()));
            // The jump URL is stored on the view's tag and read back when the button is clicked.
            moreLayout.setTag(task.getOther_jump_url());
            moreLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Object tag = moreLayout.getTag();
                    // A missing or non-string tag, for example a null jump URL, makes the click do
                    // nothing.
                    if (null == tag || !(tag instanceof String))
                    {
                        return;
                    }
                    //跳转
                    UrlRouter.open((String) tag);

                    finish();
                }
            });
        }
        else
        {
            //没有更多按钮
            moreLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Filters gameInfoList down to the games for one title through CpaUtils, and appends the
     * result and the title text to the parallel lists inside the callback. Pages with no games are
     * dropped unless the title type is "1".
     */
    public final void loadPagerData(List<GameInfo> gameInfoList, TitleInfo title)
    {
            CpaUtils.getInstance().filterGamesByTitle(gameInfoList,title, new CpaUtils.GameFilterCallback()
            {
                @Override
                public void onFiltered(List<GameInfo> data, TitleInfo titleInfo)
                {
                    if(null !=data && data.size()>0)
                    {

                        pagerGameLists.add(data);
                        pagerTitles.add(titleInfo.getTxt());
                    }
                    else
                    {
                        Logger.log("GameZhuanTaskActivity","parsePagerData-->titleInfo1:"+titleInfo.toString());
                        //类型为"1"的页签即使没有数据也保留
                        if(titleInfo.getType().equals("1"))
                        {
                            // The empty or null data is added as it is, so the adapter may receive
                            // a null page list here.
                            pagerGameLists.add(data);
                            pagerTitles.add(titleInfo.getTxt());
                        }
                    }
                }
            });

    }

    @Override
    public void showGamesError(int code, String msg)
    {
        // Code 400 is treated like an empty title list and builds the same single "1"-type
        // placeholder tab instead of closing the screen.
        if (400 == code) {
            //title为空的情况
            TaskGame mTaskGame = new TaskGame();
            List<TitleInfo> titleInfoListNull = new ArrayList<>();
            TitleInfo titleInfo = new TitleInfo();
            titleInfo.setTxt("推荐");
            titleInfo.setType("1");
            titleInfoListNull.add(titleInfo);
            mTaskGame.setTitle_list(titleInfoListNull);
            List<GameInfo> gameInfoListnull = new ArrayList<>();
            mTaskGame.setNew_ad(gameInfoListnull);

            showGames(mTaskGame);
            return;
        }

        if(isFinishing())
        {
            return;
        }
        closeProgressDialog();
        // Any other error shows the message and closes the activity.
        ToastUtil.showLong(msg);
        finish();

    }

    @Override
    public void showLoadingView()
    {
    showProgressDialog("获取任务中，请稍后...");
    }

    @Override
    public void complete() {

    }

}
