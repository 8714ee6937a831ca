/*
 * Hosts games and apps tabs in a ViewPager, with header buttons and underline views kept in step
 * by pageChangeListener. The activity observes DownloadConfig from onCreate until onDestroy. When
 * the "cmd_cpa_msg_change" action arrives, it asks the apps fragment to refresh its data. The
 * starting tab comes from the "index" string extra, and onResume only logs the current message
 * count.
 */
package com.eltavex.duoduo.cpa.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.cpa.ui.fragment.PartakeAppsFragment;
import com.eltavex.duoduo.cpa.ui.fragment.PartakeGamesFragment;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.ui.adapter.AppFragmentPagerAdapter;
import com.eltavex.duoduo.view.widget.CommentTitleView;

import app.kit.core.config.DownloadConfig;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * CPA参与页面
 */
public class CpaPartakeActivity extends BaseActivity implements Observer {

    public ViewPager viewPager;
    public TextView gameTitle;
    public TextView appTitle;
    public View gameLine;
    public View appLine;

    public List<Fragment> fragments;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_partake);
        // This registration is paired with the unregister in onDestroy; without that,
        // DownloadConfig would keep notifying a destroyed activity.
        DownloadConfig.getInstance().register(this);
    }

    @Override
    public void initViews() {
        // The tab index arrives as a string and defaults to "0". Integer.parseInt throws on
        // non-numeric text, and ViewPager clamps an out-of-range index to the nearest tab.
        String index = getIntent().getStringExtra("index");
        if (TextUtils.isEmpty(index)) {
            index = "0";
        }

        gameTitle = (TextView) findViewById(R.id.title_game);
        appTitle = (TextView) findViewById(R.id.title_app);

        gameLine = findViewById(R.id.line_game);
        appLine = findViewById(R.id.line_app);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        fragments = new ArrayList<>();
        // List order fixes the tab indexes: 0 is games and 1 is apps, which the listener and the
        // click handler both rely on.
        fragments.add(new PartakeGamesFragment());
        fragments.add(new PartakeAppsFragment());

        AppFragmentPagerAdapter pagerAdapter = new AppFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // The listener is added before the adapter and the starting item are set, so selecting a
        // non-zero start tab can update the headers.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        // With two tabs, a limit of 2 keeps both fragments attached, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);

        // The headers start on games; when the starting index selects apps, the page listener
        // switches them.
        gameTitle.setSelected(true);
        appTitle.setSelected(false);

        viewPager.setCurrentItem(Integer.parseInt(index));

        CommentTitleView titleView = findViewById(R.id.title_view);
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                finish();
            }
        });
        View.OnClickListener titleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button maps to a fixed tab index: btn_game to 0 and btn_app to 1.
                switch (v.getId()) {
                    case R.id.btn_game:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.btn_app:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        };
        findViewById(R.id.btn_app).setOnClickListener(titleClickListener);
        findViewById(R.id.btn_game).setOnClickListener(titleClickListener);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Any index other than 0 is treated as the apps tab, which holds with exactly two pages.
        public void onPageSelected(int index) {
            if (index == 0) {
                gameTitle.setSelected(true);
                appTitle.setSelected(false);

                gameLine.setVisibility(View.VISIBLE);
                appLine.setVisibility(View.GONE);

            } else {
                appTitle.setSelected(true);
                gameTitle.setSelected(false);
                appLine.setVisibility(View.VISIBLE);
                gameLine.setVisibility(View.GONE);

            }
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        updateMessageCount();
    }

    /**
     * Only logs the count from AppManager; no view is updated.
     */
    public final void updateMessageCount() {
        Logger.debug("MinePartakeActivity", "updateMessageCount-->msgNum\uff1b" + AppManager.getInstance().getMessageCount());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadConfig.getInstance().unregister(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        Logger.debug("MinePartakeActivity", "update--->arg:" + data);
        // Only events from DownloadConfig with a String payload are handled; others are logged
        // and ignored.
        if (observable instanceof DownloadConfig) {
            if (null != data && data instanceof String) {
                String action = (String) data;
                // In effect only the exact action "cmd_cpa_msg_change" leads to a refresh;
                // "cmd_cpa_msg_num_change" and every other string do nothing.
                if (!"cmd_cpa_msg_num_change".equals(action) && "cmd_cpa_msg_change".equals(action)) {
                    if (null != fragments && fragments.size() > 0) {
                        // Finds the apps fragment by type rather than by position, so the refresh
                        // does not depend on list order.
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof PartakeAppsFragment) {
                                ((PartakeAppsFragment) fragment).refreshData();
                            }
                        }
                    }
                }
            }
        }
    }
}
