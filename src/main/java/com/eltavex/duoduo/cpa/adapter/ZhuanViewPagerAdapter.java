package com.eltavex.duoduo.cpa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.eltavex.duoduo.activity.view.ZhuanTaskNoimalLayout;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.index.bean.GameInfo;

import java.util.List;

import app.router.UrlRouter;

/**
 * Pages of money-making tasks, one a tab: each page lists its games as task rows; tapping a row
 * follows its jump link or opens its web page. titles.get(i) names page i.
 */
public class ZhuanViewPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<List<GameInfo>> pages;
    public final List<String> titles;

    public ZhuanViewPagerAdapter(Context context, List<List<GameInfo>> pages, List<String> titles) {
        this.context = context;
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && titles.size() > position ? titles.get(position) : "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ScrollView page = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        List<GameInfo> games = pages.get(position);
        if (games != null) {
            for (final GameInfo game : games) {
                ZhuanTaskNoimalLayout row = new ZhuanTaskNoimalLayout(context);
                row.setGameData(game);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(game);
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        container.addView(page);
        return page;
    }

    public void open(GameInfo game) {
        if (!TextUtils.isEmpty(game.getJump_url())) {
            UrlRouter.open(game.getJump_url());
        } else if (!TextUtils.isEmpty(game.getAdlink())) {
            UrlRouter.launchWithArgs(GameWebActivity.class.getCanonicalName(), "title", game.getAdname(), "url", game.getAdlink());
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
