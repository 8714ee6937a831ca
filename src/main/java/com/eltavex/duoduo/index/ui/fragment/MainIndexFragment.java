/*
 * Builds the home page: a ViewPager of child fragments from PageManager, with tabs in the
 * scrollable TabLayout of IndexTopBarLayout. onCreate reads targetId and fragmentIndex from the
 * arguments. onViewCreated creates the presenter, wires the top bar's right button to
 * CpaPartakeActivity and calls setupTabs. refreshData asks the presenter for the app config, and
 * showConfigData rebuilds the pages from scratch. Outside callers can switch pages with
 * setCurrentItemByTarget, or with showTabByTarget, which also selects a filter inside the games or
 * apps child.
 */
package com.eltavex.duoduo.index.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.cpa.ui.activity.CpaPartakeActivity;
import com.eltavex.duoduo.cpa.ui.fragment.IndexAppsFragment;
import com.eltavex.duoduo.index.view.IndexTopBarLayout;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;
import com.eltavex.duoduo.ui.adapter.AppFragmentPagerAdapter;

import app.search.contract.ConfigView;
import app.core.main.index.feature.presenter.MainIndexPresenter;
import app.index.manager.PageManager;
import user.session.UserSession;
import app.util.Logger;

import java.util.List;

/**
 * 主页首页fragment
 */
public class MainIndexFragment extends BaseFragment<MainIndexPresenter> implements ConfigView {
    public ViewPager viewPager;
    /**
     * Reset to "1" whenever it is found empty, because the arguments can supply null.
     */
    public String targetId = "1";
    /**
     * -1 means unset, and setupTabs then uses 2.
     */
    public int fragmentIndex = -1;

    public List<Fragment> fragments;

    /**
     * The fragment argument is stored under the key "fragmentIndex".
     */
    public static MainIndexFragment newInstance(int fragment, String targetId) {
        MainIndexFragment indexFragment = new MainIndexFragment();

        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("fragmentIndex", fragment);
        indexFragment.setArguments(bundle);

        return indexFragment;
    }


    //当前viewPage的位置
    public void setCurrentItemByTarget(String targetId, String targetName) {
        if (viewPager != null) {
            // PageManager maps the target id and name to a page position, which is logged and then
            // selected.
            int currentItem = PageManager.getInstance().findChildIndex(targetId, targetName);
            Logger.log("BaseFragment", "setCurrentItemByTarget-->targetId:" + targetId + ",index:" + currentItem);
            viewPager.setCurrentItem(currentItem);
        }
    }

    //进入子的index
    public void showTabByTarget(String target) {
        // Only the first games or apps child in list order is switched to and given the filter.
        // Any later one is never reached, and with neither nothing happens.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof IndexGamesFragment) {
                    IndexGamesFragment gamesFragment = (IndexGamesFragment) fragment;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(i);
                    }
                    gamesFragment.selectTabByFilter(target);
                    return;
                } else if (fragment instanceof IndexAppsFragment) {
                    IndexAppsFragment appsFragment = (IndexAppsFragment) fragment;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(i);
                    }
                    appsFragment.selectTabByFilter(target);
                    return;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_index;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The presenter is created here too, in case refreshData runs before onViewCreated.
        if (presenter == null) {
            presenter = new MainIndexPresenter();
            presenter.setView(this);
        }
        // The reply arrives in showConfigData, which rebuilds the tabs, or in showConfigDataError.
        presenter.loadConfig();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Only the page at position 0 is told it is visible, whichever page is current. A games
        // child gets onUserVisible, and an apps child gets setUserVisibleHint(true).
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(0);
            if (fragment instanceof IndexGamesFragment) {
                ((IndexGamesFragment) fragments.get(0)).onUserVisible();
            } else if (fragment instanceof IndexAppsFragment) {
                ((IndexAppsFragment) fragments.get(0)).setUserVisibleHint(true);
            }
        }
    }

    public final void setupTabs() {
        // targetId is public and may be set from outside, so the defaults are applied again before
        // use.
        if (TextUtils.isEmpty(targetId)) {
            targetId = "1";
        }
        if (fragmentIndex < 0) {
            fragmentIndex = 2;
        }
        // Each call creates a new list of child fragments, so a config reply replaces every page.
        fragments = PageManager.getInstance().createChildFragments(fragmentIndex, targetId, false);
        if (fragments == null || fragments.size() <= 0) {
            // With no children, the default error view is shown and the pager is left as it was.
            super.showDefaultErrorView();
        } else {
            showContentView();
            IndexTopBarLayout topBarLayout = findView(R.id.index_top_bar);
            List<String> childTexts = PageManager.getInstance().getChildTexts();
            int showIndex = PageManager.getInstance().getShowIndex(fragmentIndex);
            AppFragmentPagerAdapter adapter = new AppFragmentPagerAdapter(getChildFragmentManager(), fragments, childTexts);
            viewPager.setAdapter(adapter);
            // The limit equals the page count, so every child stays alive while the user swipes
            // between pages.
            viewPager.setOffscreenPageLimit(fragments.size());
            topBarLayout.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            topBarLayout.tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(showIndex);                        // 真正切换tab 必须在 setupWithViewPager 后面调用
            // The extra tab is shown only when the session has a non-empty ad list type.
            if (!TextUtils.isEmpty(UserSession.getInstance().getAdListType())) {
                topBarLayout.showTab("我参与的", true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetId = bundle.getString("targetId");
            // getInt returns 0 when the key is missing, so a bundle without it gives 0, not -1.
            fragmentIndex = bundle.getInt("fragmentIndex");
        }

        if (TextUtils.isEmpty(targetId)) {
            targetId = "1";
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MainIndexPresenter();
        presenter.setView(this);
        IndexTopBarLayout topBarLayout = findView(R.id.index_top_bar);
        topBarLayout.setOnTopbarChangedListener(new IndexTopBarLayout.OnTopbarChangedListener() {
            @Override
            public void onLeftClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                // 我参与的界面跳转
                Intent intent = new Intent(getContext(), CpaPartakeActivity.class);
                startActivity(intent);
            }
        });
        viewPager = findView(R.id.view_pager);
        // viewPager must be found before setupTabs, which installs the adapter on it.
        setupTabs();
    }

    @Override
    public void showConfigData(AppConfigBean configBean) {
        super.showContentView();
        setupTabs();
    }

    @Override
    public void showConfigDataError(int code, String errorMsg) {
        showErrorMessage(errorMsg);
    }

    @Override
    public void showLoadingView() {
        // Requests for the loading view are routed to the base class's showLoadingView2 variant.
        super.showLoadingView2();
    }
}
