/*
 * Hosts a top tab menu above a ViewPager of child fragments that PageManager builds from the
 * fragmentIndex and targetId arguments. onCreate reads those arguments, and onViewCreated finds
 * both views, wires the tab listener and then calls loadFragments. loadFragments sets up the
 * adapter and selects the start page from getShowIndex. A tab change moves the pager without
 * animation and records currentIndex. onDataReady, onUserVisible and handleBack all return to tab
 * 0 when a later tab is selected.
 */
package com.eltavex.duoduo.index.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.index.view.IndexTopMenuLayout;
import com.eltavex.duoduo.start.model.bean.PageBean;
import com.eltavex.duoduo.ui.adapter.AppFragmentPagerAdapter;

import app.index.manager.InterceptPageHelper;
import app.index.manager.PageManager;
import app.mvp.NetworkPresenter;

import java.util.List;

public class IndexContainerFragment extends BaseFragment<NetworkPresenter> {

    public IndexTopMenuLayout topMenu;
    public ViewPager viewPager;
    /**
     * onCreate overwrites this with the argument, or with "0" when the argument is empty.
     */
    public String targetId = "1";
    /**
     * -1 means no index was set; loadFragments raises any negative value to 0.
     */
    public int fragmentIndex = -1;
    public List<Fragment> fragments;
    /**
     * Updated only by the tab listener, so any value above 0 means the user has moved off the
     * first tab.
     */
    public int currentIndex = 0;  //当前items下标

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_container;
    }


    @Override
    public void initViews() {

    }

    /**
     * Packs the arguments that onCreate reads back under the same keys.
     */
    public static IndexContainerFragment newInstance(int fragmentIndex, String targetId) {
        IndexContainerFragment fragment = new IndexContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("fragmentIndex", fragmentIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Returns to the first tab only when a later tab is selected and the fragment list
        // actually reaches that index.
        if (fragments != null && fragments.size() > currentIndex && currentIndex > 0) {
            topMenu.selectTab(0, true);  //回到第一个
        }
    }

    public void showTarget(String targetId) {
        if (fragments != null && fragments.size() > 0) {
            // Only the first IndexHomeFragment found is used: its tab is selected and the target
            // is passed to it. If there is no such child, nothing happens.
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof IndexHomeFragment) {
                    if (topMenu != null) {
                        topMenu.selectTab(i, true);
                    }
                    ((IndexHomeFragment) fragment).handleVideoEntry(targetId);
                    break;
                }
            }
        }
    }


    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Coming back into view always resets to the first tab.
        if (currentIndex > 0) {
            topMenu.selectTab(0, true);  //显示第一个
        }
        // Visibility is forwarded only to the first child, and only when it is an
        // IndexHomeFragment.
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(0);
            if (fragment instanceof IndexHomeFragment) {
                ((IndexHomeFragment) fragment).onUserVisible();
            }
        }
    }

    /**
     * Returns true when the back press was consumed by switching back to tab 0, and false so that
     * the caller can handle it otherwise.
     */
    public boolean handleBack() {
        if (currentIndex > 0) {
            topMenu.selectTab(0, true);
            return true;
        }
        return false;
    }

    public final void loadFragments() {
        // Here an empty targetId becomes "1", while onCreate uses "0" for the same case.
        if (TextUtils.isEmpty(targetId)) {
            targetId = "1";
        }
        if (fragmentIndex < 0) {
            fragmentIndex = 0;
        }
        fragments = PageManager.getInstance().createChildFragments(fragmentIndex, targetId, true);
        if (fragments != null && fragments.size() > 0) {
            refreshData();
            int index = PageManager.getInstance().getShowIndex(fragmentIndex);
            AppFragmentPagerAdapter adapter = new AppFragmentPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // Setting the limit to the page count keeps every child page alive once it has been
            // created.
            viewPager.setOffscreenPageLimit(fragments.size());
            // The same index is given to both the pager and the tabs, so the two start in sync.
            viewPager.setCurrentItem(index);
            List<PageBean> pages = PageManager.getInstance().getSonPages(fragmentIndex);
            topMenu.setTabs(pages, index);
        } else {
            // A null or empty fragment list shows the error view instead of an empty pager.
            super.showDefaultErrorView();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            targetId = args.getString("targetId");
            // getInt gives 0 when the key is missing, and getString gives null, which the check
            // below replaces.
            fragmentIndex = args.getInt("fragmentIndex");
        }
        if (TextUtils.isEmpty(targetId)) {
            targetId = "0";
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topMenu = findView(R.id.index_top_menu);
        topMenu.setOnTabChangeListener(new IndexTopMenuLayout.OnTabChangeListener() {
            @Override
            public void onTabChanged(int index) {
                // false switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(index, false);
                currentIndex = index;
            }

            @Override
            public void onMoreClick() {
                InterceptPageHelper.getInstance().tryShowInterceptPage(getActivity());
            }
        });
        viewPager = findView(R.id.view_pager);

        // Runs last because it needs both topMenu and viewPager to have been found.
        loadFragments();
    }
}
