/*
 * Shows game and app task tabs in a ViewPager, built from a tab config that GameTabsPresenter
 * loads once initData attaches this activity as its view. showConfigs hands the config to
 * getConfigFragments, which makes one fragment and title per supported son page and records each
 * tab's target id in tabTargetIds in the same order. The intent's target_id and game_category,
 * read by parseIntent, then pick the tab through selectTargetTab and, inside the first games
 * fragment, a category filter. A later intent delivered to onNewIntent reselects on the existing
 * tabs without rebuilding them.
 */
package com.eltavex.duoduo.game.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.cpa.ui.activity.CpaPartakeActivity;
import com.eltavex.duoduo.cpa.ui.fragment.IndexAppsFragment;
import com.eltavex.duoduo.game.bean.GameTabsConfig;
import com.eltavex.duoduo.index.ui.fragment.IndexGamesFragment;
import com.eltavex.duoduo.index.view.IndexTopBarLayout;
import com.eltavex.duoduo.start.model.bean.PageBean;
import com.eltavex.duoduo.ui.adapter.AppFragmentPagerAdapter;

import cpa.util.CpaUtils;
import app.main.core.game.presenter.GameTabsPresenter;
import app.main.core.game.view.GameTabsView;
import app.util.Logger;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GameTaskListActivity extends BaseActivity implements GameTabsView {
    public GameTabsPresenter presenter;
    public List<Fragment> mFragments;
    /**
     * Stays null until a non-empty config has been shown, and selectTargetTab returns early while
     * it is null, so an intent that arrives before the tabs exist only updates targetId and
     * gameCategory.
     */
    public ViewPager viewPager;

    public String gameCategory;
    public String targetId;

    /**
     * Entry i is the target id of pager page i, which lets selectTargetTab turn a target id into a
     * page index.
     */
    public List<String> tabTargetIds = new ArrayList<>();

    @Override
    public void initViews() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(true,this);
        setContentView(R.layout.activity_game_task_list);

        parseIntent(getIntent());
    }

    /**
     * A missing or empty target_id becomes "11" and a missing game_category becomes "-99", so
     * after this both fields are never empty. When this runs from onNewIntent, the tab is then
     * reselected there.
     */
    public final void parseIntent(Intent intent) {
        gameCategory = intent.getStringExtra("game_category");
        targetId = intent.getStringExtra("target_id");

        if(TextUtils.isEmpty(targetId)){
            targetId = "11";
        }

        if(TextUtils.isEmpty(gameCategory)){
            gameCategory = "-99";
        }
        Logger.debug("GameTaskListActivity","gameCategory:" + gameCategory + ",targetId:" + targetId);
    }

    @Override
    public void initData() {
        presenter = new GameTabsPresenter();
        presenter.attachView(this);
        presenter.loadGameTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void showConfigs(GameTabsConfig tabsConfig) {
        super.showContent();

        if (isFinishing()) {
            return;
        }

        getConfigFragments(tabsConfig, new FragmentsCallback() {
            @Override
            public void onConfigLoaded(List<Fragment> fragments, List<String> titles, int showIndex) {
                // getConfigFragments also makes a final call with null lists; this check skips
                // that call, and a config whose pages all had unsupported target ids.
                if (fragments != null && fragments.size() > 0) {
                    viewPager = (ViewPager) findViewById(R.id.view_pager);
                    IndexTopBarLayout indexAppsLayout = findViewById(R.id.index_top_bar);

                    indexAppsLayout.showBackButton(true);
                    indexAppsLayout.setOnTopbarChangedListener(new IndexTopBarLayout.OnTopbarChangedListener() {
                        @Override
                        public void onBackClick(View v) {
                            finish();
                        }

                        @Override
                        public void onRightClick(View v) {
                            startActivity(new Intent(getContext(),CpaPartakeActivity.class));
                        }
                    });

                    AppFragmentPagerAdapter adapter = new AppFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    viewPager.setAdapter(adapter);
                    // The offscreen limit equals the page count, so every tab's fragment stays
                    // created while switching tabs, not only the neighbours of the current page.
                    viewPager.setOffscreenPageLimit(fragments.size());

                    indexAppsLayout.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    indexAppsLayout.tabLayout.setupWithViewPager(viewPager);
                    viewPager.setCurrentItem(showIndex);
                    mFragments = fragments;

                    if ("1".equals(tabsConfig.getAdlisttype())) {
                        indexAppsLayout.setRightTitle("我参与的", true);
                    }

                    // After parseIntent, targetId is never empty because it defaults to "11", so a
                    // matching tab replaces showIndex: for tabs built as ["12", "11"] and targetId
                    // "11", page 1 is shown whatever showIndex was; with no match the pager stays
                    // on showIndex.
                    if(!TextUtils.isEmpty(targetId)){
                        selectTargetTab();
                    }
                }
            }
        });
    }

    @Override
    public void showError(int code, String message) {
        super.showErrorView();
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
    }

    /**
     * Only son pages with target id "11" (games) or "12" (apps) become tabs; any other entry adds
     * no page, title or tabTargetIds entry, so the three lists stay the same length and aligned.
     */
    public void getConfigFragments(GameTabsConfig gameTabsConfig, FragmentsCallback callback) {
        List<PageBean> list = gameTabsConfig.getSon_page();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        tabTargetIds.clear();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                PageBean pageBean = list.get(i);

                switch (pageBean.getTarget_id()) {
                    case "11":
                        tabTargetIds.add("11");
                        titles.add(pageBean.getText());
                        // With VideoApplication.CPL_AVAILABLE set the games fragment gets no
                        // arguments; otherwise it gets i, the position in son_page, which differs
                        // from the pager position after a skipped entry: with son_page ids ["5",
                        // "11"] the games tab is pager page 0 but receives 1.
                        if (VideoApplication.CPL_AVAILABLE) {
                            fragments.add(new IndexGamesFragment());
                        } else {
                            fragments.add(IndexGamesFragment.newInstance(i,
                                    pageBean.getShow_index(), pageBean.getSon_page()));
                        }
                        break;

                    case "12":
                        tabTargetIds.add("12");
                        titles.add(pageBean.getText());
                        fragments.add(IndexAppsFragment.newInstance(i, pageBean.getShow_index(), pageBean.getSon_page()));
                        break;

                    default:
                        break;
                }
            }

            if (callback != null) {
                callback.onConfigLoaded(fragments, titles, CpaUtils.getInstance().parseInt(gameTabsConfig.getShow_index()));
            }
        }

        // Whenever callback is non-null this call follows the one above as well, passing null
        // lists and index 0, so a callback must ignore a null list, as the one in showConfigs
        // does.
        if (callback != null) {
            callback.onConfigLoaded(null, null, 0);
        }
    }

    public interface FragmentsCallback {
        void onConfigLoaded(List<Fragment> fragments, List<String> titles, int showIndex);
    }

    /**
     * Only the first IndexGamesFragment in the pager receives the category; nothing happens before
     * the tabs exist.
     */
    public void navigationToCategory(String mGameCategory) {
        if (mFragments != null && mFragments.size() > 0) {
            for (int i = 0; i < mFragments.size(); ++i) {
                Fragment fragment = mFragments.get(i);

                if (fragment instanceof IndexGamesFragment) {
                    IndexGamesFragment indexGamesFragment = (IndexGamesFragment) fragment;
                    indexGamesFragment.selectTabByFilter(mGameCategory);
                    break;
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the new extras into the same fields, then moves the existing pager; if the tabs
        // are not built yet, selectTargetTab returns and showConfigs applies the target if a
        // config arrives later.
        parseIntent(intent);
        selectTargetTab();
    }

    /**
     * Picks the first tab whose target id equals targetId; with no match index stays -1 and
     * neither page nor category changes. Since parseIntent defaults gameCategory to "-99", every
     * match also calls navigationToCategory.
     */
    public final void selectTargetTab() {
        if(viewPager == null || TextUtils.isEmpty(targetId) || tabTargetIds == null || tabTargetIds.size() <= 0){
            return;
        }

        int index = -1;
        for (int i = 0; i < tabTargetIds.size(); i++) {
            String tabTargetId = tabTargetIds.get(i);
            if(targetId.equals(tabTargetId)){
                index = i;
                break;
            }
        }

        Logger.debug("GameTaskListActivity","setCurrentItem-->mGameCategory:" + gameCategory + ",index:" + index);
        if(index > -1){
            viewPager.setCurrentItem(index);
            if(!TextUtils.isEmpty(gameCategory)){
                navigationToCategory(gameCategory);
            }
        }
    }
}
